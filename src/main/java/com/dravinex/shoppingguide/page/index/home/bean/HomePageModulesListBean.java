/*
 * Groups one home-page module: its settings object, its list of data items, and its name and type
 * strings. Every field starts as null and is replaced only by its setter, so callers see null
 * until each value is set.
 */
package com.dravinex.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {

    /**
     * setModule_data stores the list reference it is given, so later changes to that list show
     * through getModule_data.
     */
    private List<HomePageModulesDataBean> module_data;

    private HomePageModulesInfoBean module_info;


    private String module_name;     //模块名
    private String module_type;     //模块类型


    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}

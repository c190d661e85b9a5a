package com.dravinex.shoppingguide.page.index.home.bean;

/**
 * One entry of a home page module (HomePageModulesListBean.module_data); nothing reads its fields.
 */
public class HomePageModulesDataBean {
}

package com.dravinex.shoppingguide.presenter.fpresenter.contract;

/**
 * The personal tab's actions. toPage: 20005 footprint, 20006 suggestion, 20007 service, 20008
 * about. toShopping: 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale.
 */
public interface PersonalPresenter {

    void loadPersonalInfo();

    void toPage(int page);

    void clearCache();

    void share();

    void checkUpdate();

    void toShopping(int page);
}

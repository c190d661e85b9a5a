package com.dravinex.shoppingguide.page.index.home.presenter;

/**
 * A home web column: loadPage sets the web view up, reload loads the column's address.
 */
public interface HomeWebColumnPresenter {

    void loadPage();

    void reload();
}

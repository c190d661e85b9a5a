package com.dravinex.shoppingguide.page.favorite.presenter;

/**
 * The favorites page's presenter: prepare once the views are bound, then the actions.
 */
public interface CollectPresenter {

    void prepare();

    /** 70001 reloads the list, 70002 is the first load (with the loading panel). */
    void doAction(int action);
}

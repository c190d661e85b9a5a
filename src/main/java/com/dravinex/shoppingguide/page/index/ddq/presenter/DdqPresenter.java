package com.dravinex.shoppingguide.page.index.ddq.presenter;

/** Loads the flash-sale rounds into the ddq tab. */
public interface DdqPresenter {

    void loadData();
}

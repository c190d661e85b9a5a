package com.dravinex.shoppingguide.page.search.presenter;

import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search page's work: history, hot words and categories, related words, and the search.
 */
public interface SearchPresenter {

    void refresh();

    void loadSearchHistory();

    void loadHotAndCategory();

    void searchGoods(Goods_Search_Hot_New word);
}

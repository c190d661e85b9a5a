package com.dravinex.shoppingguide.page.index.home.presenter;

import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the home data that other tabs read: the hot search words loaded by the home tab.
 */
public class HomeDataHolder {

    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}

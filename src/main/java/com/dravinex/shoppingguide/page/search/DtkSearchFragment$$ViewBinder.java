/*
 * Connects each view field of the search fragment to the view with the matching resource id in its
 * inflated layout, and later detaches them. bind looks up every view through the Finder, treating
 * all of them as required, then casts it to the type of the field that stores it; unbind sets the
 * same nineteen fields back to null. ButterKnife.bind and ButterKnife.unbind on the fragment reach
 * these two methods, so bind has to run on the inflated root before any of the fields is read.
 */
package com.dravinex.shoppingguide.page.search;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Auto-generated file. Do not modify!
 */
public class DtkSearchFragment$$ViewBinder<T extends com.dravinex.shoppingguide.page.search.DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups one after another in field order, and source is the root view handed to
   * ButterKnife.bind. A missing id throws, so that field and every field after it in this order
   * stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all nineteen lookups; it only carries each found view to the cast on
    // the next line.
    View view;
    // The quoted description appears only in the error raised when no view with this id exists
    // under source. The id has to match the one in the field's @Bind annotation.
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.nq, "field 'linear_left_back'");
    // castView casts to the field's declared type, which is inferred from the assignment. If the
    // layout puts a different widget under this id, the cast fails here with the same description
    // in the error.
    target.linear_left_back = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.nq, "field 'linear_left_back'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.ps, "field 'linearSearchEditBac'");
    target.linearSearchEditBac = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.ps, "field 'linearSearchEditBac'");
    // The field is a CleanableEditText, so the view with this id must be that widget or a subclass
    // of it.
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.cr, "field 'edtSearchKeyword'");
    target.edtSearchKeyword = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.cr, "field 'edtSearchKeyword'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.pt, "field 'linearSearchTvBac'");
    target.linearSearchTvBac = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.pt, "field 'linearSearchTvBac'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.a1j, "field 'tvSearchKeyword'");
    target.tvSearchKeyword = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.a1j, "field 'tvSearchKeyword'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.pk, "field 'linearRightIconSearch'");
    target.linearRightIconSearch = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.pk, "field 'linearRightIconSearch'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.kt, "field 'layout_search_word_relative'");
    target.layout_search_word_relative = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.kt, "field 'layout_search_word_relative'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.rh, "field 'list_relative_search_word'");
    target.list_relative_search_word = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.rh, "field 'list_relative_search_word'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.uh, "field 'searchHistoryScrollview'");
    target.searchHistoryScrollview = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.uh, "field 'searchHistoryScrollview'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.n6, "field 'linearHotList'");
    target.linearHotList = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.n6, "field 'linearHotList'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.a1i, "field 'tvSearchHot'");
    target.tvSearchHot = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.a1i, "field 'tvSearchHot'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.di, "field 'flowlayoutSearchHot'");
    target.flowlayoutSearchHot = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.di, "field 'flowlayoutSearchHot'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.lg, "field 'linearCategoryList'");
    target.linearCategoryList = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.lg, "field 'linearCategoryList'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.a1g, "field 'tvSearchCategory'");
    target.tvSearchCategory = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.a1g, "field 'tvSearchCategory'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.dg, "field 'flowlayoutSearchCategory'");
    target.flowlayoutSearchCategory = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.dg, "field 'flowlayoutSearchCategory'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.mx, "field 'linearHistoryList'");
    target.linearHistoryList = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.mx, "field 'linearHistoryList'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.a1h, "field 'tvSearchHistory'");
    target.tvSearchHistory = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.a1h, "field 'tvSearchHistory'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.dh, "field 'flowlayoutSearchHistory'");
    target.flowlayoutSearchHistory = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.dh, "field 'flowlayoutSearchHistory'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.lh, "field 'linearClearHistory'");
    target.linearClearHistory = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.lh, "field 'linearClearHistory'");
  }

  /**
   * Drops the view references so the fragment stops holding views once its own view is gone. Every
   * field bound above is cleared, so any fragment getter that returns one of them yields null
   * afterwards. Listeners set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.linear_left_back = null;
    target.linearSearchEditBac = null;
    target.edtSearchKeyword = null;
    target.linearSearchTvBac = null;
    target.tvSearchKeyword = null;
    target.linearRightIconSearch = null;
    target.layout_search_word_relative = null;
    target.list_relative_search_word = null;
    target.searchHistoryScrollview = null;
    target.linearHotList = null;
    target.tvSearchHot = null;
    target.flowlayoutSearchHot = null;
    target.linearCategoryList = null;
    target.tvSearchCategory = null;
    target.flowlayoutSearchCategory = null;
    target.linearHistoryList = null;
    target.tvSearchHistory = null;
    target.flowlayoutSearchHistory = null;
    target.linearClearHistory = null;
  }
}

/*
 * Connects the fragment's layout views to its view fields and releases them again. bind looks up
 * each view by resource id in the given source, casts it to the field's declared type and assigns
 * it to the target, one find-and-cast pair per field; unbind sets the same thirty-four fields back
 * to null. Every lookup is required, so the layout passed as source must contain all of these ids
 * before bind runs. The description string sent with each lookup names the field and is only used
 * to build the failure message.
 */
package com.dravinex.shoppingguide.page.index.favorite;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over the target, so the same binder fills the fields of IndexCollectFragment or any
 * subclass of it; the fields it writes cannot be private, because they are assigned directly from
 * this class in the same package.
 */
public class IndexCollectFragment$$ViewBinder<T extends com.dravinex.shoppingguide.page.index.favorite.IndexCollectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; castView returns it as the field's declared class
        // (TextView, LinearLayout, CheckBox and so on) through its generic return type, so no
        // explicit casts are written.
        View view;
        // Each field takes two steps: findRequiredView fails with a message built from the
        // description if no view has the id, and castView fails with the same description if the
        // found view cannot be cast. A layout edit that renames or retypes a view therefore fails
        // here at bind time rather than later as a null or wrongly typed field.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.xw, "field 'tvGoodsListTitle'");
        target.tvGoodsListTitle = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.xw, "field 'tvGoodsListTitle'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.nq, "field 'linearRightBack'");
        target.linearRightBack = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.nq, "field 'linearRightBack'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.lj, "field 'linear_collect_manage'");
        target.linear_collect_manage = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.lj, "field 'linear_collect_manage'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wp, "field 'tv_collect_manage'");
        target.tv_collect_manage = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wp, "field 'tv_collect_manage'");
        // This group and the one starting at linear_all_base have the same shape: container,
        // checkbox row, checkbox, remind text, opening bracket, count, closing bracket, so a
        // change to one usually has a matching change in the other.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.n_, "field 'linear_invalid_base'");
        target.linear_invalid_base = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.n_, "field 'linear_invalid_base'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.na, "field 'linear_invalid_cbx'");
        target.linear_invalid_cbx = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.na, "field 'linear_invalid_cbx'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.ax, "field 'checkbox_collect_invalid'");
        target.checkbox_collect_invalid = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.ax, "field 'checkbox_collect_invalid'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wo, "field 'tv_collect_invalid_remind'");
        target.tv_collect_invalid_remind = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wo, "field 'tv_collect_invalid_remind'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wl, "field 'tv_collect_invalid_bracket1'");
        target.tv_collect_invalid_bracket1 = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wl, "field 'tv_collect_invalid_bracket1'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wn, "field 'tv_collect_invalid_num'");
        target.tv_collect_invalid_num = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wn, "field 'tv_collect_invalid_num'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wm, "field 'tv_collect_invalid_bracket2'");
        target.tv_collect_invalid_bracket2 = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wm, "field 'tv_collect_invalid_bracket2'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.l9, "field 'linear_all_base'");
        target.linear_all_base = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.l9, "field 'linear_all_base'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.l_, "field 'linear_all_cbx'");
        target.linear_all_cbx = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.l_, "field 'linear_all_cbx'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.aw, "field 'checkbox_collect_all'");
        target.checkbox_collect_all = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.aw, "field 'checkbox_collect_all'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wk, "field 'tv_collect_all_remind'");
        target.tv_collect_all_remind = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wk, "field 'tv_collect_all_remind'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wh, "field 'tv_collect_all_bracket1'");
        target.tv_collect_all_bracket1 = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wh, "field 'tv_collect_all_bracket1'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wj, "field 'tv_collect_all_num'");
        target.tv_collect_all_num = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wj, "field 'tv_collect_all_num'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.wi, "field 'tv_collect_all_bracket2'");
        target.tv_collect_all_bracket2 = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.wi, "field 'tv_collect_all_bracket2'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.li, "field 'linear_collect_delete'");
        target.linear_collect_delete = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.li, "field 'linear_collect_delete'");
        // The list and its pull-to-refresh container; the fragment later registers itself as the
        // refresh listener on mSwipeToLoadLayout, and that call only works once this assignment
        // has run.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.ve, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.ve, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.vb, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.vb, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.sz, "field 'relativeFloatBtn'");
        target.relativeFloatBtn = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.sz, "field 'relativeFloatBtn'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.m2, "field 'linearFloatBtnNum'");
        target.linearFloatBtnNum = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.m2, "field 'linearFloatBtnNum'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.xg, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumCurrent = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.xg, "field 'tvFloatBtnNumCurrent'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.xh, "field 'tvFloatBtnNumTotal'");
        target.tvFloatBtnNumTotal = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.xh, "field 'tvFloatBtnNumTotal'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.m3, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.m3, "field 'linearFloatBtnToTop'");
        // The error-reload, loading and not-logged-in views that follow are bound the same way.
        // Their ids must exist in the layout even when those panels are hidden, because a hidden
        // view is still found by id but a missing one makes the lookup fail.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.eh, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.eh, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.x_, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.x_, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.ah, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.ah, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.ly, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.ly, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.nt, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.nt, "field 'linearLoading'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.br, "field 'tvLoadingMessage'");
        target.tvLoadingMessage = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.br, "field 'tvLoadingMessage'");
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.o1, "field 'linear_not_login'");
        target.linear_not_login = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.o1, "field 'linear_not_login'");
        // btn_to_login is declared as a TextView in the fragment, so this cast only requires a
        // TextView.
        view = finder.findRequiredView(source, com.dataoke.shoppingguide.app661956.R.id.am, "field 'btn_to_login'");
        target.btn_to_login = finder.castView(view, com.dataoke.shoppingguide.app661956.R.id.am, "field 'btn_to_login'");
    }

    /**
     * Releases the fragment's references to its views so the destroyed hierarchy can be garbage
     * collected. It clears the same thirty-four fields that bind sets, and afterwards every view
     * getter on the fragment returns null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearRightBack = null;
        target.linear_collect_manage = null;
        target.tv_collect_manage = null;
        target.linear_invalid_base = null;
        target.linear_invalid_cbx = null;
        target.checkbox_collect_invalid = null;
        target.tv_collect_invalid_remind = null;
        target.tv_collect_invalid_bracket1 = null;
        target.tv_collect_invalid_num = null;
        target.tv_collect_invalid_bracket2 = null;
        target.linear_all_base = null;
        target.linear_all_cbx = null;
        target.checkbox_collect_all = null;
        target.tv_collect_all_remind = null;
        target.tv_collect_all_bracket1 = null;
        target.tv_collect_all_num = null;
        target.tv_collect_all_bracket2 = null;
        target.linear_collect_delete = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linear_not_login = null;
        target.btn_to_login = null;
    }
}

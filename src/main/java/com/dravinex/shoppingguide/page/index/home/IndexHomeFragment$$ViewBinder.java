/*
 * Wires the sixteen @Bind fields of IndexHomeFragment to views found under a source object, then
 * clears them again. bind must run before the fragment reads any of those fields. unbind sets each
 * field back to null, so the fragment keeps no reference into a torn-down view tree.
 */
package com.dravinex.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;

public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.linearTitleSearchBac = finder.castView(finder.findRequiredView(source, R.id.qj, "field 'linearTitleSearchBac'"), R.id.qj, "field 'linearTitleSearchBac'");
        target.tvTitleSearchDesc = finder.castView(finder.findRequiredView(source, R.id.a1j, "field 'tvTitleSearchDesc'"), R.id.a1j, "field 'tvTitleSearchDesc'");
        target.linearTitleFoot = finder.castView(finder.findRequiredView(source, R.id.qg, "field 'linearTitleFoot'"), R.id.qg, "field 'linearTitleFoot'");
        target.linearTodayDeploy = finder.castView(finder.findRequiredView(source, R.id.qs, "field 'linearTodayDeploy'"), R.id.qs, "field 'linearTodayDeploy'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.vf, "field 'tab'"), R.id.vf, "field 'tab'");
        target.linearTab = finder.castView(finder.findRequiredView(source, R.id.qb, "field 'linearTab'"), R.id.qb, "field 'linearTab'");
        target.linear_tab_pick = finder.castView(finder.findRequiredView(source, R.id.qc, "field 'linear_tab_pick'"), R.id.qc, "field 'linear_tab_pick'");
        target.tv_tab_pick = finder.castView(finder.findRequiredView(source, R.id.a24, "field 'tv_tab_pick'"), R.id.a24, "field 'tv_tab_pick'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'"), R.id.eh, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'"), R.id.x_, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'"), R.id.ah, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'"), R.id.ly, "field 'linearErrorReload'");
        target.dragFloatViewBase = finder.castView(finder.findRequiredView(source, R.id.c_, "field 'dragFloatViewBase'"), R.id.c_, "field 'dragFloatViewBase'");
        target.linearFloatClose = finder.castView(finder.findRequiredView(source, R.id.m4, "field 'linearFloatClose'"), R.id.m4, "field 'linearFloatClose'");
        target.imageFloatContent = finder.castView(finder.findRequiredView(source, R.id.ei, "field 'imageFloatContent'"), R.id.ei, "field 'imageFloatContent'");
        // This field is declared as a plain View, so no castView step is needed.
        target.viewCutLineIndicator = finder.findRequiredView(source, R.id.a3e, "field 'viewCutLineIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}

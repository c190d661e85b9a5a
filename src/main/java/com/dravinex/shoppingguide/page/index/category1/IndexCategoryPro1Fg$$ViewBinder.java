/*
 * Connects the fragment's annotated view fields to the views in its layout. bind looks up each of
 * the eight views by id, casts it to the field's type and stores it on the fragment. unbind sets
 * the same eight fields back to null.
 */
package com.dravinex.shoppingguide.page.index.category1;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T fg) {
        // The fragment's onDestroyView calls this through ButterKnife.unbind, so the fragment no
        // longer holds the destroyed views.
        fg.linearSearchKeywordBac = null;
        fg.tvSearch = null;
        fg.linearLoading = null;
        fg.linearCategoryBase = null;
        fg.imageErrorReminder = null;
        fg.tvErrorReminder = null;
        fg.btnErrorReload = null;
        fg.linearErrorReload = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T fg, Object source) {
        // findRequiredView throws an exception if the layout lacks the id, and the message names
        // the field. The field description is passed again to castView so a cast failure names the
        // same field.
        fg.linearSearchKeywordBac = finder.castView(finder.findRequiredView(source, R.id.qj, "field 'linearSearchKeywordBac'"), R.id.qj, "field 'linearSearchKeywordBac'");
        fg.tvSearch = finder.castView(finder.findRequiredView(source, R.id.a1j, "field 'tvSearch'"), R.id.a1j, "field 'tvSearch'");
        fg.linearLoading = finder.castView(finder.findRequiredView
                (source, R.id.nt, "field 'linearLoading'"), R.id.nt, "field 'linearLoading'");
        fg.linearCategoryBase = finder.castView(finder.findRequiredView(source, R.id.le, "field 'linearCategoryBase'"), R.id.le, "field 'linearCategoryBase'");
        fg.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'"), R.id.eh, "field 'imageErrorReminder'");
        fg.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'"), R.id.x_, "field 'tvErrorReminder'");
        fg.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'"), R.id.ah, "field 'btnErrorReload'");
        fg.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'"), R.id.ly, "field 'linearErrorReload'");
    }
}

/*
 * Connects eight views of an IndexNineNewFragment to its fields and disconnects them again. bind
 * looks up each view in source by resource id, casts it to the field's type and stores it on
 * target; unbind sets the same eight fields back to null. The fields are written directly, so in
 * IndexNineNewFragment they must be at least package-visible.
 */
package com.dravinex.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, and the description passed with it names the
    // field in that failure; castView receives the same description for a failed cast.
    target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView(source, R.id.st, "field 'recyclerNineNewNavigation'"), R.id.st, "field 'recyclerNineNewNavigation'");
    target.indicatorBase = finder.castView(finder.findRequiredView(source, R.id.vf, "field 'indicatorBase'"), R.id.vf, "field 'indicatorBase'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.a3u, "field 'viewpager'"), R.id.a3u, "field 'viewpager'");
    target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.nt, "field 'linearLoading'"), R.id.nt, "field 'linearLoading'");
    target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'"), R.id.eh, "field 'imageErrorReminder'");
    target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'"), R.id.x_, "field 'tvErrorReminder'");
    target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'"), R.id.ah, "field 'btnErrorReload'");
    target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'"), R.id.ly, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerNineNewNavigation = null;
    target.indicatorBase = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}

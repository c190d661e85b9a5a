/*
 * Binds the eight view fields of IndexDdqNewFragment to views found by resource id in the given
 * source, and clears the same fields on unbind; the fragment's onDestroyView calls
 * ButterKnife.unbind, which ends up in the unbind method here.
 */
package com.dravinex.shoppingguide.page.index.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;

public class IndexDdqNewFragment$$ViewBinder<T extends IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, R.id.tl, "field 'relativeTabBac'");
    view = finder.findRequiredView(source, R.id.sq, "field 'recIndicator'");
    target.recIndicator = finder.castView(view, R.id.sq, "field 'recIndicator'");
    view = finder.findRequiredView(source, R.id.a3u, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.a3u, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.nt, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.nt, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.x_, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.ah, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment keeps no view references once its view
   * is destroyed.
   */
  @Override public void unbind(T target) {
    target.relativeTabBac = null;
    target.recIndicator = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}

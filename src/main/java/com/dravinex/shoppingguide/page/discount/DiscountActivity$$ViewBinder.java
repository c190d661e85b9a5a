/*
 * Binds four views of a DiscountActivity by id into its package-visible fields and clears them
 * again. The activity's code reads those fields, so bind must have run first, and after unbind
 * they are null.
 */
package com.dravinex.shoppingguide.page.discount;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661956.R;

public class DiscountActivity$$ViewBinder<T extends com.dravinex.shoppingguide.page.discount.DiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent. castView
    // fails when the view is not of the field's type. A layout that drops or retypes one of these
    // views breaks binding at once.
    view = finder.findRequiredView(source, R.id.nq, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.nq, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.a25, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.a25, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.gd, "field 'img_title'");
    target.img_title = finder.castView(view, R.id.gd, "field 'img_title'");
    view = finder.findRequiredView(source, R.id.vf, "field 'tab'");
    target.tab = finder.castView(view, R.id.vf, "field 'tab'");
  }

  @Override
  public void unbind(T target) {
    target.linear_left_back = null;
    target.tv_title = null;
    target.img_title = null;
    target.tab = null;
  }
}

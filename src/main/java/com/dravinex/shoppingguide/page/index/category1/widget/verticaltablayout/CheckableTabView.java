/*
 * Abstract FrameLayout base for tab views that carry a checked state through Checkable; subclasses
 * must implement the checked-state methods.
 */
package com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView extends FrameLayout implements Checkable {

    public CheckableTabView(Context context) {
        super(context);
    }
}

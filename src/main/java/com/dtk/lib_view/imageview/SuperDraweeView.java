package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view that the home page's float ad shows its picture in (written from its callers;
 * images are loaded into it like any ImageView, e.g. with PicLoader).
 */
public class SuperDraweeView extends ImageView {

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

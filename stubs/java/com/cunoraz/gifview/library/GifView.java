// Stand-in for GifView of the gifview library (com.cunoraz.gifview.library), which is not served
// here. Written from the app's callers: it shows the given drawable, scaled to the view (no
// animation).
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Drawable drawable;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawable resource (a GIF shows its first frame). */
    public void setGifResource(int resId) {
        drawable = ContextCompat.getDrawable(getContext(), resId);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0);
        int h = drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            drawable.draw(canvas);
        }
    }
}

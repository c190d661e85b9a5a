/*
 * Shows a clear icon at the end of the field while it holds text; the icon is sized from the text
 * size, and a tap inside its strip empties the field.
 */
package com.dravinex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear control at its end, shown while it holds text; a tap on it empties
 * the text.
 */
public class CleanableEditText extends AppCompatEditText {

    private Drawable clear;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is 1.2 times the text height, so 40 px text gives a 48 px square.
        int size = (int) (getTextSize() * 1.2f);
        clear.setBounds(0, 0, size, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // onTextChanged can run from the TextView constructor, before clear has been assigned.
        if (clear != null) {
            Drawable[] d = getCompoundDrawables();
            setCompoundDrawables(d[0], d[1], text.length() > 0 ? clear : null, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The clear strip is measured from the right padding: width 600, padding 20 and icon 48
        // make every tap at x of 532 or more clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}

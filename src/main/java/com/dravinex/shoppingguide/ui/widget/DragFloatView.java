/*
 * Lets the user drag the float ad by moving it with translation, which leaves its layout position
 * alone. A gesture stays a normal tap for the children until it moves past the touch slop from
 * where it started. From then on onInterceptTouchEvent takes the gesture and onTouchEvent moves
 * the view. startTouch and checkDrag keep the down point, the last point and the dragging flag
 * that both handlers share.
 */
package com.dravinex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A floating LinearLayout (the float ad) that the user can drag around inside its parent. A touch
 * that moves less than the touch slop stays a tap for the view or its children.
 */
public class DragFloatView extends LinearLayout {

    private final int touchSlop;
    /**
     * Raw screen coordinates are used because view-relative ones would shift as the view moves
     * under the finger.
     */
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        // Returning true once dragging takes the rest of the gesture away from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                super.onTouchEvent(ev);
                // Taking DOWN is what lets this view receive the MOVE events after it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && checkDrag(ev)) {
                    // Clears the pressed state set on DOWN once the gesture turns into a drag.
                    setPressed(false);
                }
                if (dragging) {
                    moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Skipping super here keeps a finished drag from also counting as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = lastX = ev.getRawX();
        downY = lastY = ev.getRawY();
        dragging = false;
    }

    private boolean checkDrag(MotionEvent ev) {
        // The first move past the slop on either axis starts the drag. lastX and lastY restart
        // there, so the view does not jump by the slop distance.
        if (!dragging && (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop)) {
            dragging = true;
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
        return dragging;
    }

    /** Moves the view by (dx, dy), kept inside its parent. */
    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float x = getTranslationX() + dx;
        float y = getTranslationY() + dy;
        if (parent != null) {
            // Keeps the view inside its parent. With left 100, right 300 and parent width 1080, x
            // stays between -100, where the left edge is 0, and 780, where the right edge is 1080.
            x = Math.max(-getLeft(), Math.min(x, parent.getWidth() - getRight()));
            y = Math.max(-getTop(), Math.min(y, parent.getHeight() - getBottom()));
        }
        setTranslationX(x);
        setTranslationY(y);
    }
}

// Stand-in for SwipeToLoadLayout of the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout),
// which is not served here. Written from the app's callers: pull-to-refresh only.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app661956.R;

/**
 * Lays out its content child (the child with id swipe_target, else the first child) to fill it.
 * Any other child is a header, laid out just above the content. Dragging down while the content is
 * at its top pulls the content (and headers) down; released past the trigger distance, the layout
 * stays open and calls {@link OnRefreshListener#onRefresh()} until {@link #setRefreshing(boolean)}
 * (false) closes it. Without a header it writes its state in the opened gap.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private final int touchSlop;
    private final int triggerDistance;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This stub only has a refresh listener for pulling at the top; the library also loads more
     * from the bottom, with a footer view and a listener of its own.
     */
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downX, downY;
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = getResources().getDimensionPixelSize(R.dimen.widget_refresh_trigger);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Whether a pull may start a refresh. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Opens (true) or closes (false) the refresh state; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        dragging = false;
        setOffset(refreshing ? triggerDistance : 0);
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == R.id.swipe_target) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int padV = getPaddingTop() + getPaddingBottom();
        View target = getTarget();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            if (child != target) {
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                child.measure(widthSpec, heightMeasureSpec);
                height = child.getMeasuredHeight() + padV;
            } else {
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height - padV), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            }
            child.setTranslationY(offset);
        }
    }

    private boolean canPull() {
        View target = getTarget();
        return isEnabled() && refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    /** Starts the drag once the finger has moved down past the touch slop. */
    private boolean checkDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (!dragging && dy > touchSlop && dy > Math.abs(ev.getX() - downX) && canPull()) {
            dragging = true;
            downY += touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) {
                    setOffset((int) Math.max(0, (ev.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= triggerDistance) {
                        setRefreshing(true);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        return true;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing its own pull, release and loading text is this stub's behaviour. The library
        // draws no text itself and shows its state only through the header views it is given.
        if (offset > 0 && getChildCount() <= 1) {
            int text = refreshing ? R.string.widget_refresh_loading
                    : offset >= triggerDistance ? R.string.widget_refresh_release : R.string.widget_refresh_pull;
            float y = getPaddingTop() + offset / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(getResources().getString(text), getWidth() / 2f, y, textPaint);
        }
    }
}

/*
 * Builds a vertical, scrollable column of text tabs from a TabDataSource and keeps at most one of
 * them checked. setTabAdapter rebuilds the column and selects the first tab. Taps go through
 * setTabSelected, which updates the checked states, scrolls the chosen tab toward the middle and
 * notifies the registered listeners. The selected index is shared state: -1 means none, and
 * tapping the selected tab again only reports a reselection.
 */
package com.dravinex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of checkable tabs, one per position of its {@link TabDataSource}. A tap
 * selects the tab; the selected tab is checked, scrolled into view and reported to the listeners.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }

    private final LinearLayout container;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Fallback height in pixels for tabs whose data source reports no positive height; zero means
     * wrap content.
     */
    private int tabHeight;
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /**
     * Listeners added before setTabAdapter also hear the automatic selection of tab 0; listeners
     * added later only hear later selections.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabAdapter(TabDataSource adapter) {
        container.removeAllViews();
        // Reset before re-selecting, so setTabSelected(0) counts as a new selection and fires
        // onTabSelected even if tab 0 was selected before.
        selected = -1;
        for (int i = 0; i < adapter.getTabCount(); i++) {
            final int position = i;
            TextTabView tab = new TextTabView(getContext());
            tab.setText(adapter.getTabData(i).getTitle());
            // The height is chosen in this order: the source's positive height, else tabHeight,
            // else wrap content. For example, a source height of 0 and a tabHeight of 120 give
            // 120.
            int height = adapter.getTabHeight(i) > 0 ? adapter.getTabHeight(i) : tabHeight;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    height > 0 ? height : LayoutParams.WRAP_CONTENT));
        }
        if (adapter.getTabCount() > 0) {
            setTabSelected(0);
        }
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public CheckableTabView getTabAt(int position) {
        return (CheckableTabView) container.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setTabSelected(int position) {
        // Out-of-range positions, -1 included, are ignored without notice.
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        CheckableTabView tab = getTabAt(position);
        // A tap on the tab that is already selected reports onTabReselected and leaves the checks
        // and the scroll position as they are.
        if (position == selected) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        selected = position;
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        // Scrolls so the tab's centre lines up with the view's centre, clamped at the top. For
        // example, tab top 600, tab height 80 and view height 400 give 600 - 200 + 40 = 440.
        smoothScrollTo(0, Math.max(0, tab.getTop() - getHeight() / 2 + tab.getHeight() / 2));
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    /** The tab view: a title, highlighted while checked. */
    static class TextTabView extends CheckableTabView {
        private final TextView title;
        private boolean checked;

        TextTabView(Context context) {
            super(context);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Applies the unchecked colours at once, so a new tab looks unselected before any
            // selection.
            setChecked(false);
        }

        void setText(String text) {
            title.setText(text);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.eq));
            title.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_text_dark));
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}

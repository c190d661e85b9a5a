/*
 * Keeps a horizontal strip of title and subtitle items in step with a ViewPager. setItems copies
 * both lists and redraws the strip. setViewPager adds a page listener and selects the pager's
 * current page. A tap moves the pager, and every change goes through setSelectedPosition, which
 * redraws all items so that only the selected one carries the theme colours.
 */
package com.dravinex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of items (a title over a subtitle) kept in step with a ViewPager: a tap on an
 * item moves the pager, a page change selects and scrolls to its item.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private final List<String> titles = new ArrayList<>();
    /**
     * Must hold at least as many entries as titles, because binding reads subtitles by title
     * position.
     */
    private final List<String> subtitles = new ArrayList<>();
    /**
     * Stores the position of the item drawn in theme colours.
     */
    private int selected;
    private ViewPager pager;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new ItemAdapter());
    }

    public void setItems(List<String> titles, List<String> subtitles) {
        this.titles.clear();
        this.titles.addAll(titles);
        this.subtitles.clear();
        this.subtitles.addAll(subtitles);
        // The lists are copied, so later changes to the caller's lists do not show until setItems
        // is called again.
        getAdapter().notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedPosition(position);
            }
        });
        // Brings the strip in line with the page the pager is already on, since onPageSelected
        // fires only on later changes.
        setSelectedPosition(pager.getCurrentItem());
    }

    public void setSelectedPosition(int position) {
        selected = position;
        // Every item is rebound, because the old selection and the new one both change colour.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    public int getSelectedPosition() {
        return selected;
    }

    private class ItemAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            // Each item is a fifth of the screen width, so five fit across: 216 px on a 1080 px
            // screen.
            item.setLayoutParams(new LayoutParams(parent.getResources().getDisplayMetrics().widthPixels / 5,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            item.addView(new TextView(parent.getContext()), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            item.addView(new TextView(parent.getContext()), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            LinearLayout item = (LinearLayout) holder.itemView;
            boolean isSelected = position == selected;
            item.setSelected(isSelected);
            item.setBackgroundColor(getResources().getColor(isSelected ? R.color.color_theme : R.color.color_white));
            int color = getResources().getColor(isSelected ? R.color.color_white : R.color.color_text_dark);
            TextView title = (TextView) item.getChildAt(0);
            title.setText(titles.get(position));
            title.setTextColor(color);
            title.setTextSize(16);
            TextView subtitle = (TextView) item.getChildAt(1);
            subtitle.setText(subtitles.get(position));
            subtitle.setTextColor(color);
            subtitle.setTextSize(11);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position rather than the one it was bound with.
                    int position = holder.getAdapterPosition();
                    if (pager != null) {
                        pager.setCurrentItem(position);
                    }
                    // Selects directly as well, which covers a strip with no pager and a tap on
                    // the page the pager already shows; in that case onPageSelected does not fire.
                    setSelectedPosition(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows titles, so subtitles is never read past titles' size.
            return titles.size();
        }
    }
}

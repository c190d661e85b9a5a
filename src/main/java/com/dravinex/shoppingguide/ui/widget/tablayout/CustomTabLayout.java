package com.dravinex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling strip of text tabs bound to a ViewPager. The labels are the pager adapter's page
 * titles, or the given TabEntry titles. A tap on a tab moves the pager; a page change restyles the
 * tabs (colour, size, bold, underline) and scrolls the selected tab into view.
 * Colours come from the attributes widget_tabSelectColor, widget_tabNormalColor and
 * widget_tabIndicatorColor.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private final int selectColor;
    private final int normalColor;

    private ViewPager viewPager;
    private List<TabEntry> tabEntries;
    private float selectedTextSize = 15f;   // sp
    private float normalTextSize = 14f;     // sp
    private int scrollOffset;               // px kept between the strip's left edge and the selected tab
    private int currentTab;
    private int scrollPosition;             // indicator position while the pager is dragged
    private float scrollPositionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
        selectColor = a.getColor(R.styleable.CustomTabLayout_widget_tabSelectColor,
                ContextCompat.getColor(context, R.color.widget_tab_select));
        normalColor = a.getColor(R.styleable.CustomTabLayout_widget_tabNormalColor,
                ContextCompat.getColor(context, R.color.widget_tab_normal));
        indicatorPaint.setColor(a.getColor(R.styleable.CustomTabLayout_widget_tabIndicatorColor, selectColor));
        a.recycle();
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.widget_tab_indicator_height);
        tabPadding = getResources().getDimensionPixelSize(R.dimen.widget_tab_padding);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the strip to the pager; the labels are the adapter's page titles. */
    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    /** Binds the strip to the pager with the given labels (one entry per page). */
    public void setViewPager(ViewPager viewPager, List<TabEntry> entries) {
        if (viewPager == null || (entries == null && viewPager.getAdapter() == null)) {
            throw new IllegalStateException("ViewPager or its adapter is null");
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        this.tabEntries = entries;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the bound pager's adapter (or the entries) and selects its page. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        List<String> titles = new ArrayList<>();
        if (tabEntries != null) {
            for (TabEntry entry : tabEntries) {
                titles.add(entry.getTitle());
            }
        } else {
            PagerAdapter adapter = viewPager.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles.add(title == null ? "" : title.toString());
            }
        }
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(titles.get(i));
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine(true);
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        scrollPositionOffset = 0;
        selectTab(viewPager.getCurrentItem());
    }

    /** Text sizes in sp of the selected tab and of the others. */
    public void setTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        updateTabStyles();
    }

    /** Same as {@link #setTextSize(float, float)}. */
    public void setTabTextSize(float selectedSize, float normalSize) {
        setTextSize(selectedSize, normalSize);
    }

    /**
     * Pixels between the strip's left edge and the selected tab once it is scrolled into view
     * (negative: the tab goes that far past the left edge).
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    private void selectTab(int position) {
        currentTab = position;
        scrollPosition = position;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tabView.setTextColor(selected ? selectColor : normalColor);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tabView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private void scrollToCurrentTab() {
        // Tabs are laid out only after the first layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                View tabView = tabsContainer.getChildAt(currentTab);
                if (tabView != null) {
                    smoothScrollTo(currentTab == 0 ? 0 : tabView.getLeft() - scrollOffset, 0);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft() + tabPadding;
        float right = tab.getRight() - tabPadding;
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && scrollPositionOffset > 0) {
            left += (next.getLeft() + tabPadding - left) * scrollPositionOffset;
            right += (next.getRight() - tabPadding - right) * scrollPositionOffset;
        }
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(tabsContainer.getLeft() + left, bottom - indicatorHeight,
                tabsContainer.getLeft() + right, bottom, indicatorPaint);
    }
}

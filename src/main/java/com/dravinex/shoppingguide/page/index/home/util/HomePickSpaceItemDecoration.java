/*
 * Turns the gap from dp into pixels once, with rounding, and gives every card half of it on each
 * side.
 */
package com.dravinex.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The gaps of the pick feed's two-column grid: space (dp) around every card.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours' halves add up to a full gap; an odd count halves down, so 7 px gives 3 per
        // side and 6 between.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}

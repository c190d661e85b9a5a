package com.dravinex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The header row of the rush lists. */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    public EveryRushListHeaderVH(View view, Activity activity) {
        super(view);
    }
}

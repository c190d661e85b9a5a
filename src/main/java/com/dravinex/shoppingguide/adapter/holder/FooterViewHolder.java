package com.dravinex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;

/** The footer row of a list: says that the list has come to its end (state 10) or the message. */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public static final int STATE_END = 10;

    private final TextView text;

    public FooterViewHolder(View view, Activity activity) {
        super(view);
        text = (TextView) view.findViewById(R.id.tv_load_footer);
    }

    public void setState(int state, String message) {
        if (!TextUtils.isEmpty(message)) {
            text.setText(message);
        } else if (state == STATE_END) {
            text.setText(R.string.list_footer_end);
        }
    }
}

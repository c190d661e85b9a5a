package com.dravinex.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661956.R;

/**
 * Loads pictures by URL into image views with Glide; a grey placeholder shows until (and if) the
 * picture comes.
 */
public class PicLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.goods_pic_placeholder)
                .error(R.drawable.goods_pic_placeholder)
                .into(imageView);
    }
}

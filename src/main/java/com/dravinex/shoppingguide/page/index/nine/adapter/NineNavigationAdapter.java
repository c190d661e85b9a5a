package com.dravinex.shoppingguide.page.index.nine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.dravinex.shoppingguide.page.index.nine.bean.ResponseNineIndex;
import com.dravinex.shoppingguide.util.picload.PicLoader;

import java.util.List;

/** The 9.9 navigation entries: icon and name; a tap opens the entry's jump. */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.Holder> {

    private final Context context;
    private final List<ResponseNineIndex.Navigation> entries;

    public NineNavigationAdapter(Context context, List<ResponseNineIndex.Navigation> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The listener captures this row's entry, and a recycled holder gets a new listener on
        // each bind, so a tap never opens an earlier row's jump.
        final ResponseNineIndex.Navigation entry = entries.get(position);
        holder.name.setText(entry.getName());
        PicLoader.loadImage(context, entry.getPic(), holder.pic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty jump value does nothing, and an unrecognised one is only logged.
                HomePickPresenter.jump(context, entry.getJump_value());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;

        Holder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.image_nine_navigation);
            name = (TextView) view.findViewById(R.id.tv_nine_navigation);
        }
    }
}

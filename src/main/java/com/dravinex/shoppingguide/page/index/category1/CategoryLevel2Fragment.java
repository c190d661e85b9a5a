/*
 * newInstance stores a CategoryLevel2Base under "level2", and onCreateView reads its items back to
 * build the grid. Both the span lookup and the adapter's view type come from each item's
 * item_type, so row width and layout always agree. ItemHolder looks up a title and a picture view,
 * either of which a layout may lack, and binding fills only the ones present.
 */
package com.dravinex.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.dravinex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.dravinex.shoppingguide.page.index.home.presenter.HomePickPresenter;

import java.util.List;

/**
 * A level-2 page of the category tab: its items in a three-column grid, where the title (item
 * type 4) and the banner (type 2) take a whole row and each sub-class (type 1) one cell; a tap on
 * an item follows its jump.
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * A span of COLUMNS makes an item fill a whole row.
     */
    private static final int COLUMNS = 3;

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base base) {
        Bundle args = new Bundle();
        // The fragment must be made through newInstance: onCreateView reads this key from the
        // arguments.
        args.putSerializable("level2", base);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<CategoryLevel2> items =
                ((CategoryLevel2Base) getArguments().getSerializable("level2")).getCategoryLevel2();
        // The layout's root must be the RecyclerView itself, as it is cast and returned.
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For item types 4, 2, 1, 1, 1, 1: the title and banner take a row each, three
                // sub-classes share the next row and the fourth starts a new one.
                return items.get(position).getItem_type() == 1 ? 1 : COLUMNS;
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new ItemAdapter(items));
        return recycler;
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        private final List<CategoryLevel2> items;

        ItemAdapter(List<CategoryLevel2> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Using item_type as the view type lets holders be reused only for items of the same
            // layout.
            return items.get(position).getItem_type();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int type) {
            // 4 gives the title layout, 2 the banner and any other value the sub-class layout.
            int layout = type == 4 ? R.layout.item_category_level2_title
                    : type == 2 ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final CategoryLevel2 item = items.get(position);
            // An item follows its jump (a web address, a keyword's search, the discount page, ...).
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomePickPresenter.jump(getContext(), item.getJump_value());
                }
            });
            // Null when the inflated layout has no title view, so nothing is set.
            if (holder.title != null) {
                holder.title.setText(item.getTitle());
            }
            if (holder.pic != null) {
                // Glide.with on the fragment ties the image load to the fragment's lifecycle.
                Glide.with(CategoryLevel2Fragment.this).load(item.getPic()).into(holder.pic);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView pic;

        ItemHolder(View view) {
            super(view);
            // findViewById gives null when the layout lacks the view, which is what the null
            // checks in binding rely on.
            title = (TextView) view.findViewById(R.id.tv_category_level2_title);
            pic = (ImageView) view.findViewById(R.id.img_category_level2_pic);
        }
    }
}

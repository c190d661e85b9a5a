/*
 * Feeds the level-2 pages to a pager from a list of CategoryLevel2Base, building a fresh
 * CategoryLevel2Fragment for each position on demand. setData swaps the list and notifies the
 * pager. The list must not be null, since getCount reads its size.
 */
package com.dravinex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravinex.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.dravinex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * The level-2 pages of the category pager, one per level-1 category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> list;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> list) {
        super(fm);
        this.list = list;
    }

    public void setData(List<CategoryLevel2Base> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop each existing page and rebuild it from the
        // current list; otherwise the pager could keep fragments built from the old list.
        return POSITION_NONE;
    }
}

package com.dravinex.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravinex.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of a tab's child pages: one fragment per name, the name as the page title. New
 * data replaces every page.
 */
public class BaseChildFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<String> names = new ArrayList<>();
    private final List<BaseChildFragment> fragments = new ArrayList<>();

    /** childManager holds the pages; the host's manager is not needed by them. */
    public BaseChildFragmentAdapter(FragmentManager childManager, FragmentManager hostManager) {
        super(childManager);
    }

    public void setData(List<String> names, List<BaseChildFragment> fragments) {
        this.names.clear();
        this.names.addAll(names);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

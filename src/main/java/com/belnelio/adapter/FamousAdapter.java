/*
 * Supplies fragments to a ViewPager from the fragments list, which starts empty. getCount and
 * getItem read that list directly, and the other overrides defer to FragmentPagerAdapter. The
 * constructor is protected, so only subclasses or classes in the same package can create one.
 */
package com.belnelio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FamousAdapter extends FragmentPagerAdapter {
    /**
     * getItem indexes this list, so a position beyond its size throws.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * FragmentPagerAdapter of support-v4 r7 has no getItemId; the position is the id, as in later
     * versions.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * The manager is handed to FragmentPagerAdapter, which uses it to add and reattach the page
     * fragments.
     */
    protected FamousAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}

/*
 * Supplies FamousFragment's ViewPager with one newly built ranking fragment per position, taking
 * the page count from the static FamousFragment.tabTitles, which must be filled before the adapter
 * is used.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    public TabFragmentPagerAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment newFragment = null;
        switch (position) {
        case 0:
			newFragment = new RecruitFragment();
			break;
        case 1:
            newFragment = new StarFragment();
            break;
        case 2:
            newFragment = new ConsumeListFragment();
            break;
        case 3:
            newFragment = new WeekStarFragement();
            break;
        case 4:
            newFragment = new MobileConsumeListFragment();
            break;
        // Every position from 5 up lands here; with six titles only position 5 does, and it gets a
        // FirstChargeFragment with that title under "arg".
        default:
            newFragment = new FirstChargeFragment();
            Bundle modleBundle = new Bundle();
            modleBundle.putString("arg", FamousFragment.tabTitles[position]);
            newFragment.setArguments(modleBundle);
            break;
        }
        
        
        return newFragment;
    }

    @Override
    public int getCount() {
        return FamousFragment.tabTitles.length;
    }       
}

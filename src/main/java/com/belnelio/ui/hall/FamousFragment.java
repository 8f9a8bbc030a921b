/*
 * Builds a horizontally scrolling row of six radio-button tabs above a ViewPager of ranking
 * fragments. onCreateView sizes each tab and the indicator to a fifth of the screen width and
 * fills the static tabTitles, which TabFragmentPagerAdapter reads for its page count and its last
 * page's argument. It then opens on tab 3. FamousPageChangeListener and FamousTabListener are
 * attached last and receive this fragment, giving them the package-visible views and the
 * currentPage, indicatorOffset and pageScrolling fields.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.belnelio.R;
import com.belnelio.view.SyncHorizontalScrollView;

public class FamousFragment extends Fragment {
    SyncHorizontalScrollView navScrollView;
    private RelativeLayout navLayout;
    private ImageView leftArrow;
    private ImageView rightArrow;
    RadioGroup navGroup;
    ImageView indicatorImage;
    ViewPager viewPager;
    
    private HallActivity hallActivity;
    
    private LayoutInflater inflater;
    private int itemWidth;
    
    public static String[] tabTitles;
    
    int currentPage = 0;
    int indicatorOffset = 0;
    boolean pageScrolling = false;
    private int initialTab;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        hallActivity = (HallActivity)this.getActivity();
        Handler handler = new Handler();
        // The zero-delay runnable runs after the current main-thread message and reads viewPager
        // and indicatorImage, so onCreateView must have assigned them by then. It scrolls the tab
        // row by item × tab width: on a 1080-pixel screen, tab 3 gives 3 × 216 = 648.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int left = viewPager.getCurrentItem() * indicatorImage.getLayoutParams().width;
                
                navScrollView.smoothScrollTo(left, 0);
            }
        }, 0);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View toReturn = inflater.inflate(R.layout.famous_fragment, container, false);
        navLayout = (RelativeLayout)toReturn.findViewById(R.id.rl_nav);
        navScrollView = (SyncHorizontalScrollView) toReturn.findViewById(R.id.mHsv);
        navGroup = (RadioGroup) toReturn.findViewById(R.id.rg_nav_content);
        indicatorImage = (ImageView) toReturn.findViewById(R.id.iv_nav_indicator);
        leftArrow = (ImageView) toReturn.findViewById(R.id.iv_nav_left);
        rightArrow = (ImageView) toReturn.findViewById(R.id.iv_nav_right);
        viewPager = (ViewPager) toReturn.findViewById(R.id.viewpager);
        DisplayMetrics dm = new DisplayMetrics();
        FragmentActivity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)indicatorImage
                .getLayoutParams();
        // Division happens before multiplication: 1080 gives 216 × 3 = 648, and 1082 gives the
        // same 648 because the remainder is dropped.
        params.leftMargin = dm.widthPixels / 5 * 3;
        indicatorImage.setLayoutParams(params);
        indicatorOffset = dm.widthPixels / 5 * 3;
        // The indicator starts under tab 3, whose left edge is indicatorOffset.
        currentPage = indicatorOffset;
        
        // Six tabs each a fifth of the screen wide make the row wider than the screen, so it must
        // scroll inside navScrollView.
        itemWidth = dm.widthPixels / 5;
        ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
        indicatorParams.width = itemWidth;
        indicatorImage.setLayoutParams(indicatorParams);
        
        navScrollView.setSomeParam(navLayout, leftArrow, rightArrow, this.getActivity());
        this.inflater = (LayoutInflater)this.getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        
        initialTab = 3;
        
        // initTabs must run before the adapter is set, because the adapter's getCount and its
        // position-5 page read the static tabTitles it fills.
        initTabs();
        pagerAdapter = new TabFragmentPagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialTab);
        
        // Tab 3 is clicked before the listeners below are attached, so this first check does not
        // reach FamousTabListener.
        RadioButton rb = (RadioButton)navGroup.getChildAt(3);
        rb.performClick();
        
        viewPager.setOnPageChangeListener(new FamousPageChangeListener(this));
        navGroup.setOnCheckedChangeListener(new FamousTabListener(this));
        
        
        return toReturn;
    }
    

    private void initTabs(){
    	// The title order matches the pager positions in TabFragmentPagerAdapter, and index 5 is
    	// the title passed to FirstChargeFragment.
    	tabTitles = new String[]{ getString(R.string.ranktitle7),getString(R.string.ranktitle6),getString(R.string.ranktitle3),getString(R.string.ranktitle5),
    			getString(R.string.ranktitle8),
    			getString(R.string.ranktitle2)};
        navGroup.removeAllViews();
        // Each button's id is its index 0–5, so a checked id equals the pager position that
        // carries the same title.
        for(int i = 0 ; i < tabTitles.length; i++){
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.nav_radiogroup_item, null);
            radioButton.setId(i);
            radioButton.setText(tabTitles[i]);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            navGroup.addView(radioButton);
        }
        
    }

    private TabFragmentPagerAdapter pagerAdapter;
}

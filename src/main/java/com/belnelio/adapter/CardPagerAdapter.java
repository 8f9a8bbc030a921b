/*
 * Pages a card bag across a ViewPager, one page per inner list of bag items. The constructor
 * inflates one grid page per inner list up front and keeps them in pageViews. instantiateItem then
 * binds the matching inner list to that page through a new CardBagAdapter and attaches the shared
 * click listener. destroyItem only detaches the view, so the same page view is used again next
 * time.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

/**
 * 背包PagerAdapter
 * 
 */
public class CardPagerAdapter extends PagerAdapter {

    private int pageCount = 0;
    private Context context;
    private ArrayList<View> pageViews = new ArrayList<View>();
    private ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> cardBags;
    private AdapterView.OnItemClickListener itemClickListener;
    private DisplayImageOptions headIcon;

    public CardPagerAdapter(Context context, ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> bags,
            AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.cardBags = bags;
        itemClickListener = listener;
        // A null bags list leaves pageCount at 0, so no pages are inflated and getCount returns 0.
        if (cardBags != null) {
            pageCount = cardBags.size();
        }
        inflatePages(pageCount);
        headIcon = CommonUtils.buildDisplayOptions(R.drawable.card_bag_head);
    }

    private void inflatePages(int pageSize) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < pageSize; ++i) {
            // The layout's root must be a GridView, because instantiateItem casts the page view to
            // one.
            View view = inflater.inflate(R.layout.gift_cangku_layout, null);
            pageViews.add(view);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the inflated pages, which match cardBags in size.
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = (GridView) pageViews.get(position);
        gridView.setOnItemClickListener(itemClickListener);
        // A new CardBagAdapter is set each time the page is instantiated, built on the inner list
        // found at that position.
        gridView.setAdapter(new CardBagAdapter(context, cardBags.get(position), headIcon, true));
        container.addView(gridView);
        return pageViews.get(position);
    }
}

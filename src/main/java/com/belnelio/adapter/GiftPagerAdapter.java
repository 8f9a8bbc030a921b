/*
 * Splits a gift list into pages of pageSize gifts and shows each page as a grid in a ViewPager.
 * The constructor computes the page count, splits the gifts into the pages list and inflates one
 * grid view per page. instantiateItem binds a page's gifts through a new GiftGridAdapter with the
 * click and long-click listeners. clearSelection resets the selection on one page's grid.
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
import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public class GiftPagerAdapter extends PagerAdapter {

    // 礼物列表
    private ArrayList<GiftInfoResponse.Gift> gifts;
    private Context context;
    private int pageCount = 0;
    private ArrayList<View> pageViews = new ArrayList<View>();
    private ArrayList<ArrayList<GiftInfoResponse.Gift>> pages = new ArrayList<ArrayList<GiftInfoResponse.Gift>>();
    // 每页显示礼物数量
    public static int pageSize = 8;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private DisplayImageOptions defaultIcon;

    public GiftPagerAdapter(Context context, ArrayList<GiftInfoResponse.Gift> gifts, 
            AdapterView.OnItemClickListener itemClickListener, AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.context = context;
        this.gifts = gifts;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        if (gifts != null) {
            // This is ceiling division: 17 gifts with pageSize 8 give (17 + 8 - 1) / 8 = 3 pages,
            // and an empty list gives 0.
            pageCount = ((this.gifts.size() + pageSize) - 1) / pageSize;
            splitIntoPages(this.gifts);
        }
        inflatePages(pageCount);
        defaultIcon = CommonUtils.buildDisplayOptions(R.drawable.gift_default);
    }
    
    private void splitIntoPages(ArrayList<GiftInfoResponse.Gift> gifts) {
        int startIndex = 0;
        int i = 0;
        int total = gifts.size();
        int count = 0;
        
        while (i < total) {
            // count is the exclusive end of this page, capped at the total; with 17 gifts the
            // pages cover indexes 0-7, 8-15 and 16.
            count = i + pageSize > total ? total : i + pageSize;
            ArrayList<GiftInfoResponse.Gift> pageGifts = new ArrayList<GiftInfoResponse.Gift>();
            for (int j = i; j < count; ++j) {
                pageGifts.add(gifts.get(j));
            }
            pages.add(pageGifts);
            // startIndex and i advance together by pageSize, so pages never overlap.
            startIndex = startIndex + pageSize;
            i = startIndex;
        }
    }

    /**
     * Here pageSize is the number of pages to inflate, shadowing the static field of the same
     * name.
     */
    private void inflatePages(int pageSize) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < pageSize; ++i) {
            View view = inflater.inflate(R.layout.gift_page_layout, null);
            pageViews.add(view);
        }
    }

    @Override
    public int getCount() {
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
        gridView.setOnItemLongClickListener(itemLongClickListener);
        // pages.get(position) lines up with pageViews by index because both were built from the
        // same page count.
        gridView.setAdapter(new GiftGridAdapter(context, pages.get(position), defaultIcon));
        container.addView(gridView);
        return pageViews.get(position);
    }

    // 清除指定页的选中状态
    public final void clearSelection(int position) {
        int count = getCount();
        for (int i = 0; i < count; ++i) {
            if (position == i) {
                GridView gridView = (GridView) pageViews.get(i);
                GiftGridAdapter adapter = (GiftGridAdapter) gridView.getAdapter();
                if (adapter != null) {
                    // toggleSelection(-1) is passed to the page's GiftGridAdapter and the refresh
                    // redraws the grid; a page never instantiated has no adapter yet and is
                    // skipped.
                    adapter.toggleSelection(-1);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

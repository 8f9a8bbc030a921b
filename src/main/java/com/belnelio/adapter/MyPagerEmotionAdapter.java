/*
 * Pages emotion icons in a ViewPager, one grid per inner list of emotion maps. All grid pages are
 * inflated in the constructor. instantiateItem either builds an EmotionGridAdapter from the page's
 * emotion_face values with the given face size, or binds the maps directly through a SimpleAdapter
 * onto the emotion_grid layout. destroyItem detaches the page view.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.belnelio.R;
import com.belnelio.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 表情
 */
public class MyPagerEmotionAdapter extends PagerAdapter {
    private ArrayList<ArrayList<HashMap<String, Object>>> mData;
    private LayoutInflater listContainer;
    private Context context;
    private ArrayList<View> pageViews = new ArrayList<View>();
    private boolean showFaceNames = false;
    private float faceSize = 0f;
    private ArrayList<ArrayList<String>> faceNames = new ArrayList<ArrayList<String>>();
    private AdapterView.OnItemClickListener itemClickListener;

    public MyPagerEmotionAdapter(ArrayList<ArrayList<HashMap<String, Object>>> emotionLists,
            Context context, AdapterView.OnItemClickListener itemClickListener, boolean showFaceNames, float faceSize) {
        this.mData = emotionLists;
        listContainer = LayoutInflater.from(context); // 创建视图容器
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.showFaceNames = showFaceNames;
        this.faceSize = faceSize;
        // The constructor reads emotionLists.size(), so the list must not be null here.
        inflatePages(emotionLists.size(), listContainer);
        Logger.getInstance().debug("MyPagerEmotionAdapter");
    }
    
    private void inflatePages(int pageSize, LayoutInflater inflater) {
        for (int i = 0; i < pageSize; ++i) {
            View view = inflater.inflate(R.layout.player_emotion_grid, null);
            pageViews.add(view);
        }
    }
    
    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            GridView gridView = (GridView) pageViews.get(position);
            gridView.setOnItemClickListener(this.itemClickListener);
            if (showFaceNames) {
                ArrayList<String> names = new ArrayList<String>();
                for (int j = 0; j < mData.get(position).size(); ++j) {
                    // Each map's emotion_face value is cast to String, so in this mode the values
                    // must be strings.
                    names.add((String) mData.get(position).get(j).get("emotion_face"));
                }
                // faceNames is padded up to position so each page keeps a single entry at its index.
                while (faceNames.size() <= position) {
                    faceNames.add(null);
                }
                // set replaces the names when a page is instantiated again, so the list grows only
                // to the highest page index seen plus one.
                faceNames.set(position, names);
                gridView.setAdapter(new EmotionGridAdapter(
                        context, faceNames.get(position), faceSize));
            } else {
                // SimpleAdapter maps each map's emotion_face value onto the R.id.emotion_face view
                // of the emotion_grid layout.
                gridView.setAdapter(new SimpleAdapter(context,
                        mData.get(position), R.layout.emotion_grid,
                        new String[] { "emotion_face" },
                        new int[] { R.id.emotion_face }));
            }
            ((ViewPager) container).addView(gridView);
        } catch (Exception e) {
            // Any exception while binding is printed, and the page view is still returned even if
            // it was not added to the container.
            e.printStackTrace();
        }
        return pageViews.get(position);
    }

    /**
     * The container is cast to ViewPager here and in instantiateItem, so this adapter only works
     * with a ViewPager host.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }
}

/*
 * Shows one image per SwitchAnchor entry from the list, loaded from the entry's mbox_img through
 * the shared image loader. Each row's ImageView is kept as the view's tag so recycled rows reuse
 * it. A null or empty image name cancels any pending load for that view and shows header_search
 * instead. Both list and context are public fields, and getCount reads list.size() on each call.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter {
    public ArrayList<SwitchAnchorResponse.SwitchAnchor> list;
    private ImageLoader imageLoader = null;
    private DisplayImageOptions options;
    public Context context;

    public RecommendAdapter(ArrayList<SwitchAnchorResponse.SwitchAnchor> list, Context context) {
        this.context = context;
        this.list = list;
        // The header_search drawable given to the display options is also the picture used when an
        // entry has no image name.
        options = CommonUtils.buildDisplayOptions(R.drawable.header_search);
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_item, null);
            imageView = (ImageView) convertView.findViewById(R.id.recommendimg);
            convertView.setTag(imageView);

        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // The position is taken modulo the list size, so an index past the end wraps around; for
        // example, position 4 with three entries reads entry 1.
        String imgname = list.get(position % list.size()).getMbox_img();
        if (imgname != null && !"".equals(imgname)) {
            imageLoader.displayImage(imgname, imageView, options);
        } else {
            // Cancelling keeps a load still pending for this recycled view from replacing the
            // header_search picture.
            imageLoader.cancelDisplayTask(imageView);
            imageView.setImageResource(R.drawable.header_search);
        }

        return convertView;
    }

}

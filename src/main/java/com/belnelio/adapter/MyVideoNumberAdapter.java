package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.MyVideoNumber;
import com.belnelio.ui.hall.VideoNumberActivity;

import java.util.List;

/**
 * Rows of owned video numbers. A shared listener receives the clicked item through the button's
 * tag.
 */
public final class MyVideoNumberAdapter extends BaseAdapter {

    private List<MyVideoNumber.MyVideo> videos;
    private VideoNumberActivity activity;
    private View.OnClickListener clickListener;
    private String tag;
    
    public MyVideoNumberAdapter(List<MyVideoNumber.MyVideo> videolist,VideoNumberActivity act,String tag,View.OnClickListener clickListener){
        this.videos = videolist;
        this.activity = act;
        this.tag = tag;
        this.clickListener = clickListener;
    }
    
    @Override
    public int getCount() {
        // videos must be non-null. There is no guard as in the other adapters.
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyVideoNumberViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.video_item, null);
            holder = new MyVideoNumberViewHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.usenumbernotitle);
            holder.numberText = (TextView) convertView.findViewById(R.id.usenonumber);
            holder.useButton = (Button) convertView.findViewById(R.id.tousenumebr);
            
            convertView.setTag(holder);
        } else {
            holder = (MyVideoNumberViewHolder) convertView.getTag();
        }
        
        // The heading shows only above the first row. INVISIBLE on other rows keeps every row the
        // same height, and both branches are set for recycled views.
        if(position == 0){
            holder.titleText.setVisibility(View.VISIBLE);
        }else{
            holder.titleText.setVisibility(View.INVISIBLE);
        }
        
        holder.numberText.setText(videos.get(position).getGoodid());
        // Re-tagged on every bind, so a recycled button carries the current row's MyVideo, not a
        // stale one.
        holder.useButton.setTag(videos.get(position));
        holder.useButton.setOnClickListener(clickListener);
        return convertView;
    }
}

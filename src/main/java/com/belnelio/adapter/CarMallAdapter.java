/*
 * Feeds a grid of cars on sale. getView inflates a new cell or reuses a recycled one, sets the
 * cell's background by whether it is the selected position, and fills in the name and the monthly
 * coin price. It then loads the car picture by URL through the shared ImageLoader singleton. The
 * selected position is the only state that changes, and every getView call reads it.
 */
package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.CarMallBean;
import com.belnelio.ui.hall.EamiActivity;
import com.belnelio.util.AppUrls;

import java.util.ArrayList;

public final class CarMallAdapter extends BaseAdapter {
    private ArrayList<CarMallBean.CarMall> cars;
    private LayoutInflater inflater = null;
    private EamiActivity activity;
    private ImageLoader imageLoader = null;
    /**
     * -1 matches no row, so every cell starts with the unselected background.
     */
    private int selectedPosition = -1;

    public CarMallAdapter(final ArrayList<CarMallBean.CarMall> cars, final EamiActivity activity) {
        this.cars = cars;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        imageLoader = ImageLoader.getInstance();
    }
    
    /**
     * Only stores the index. Cells change on their next getView, so the caller must make the grid
     * redraw (for example with notifyDataSetChanged) before the change shows.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }
    
    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarMallViewHolder holder;
        // A null convertView means a fresh cell: its views are looked up once and kept in the
        // holder through setTag, so recycled cells skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.callmallgridview_item, null);
            holder = new CarMallViewHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.priceText = (TextView) convertView.findViewById(R.id.starttext);
            holder.starIcon = (ImageView) convertView.findViewById(R.id.star);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.callmallrel);
            convertView.setTag(holder);
        } else {
            holder = (CarMallViewHolder) convertView.getTag();
        }
        
        // Both branches set a background because a recycled cell may still carry the highlight of
        // the row it showed before.
        if(selectedPosition == position){
            holder.background.setBackgroundResource(R.drawable.callmall_02);
        }else{
            holder.background.setBackgroundResource(R.drawable.callmall_01);
        }
        
        holder.titleText.setText(cars.get(position).getName());
        holder.priceText.setText(cars.get(position).getCoin() + " 金币/月");
        
        // The URL is the qzone host plus the car id; for example, car id 12 gives host +
        // "/images/car/png/12.png".
        final String imgPath = AppUrls.host(AppUrls.qzoneUrl) +"/images/car/png/"+cars.get(position).getCar_id()+".png";
        if(imgPath != null && imgPath.length() > 0){
            imageLoader.displayImage(imgPath, holder.image);
        }
        
        return convertView;
    }
}

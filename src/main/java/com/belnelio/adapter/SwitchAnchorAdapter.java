/*
 * Shows one image per anchor in the switch list. Each anchor's mbox image loads through the shared
 * image loader, and a default header image is used when the address is missing. Rows keep their
 * ImageView directly as the tag instead of a holder object.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public final class SwitchAnchorAdapter extends BaseAdapter
{
  public ArrayList<SwitchAnchorResponse.SwitchAnchor> anchors;
  private ImageLoader imageLoader = null;
  private DisplayImageOptions displayOptions;
  public Context context;

  public SwitchAnchorAdapter(ArrayList<SwitchAnchorResponse.SwitchAnchor> list, Context context)
  {
    this.context = context;
    this.anchors = list;
    this.displayOptions = CommonUtils.buildDisplayOptions(R.drawable.header_search);
    this.imageLoader = ImageLoader.getInstance();
  }

  @Override
  public final int getCount()
  {
    return this.anchors.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.anchors.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView imageView;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.recommend_item, null);
      imageView = (ImageView)convertView.findViewById(R.id.recommendimg);
      // The ImageView itself is the tag, so a recycled row needs no view lookup.
      convertView.setTag(imageView);
    }
    else
    {
      imageView = (ImageView)convertView.getTag();
    }

    // positions wrap around the anchor list
    String imageUrl = this.anchors.get(position % this.anchors.size()).getMbox_img();
    // A null or empty address skips loading and shows the default image instead.
    if ((imageUrl != null) && (!"".equals(imageUrl)))
      this.imageLoader.displayImage(imageUrl, imageView, this.displayOptions);
    else
    {
      // Cancel any load still pending for this recycled view so it cannot replace the default
      // image set next.
      this.imageLoader.cancelDisplayTask(imageView);
      imageView.setImageResource(R.drawable.header_search);
    }
    return convertView;
  }
}

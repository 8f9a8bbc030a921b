/*
 * Binds a room's fan ranking list and shows full detail only for positions 0 to 9. Each of those
 * rows gets a rank badge, an avatar (or a fixed mystery icon for invisible fans), a nickname, a
 * VIP or noble level icon and the total spend. From position ten on, all of these views are
 * hidden. Rank and noble badges are looked up at run time by building a drawable resource name
 * from the position or the VIP value. Avatars load through the shared image loader with display
 * options from CommonUtils.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.RoomFansResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public final class RoomFansAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<RoomFansResponse.RoomFans> fans;
  private ImageLoader imageLoader = null;
  private DisplayImageOptions displayOptions;
  private final int topCount = 10;

  /**
   * The list is kept by reference, so changes to it show after notifyDataSetChanged; a null list
   * gives zero rows.
   */
  public RoomFansAdapter(ArrayList<RoomFansResponse.RoomFans> list, Context context)
  {
    this.fans = list;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.displayOptions = CommonUtils.buildDisplayOptions(R.drawable.header_search);
    this.imageLoader = ImageLoader.getInstance();
  }

  @Override
  public final int getCount()
  {
    if (this.fans == null)
      return 0;
    return this.fans.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.fans.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    RoomFansHolder holder = null;
    if (convertView == null)
    {
      holder = new RoomFansHolder(this);
      convertView = this.inflater.inflate(R.layout.fansrank_list_item_layout, null);
      holder.rankImage = ((ImageView)convertView.findViewById(R.id.fansRank));
      holder.appFace = ((ImageView)convertView.findViewById(R.id.fansAppFace));
      holder.nickName = ((TextView)convertView.findViewById(R.id.fansNickName));
      holder.levelImage = ((ImageView)convertView.findViewById(R.id.fansLevel));
      holder.totalCost = ((TextView)convertView.findViewById(R.id.totalCost));
      convertView.setTag(holder);
    }

    holder = (RoomFansHolder)convertView.getTag();
    RoomFansResponse.RoomFans backgroundFan;
    // Only the top ten rows touch the avatar background; it is hidden when the fan's invisible
    // flag is 1 and shown otherwise.
    if ((position >= 0) && (position < 10))
    {
      backgroundFan = this.fans.get(position);
      ImageView faceBackground = (ImageView)convertView.findViewById(R.id.fansAppFaceBk);
      if (backgroundFan.getIs_invisible() == 1)
        faceBackground.setVisibility(View.GONE);
      else
        faceBackground.setVisibility(View.VISIBLE);
    }
    if ((position >= 0) && (position < 10))
    {
      try
      {
        holder.rankImage.setVisibility(View.VISIBLE);

        // The badge name is built from the one-based rank, so position 0 looks up famous_1 and
        // position 9 looks up famous_10.
        Drawable rankDrawable = context.getResources().getDrawable(context.getResources().getIdentifier("famous_" + (position + 1), "drawable", context.getPackageName()));
        holder.rankImage.setImageDrawable(rankDrawable);
      }
      catch (OutOfMemoryError e)
      {
        // An OutOfMemoryError while loading the badge is printed and the row is still returned,
        // possibly without its rank image.
        e.printStackTrace();
      }
    }
    else
    {
      holder.rankImage.setVisibility(View.GONE);
    }
    if ((position >= 0) && (position < 10))
    {
      holder.appFace.setVisibility(View.VISIBLE);
      RoomFansResponse.RoomFans avatarFan = this.fans.get(position);
      if (avatarFan.getIs_invisible() == 1)
        holder.appFace.setImageResource(R.drawable.mystery_man_icon);
      else
      {
        String faceUrl = avatarFan.getAppface();

        // relative face paths get the server address prepended
        if (faceUrl.indexOf("http") < 0)
          faceUrl = CommonUtils.buildServerUrl(this.context, faceUrl);
        this.imageLoader.displayImage(faceUrl.replaceAll("\\\\", ""), holder.appFace, this.displayOptions);
      }
    }
    else
    {
      holder.appFace.setVisibility(View.GONE);
    }
    RoomFansResponse.RoomFans nameFan = this.fans.get(position);
    // The name is shown only for top-ten fans that are not invisible; in every other case the view
    // is hidden.
    if (((position < 0) || (position >= 10) || (nameFan.getIs_invisible() == 1)))
      holder.nickName.setVisibility(View.GONE);
    else
    {
      holder.nickName.setVisibility(View.VISIBLE);
      String nickname = nameFan.getNickname();
      holder.nickName.setText(nickname);
    }
    RoomFansResponse.RoomFans levelFan = this.fans.get(position);
    if (((position < 0) || (position >= 10) || (levelFan.getIs_invisible() == 1)))
      holder.levelImage.setVisibility(View.GONE);
    else
    {
      holder.levelImage.setVisibility(View.VISIBLE);
      int vip = levelFan.getVip();
      // VIP 1 and 2 map to the common icon, 3 and 4 to the high icon, 6 to 12 to noble badges, and
      // any other value, including 0 and 5, hides the level view.
      if ((vip == 1) || (vip == 2)){
        holder.levelImage.setImageResource(R.drawable.common_level_vip);

      }else if ((vip == 3) || (vip == 4)){
        holder.levelImage.setImageResource(R.drawable.high_level_vip);

      }else if ((vip >= 6) && (vip <= 12)){
        try
        {
          // Noble badges are numbered from VIP 6, so vip 6 loads noble_1 and vip 12 loads noble_7.
          Drawable nobleDrawable = context.getResources().getDrawable(context.getResources().getIdentifier("noble_" + (vip - 5), "drawable", context.getPackageName()));

          holder.levelImage.setImageDrawable(nobleDrawable);
        }
        catch (OutOfMemoryError e)
        {
          e.printStackTrace();
        }

      }else{
        holder.levelImage.setVisibility(View.GONE);
      }
    }
    if ((position >= 0) && (position < 10))
    {
      RoomFansResponse.RoomFans costFan = this.fans.get(position);
      holder.totalCost.setVisibility(View.VISIBLE);

      String totalCost = costFan.getTotal_cost();
      // The total cost string is shown exactly as received, with no number formatting.
      holder.totalCost.setText(totalCost);
    }
    else
    {
      holder.totalCost.setVisibility(View.GONE);
    }
    return convertView;
  }
}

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
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

/**
 * Weekly star ranking shows avatar, nickname, emcee grade, a live marker, and a rank counted from
 * 1.
 */
public final class StarOfListAdapter extends BaseAdapter
{
  private Context context;
  private DisplayImageOptions displayOptions;
  public ArrayList<WeekRankResponse.WeekRank> ranks;
  private ImageLoader imageLoader = null;

  public StarOfListAdapter(Context context, ArrayList<WeekRankResponse.WeekRank> list)
  {
    this.context = context;
    this.ranks = list;
    this.displayOptions = CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
    this.imageLoader = ImageLoader.getInstance();
  }

  @Override
  public final int getCount()
  {
    return this.ranks.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.ranks.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    StarOfListViewHolder holder = null;
    if (convertView == null)
    {
      holder = new StarOfListViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_starrank, null);
      holder.rankNum = ((TextView)convertView.findViewById(R.id.ranknum));
      holder.avatar = ((ImageView)convertView.findViewById(R.id.userpotrait));
      holder.spendNumber = ((ImageView)convertView.findViewById(R.id.spendnumber));
      holder.nickName = ((TextView)convertView.findViewById(R.id.nickname));
      holder.incomeNumber = ((ImageView)convertView.findViewById(R.id.incomenumber));
      convertView.setTag(holder);
    }

    WeekRankResponse.WeekRank faceRank = null;
    holder = (StarOfListViewHolder)convertView.getTag();
    faceRank = this.ranks.get(position);
    String face = faceRank.getFace();
    // The avatar is loaded only for a non-empty face URL; otherwise the recycled row is reset.
    if ((face != null) && (!"".equals(face)))
    {
      WeekRankResponse.WeekRank avatarRank = this.ranks.get(position);
      String avatarUrl = avatarRank.getFace();
      this.imageLoader.displayImage(avatarUrl, holder.avatar, this.displayOptions);
    }
    else
    {
      this.imageLoader.displayImage(null, holder.avatar, this.displayOptions);
    }
    WeekRankResponse.WeekRank nameRank = this.ranks.get(position);

    String nickname = nameRank.getNickname();
    holder.nickName.setText(nickname);
    WeekRankResponse.WeekRank checkRank = this.ranks.get(position);
    String currentNickname = checkRank.getNickname();

    // The emcee grade icon is set only when the nickname is non-null and non-empty; otherwise it is cleared.
    if ((currentNickname != null) && (!"".equals(currentNickname)))
    {
      WeekRankResponse.WeekRank gradeRank = this.ranks.get(position);
      int masterGrade = gradeRank.getMaster_c();
      Drawable gradeDrawable = CommonUtils.getEmceeGradeDrawable(masterGrade, this.context);
      holder.incomeNumber.setImageDrawable(gradeDrawable);
    }
    else
    {
      holder.incomeNumber.setImageDrawable(null);
    }
    WeekRankResponse.WeekRank liveRank = this.ranks.get(position);

    int liveMinute = liveRank.getLive_minute();
    // INVISIBLE rather than GONE keeps the marker's space in rows without live minutes.
    if (liveMinute > 0)
      holder.spendNumber.setVisibility(View.VISIBLE);
    else
      holder.spendNumber.setVisibility(View.INVISIBLE);
    // Position 0 shows rank "1" and position 9 shows "10".
    CharSequence rankText = CommonUtils.createRankSpan(this.context, String.valueOf(position + 1));
    TextView rankView = holder.rankNum;
    rankView.setText(rankText);

    return convertView;
  }
}

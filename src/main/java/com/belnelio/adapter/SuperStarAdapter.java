/*
 * Binds the weekly star ranking rows: rank number, avatar, nickname with level icons, and an
 * indicator shown when the entry has live minutes. The nickname line is a span built by
 * CommonUtils. It is prefixed with one '@' when only the grade icon applies, or two when a VIP
 * icon also applies, so the number of placeholders matches the number of drawables. Rank numbers
 * are offset so that the first row of this list reads 4.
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
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public final class SuperStarAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Public, so callers can read or replace the entries; the adapter shows whatever this list holds
   * at bind time.
   */
  public ArrayList<WeekRankResponse.WeekRank> ranks;
  private DisplayImageOptions displayOptions;
  private ImageLoader imageLoader = null;

  public SuperStarAdapter(Context context, ArrayList<WeekRankResponse.WeekRank> list)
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
    SuperStarHolder holder = null;
    if (convertView == null)
    {
      holder = new SuperStarHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_superstar, null);
      holder.rankNum = ((TextView)convertView.findViewById(R.id.ranknum));
      holder.avatar = ((ImageView)convertView.findViewById(R.id.userpotrait));
      holder.spendNumber = ((ImageView)convertView.findViewById(R.id.spendnumber));
      holder.nickName = ((TextView)convertView.findViewById(R.id.nickname));
      convertView.setTag(holder);
    }

    holder = (SuperStarHolder)convertView.getTag();
    WeekRankResponse.WeekRank faceRank = this.ranks.get(position);
    String face = faceRank.getAppface();

    // A null or empty face address is still passed to the loader, as null, with the same round
    // options, rather than a resource being set directly.
    if ((face != null) && (!"".equals(face)))
    {
      WeekRankResponse.WeekRank avatarRank = this.ranks.get(position);
      String avatarUrl = avatarRank.getAppface();
      ImageLoader loader = this.imageLoader;
      loader.displayImage(avatarUrl, holder.avatar, this.displayOptions);
    }
    else
    {
      this.imageLoader.displayImage(null, holder.avatar, this.displayOptions);
    }
    WeekRankResponse.WeekRank nameRank = this.ranks.get(position);
    String nickname = nameRank.getNickname();
    // Rows without a nickname get empty text, so a recycled row does not keep the previous name.
    if ((nickname != null) && (!"".equals(nickname)))
    {
      TextView nameView = holder.nickName;
      WeekRankResponse.WeekRank gradeRank = this.ranks.get(position);

      int masterGrade = gradeRank.getMaster_c();
      WeekRankResponse.WeekRank vip1Rank = this.ranks.get(position);

      int vip1 = vip1Rank.getVip1();
      WeekRankResponse.WeekRank vip2Rank = this.ranks.get(position);

      int vip2 = vip2Rank.getVip2();
      WeekRankResponse.WeekRank vip3Rank = this.ranks.get(position);

      int vip3 = vip3Rank.getVip3();
      // vipDrawable decides the layout: null means only the grade icon is shown.
      Drawable vipDrawable = CommonUtils.getVipLevelDrawable(this.context, vip1, vip2, vip3);
      Drawable gradeDrawable = CommonUtils.getEmceeGradeDrawable(masterGrade, this.context);
      // each '@' is a placeholder that the span replaces with an icon
      if (vipDrawable == null)
      {
        WeekRankResponse.WeekRank plainRank = this.ranks.get(position);

        String rawNickname = plainRank.getNickname();
        String trimmedNickname = CommonUtils.removeWhitespace(rawNickname);

        // The nickname has its whitespace removed and then goes through
        // CommonUtils.extractNickname before the placeholder is prepended.
        String nickname1 = CommonUtils.extractNickname(trimmedNickname);

        String target1 = "@" + nickname1;

        CharSequence singleIconText = CommonUtils.createIconSpan(gradeDrawable, target1);

        nameView.setText(singleIconText);
      }
      else
      {
        WeekRankResponse.WeekRank vipRank = this.ranks.get(position);

        String rawNickname = vipRank.getNickname();
        String trimmedNickname = CommonUtils.removeWhitespace(rawNickname);

        String nickname2 = CommonUtils.extractNickname(trimmedNickname);
        // Two placeholders, one for each of the two drawables passed to createDoubleIconSpan.
        String target2 = "@@" + nickname2;
        CharSequence doubleIconText = CommonUtils.createDoubleIconSpan(vipDrawable, gradeDrawable, target2);
        nameView.setText(doubleIconText);
      }
    }
    else
    {
      holder.nickName.setText("");
    }
    WeekRankResponse.WeekRank liveRank = this.ranks.get(position);

    int liveMinute = liveRank.getLive_minute();
    // INVISIBLE rather than GONE keeps the indicator's space in the layout when there are no live
    // minutes.
    if (liveMinute > 0)
      holder.spendNumber.setVisibility(View.VISIBLE);
    else
      holder.spendNumber.setVisibility(View.INVISIBLE);
    // the first three ranks are shown elsewhere, so this list starts at 4
    CharSequence rankText = CommonUtils.createRankSpan(this.context, String.valueOf(position + 4));

    TextView rankView = holder.rankNum;

    // Position 0 shows 4, position 1 shows 5, and so on.
    rankView.setText(rankText);
    return convertView;
  }
}

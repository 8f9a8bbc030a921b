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
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

/**
 * Rows of the expense ranking show avatar, nickname, user grade and noble icons, a pick count, and
 * a rank number counted from 1.
 */
public final class RecruitExpenseRankAdapter extends BaseAdapter
{
  public ArrayList<ExpenseRankResponse.ExpenseRank> ranks;
  private Context context;
  private ImageLoader imageLoader = null;
  private DisplayImageOptions displayOptions;

  public RecruitExpenseRankAdapter(Context context, ArrayList<ExpenseRankResponse.ExpenseRank> list)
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
    RecruitExpenseRankViewHolder holder = null;
    // Only freshly inflated rows build a holder. Reused rows must already carry an
    // RecruitExpenseRankViewHolder tag, which the cast below relies on.
    if (convertView == null)
    {
      holder = new RecruitExpenseRankViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_mobile, null);
      holder.rankNum = ((TextView)convertView.findViewById(R.id.ranknum));
      holder.userPortrait = ((ImageView)convertView.findViewById(R.id.userpotrait));
      holder.incomeNumber = ((ImageView)convertView.findViewById(R.id.incomenumber));
      holder.nickName = ((TextView)convertView.findViewById(R.id.nickname));
      holder.image = ((ImageView)convertView.findViewById(R.id.img));
      holder.nickNumber = ((TextView)convertView.findViewById(R.id.nicknumber));
      convertView.setTag(holder);
    }

    holder = (RecruitExpenseRankViewHolder)convertView.getTag();

    ExpenseRankResponse.ExpenseRank rank = this.ranks.get(position);
    this.imageLoader.cancelDisplayTask(holder.userPortrait);
    holder.userPortrait.setImageResource(R.drawable.fans_icon_bg);
    if (rank.getAppface() != null)
    {
      rank = this.ranks.get(position);
      if (!"".equals(rank.getAppface()))
      {
        rank = this.ranks.get(position);
        String face = rank.getAppface();
        this.imageLoader.displayImage(face, holder.userPortrait, this.displayOptions);
      }
    }

    rank = this.ranks.get(position);
    String nickname = rank.getNickname();
    holder.nickName.setText(nickname);

    rank = this.ranks.get(position);
    String currentNickname = rank.getNickname();
    // The user grade icon is set only when the nickname is non-null and non-empty.
    holder.incomeNumber.setImageDrawable(null);
    if ((currentNickname != null) && (!"".equals(currentNickname)))
    {
      rank = this.ranks.get(position);
      int userGrade = rank.getUser_c();
      Drawable gradeDrawable = CommonUtils.getUserGradeDrawable(userGrade, this.context);

      holder.incomeNumber.setImageDrawable(gradeDrawable);
    }

    ImageView vipImage = holder.image;
    ExpenseRankResponse.ExpenseRank vipRank = this.ranks.get(position);

    int vip = vipRank.getVip();
    // The noble icon is set for every row, whatever the vip value.
    Drawable vipDrawable = CommonUtils.getNobleDrawable(this.context, vip);
    vipImage.setImageDrawable(vipDrawable);

    ExpenseRankResponse.ExpenseRank pickRank = this.ranks.get(position);

    String pickNum = pickRank.getPick_num();

    // Appends the counter unit to the count, so a pick count of 12 shows as "12个".
    String pickText = pickNum + "个";
    holder.nickNumber.setText(pickText);
    // Ranks are numbered from 1: position 0 shows "1" and position 9 shows "10".
    CharSequence rankText = CommonUtils.createRankSpan(this.context, String.valueOf(position + 1));
    TextView rankView = holder.rankNum;
    rankView.setText(rankText);
    return convertView;
  }
}

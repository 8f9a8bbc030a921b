/*
 * Binds weekly rank entries to list rows, reusing inflated rows through a holder kept in each
 * row's tag. For each row, getView fills in the avatar or a default image, the nickname, a level
 * badge, a rank label taken from the position, a count, and a gift image. setAnchorName chooses
 * the badge and the play icon from the entry's master flags.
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

import com.belnelio.R;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WeekitemAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public, so callers can change or replace it; getCount and getView read it on every call, and
	 * a null list throws.
	 */
	public ArrayList<WeekRankResponse.WeekRank> list;
	/**
	 * Used only for the gift image; the avatar builds round options on each call instead.
	 */
	private DisplayImageOptions options;
	private ImageLoader imageLoader = null;
	
	/**
	 * Caches the row's child views so recycled rows skip the findViewById lookups.
	 */
	class Holder{
		ImageView potraitImg;
		ImageView numImg;
		ImageView playImg;
		TextView nickname;
		TextView spendnum;
		TextView left;
		ImageView right;
	}
	public WeekitemAdapter(Context context,ArrayList<WeekRankResponse.WeekRank> list){
    	this.context=context;
    	this.list=list;
    	options= CommonUtils.buildDisplayOptions(R.drawable.fans_icon_bg);
    	imageLoader = ImageLoader.getInstance();
    }
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay with entries if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			holder = new Holder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.week_item, null);
            holder.numImg=(ImageView) convertView.findViewById(R.id.ranknum);
			holder.potraitImg=(ImageView) convertView.findViewById(R.id.userpotrait);
			holder.playImg=(ImageView) convertView.findViewById(R.id.play);
			holder.nickname=(TextView) convertView.findViewById(R.id.nickname);
			holder.spendnum=(TextView) convertView.findViewById(R.id.spendnumber);
			holder.spendnum.setVisibility(View.VISIBLE);
			holder.left=(TextView) convertView.findViewById(R.id.weekyrank);
			holder.right=(ImageView) convertView.findViewById(R.id.incomenumber);
            convertView.setTag(holder);
        }else {
        	holder = (Holder) convertView.getTag();
        }
        /**
         * 加载头像
         */
        String urlString =list.get(position).getAppface();
		// A null or empty avatar URL skips the load and shows the default avatar.
		if (urlString != null && urlString.length() > 0) {
			imageLoader.displayImage(
						urlString, holder.potraitImg,CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
		} else {
			// A recycled row may still have a pending load for the previous entry's avatar, which
			// would otherwise overwrite the default.
			imageLoader.cancelDisplayTask(holder.potraitImg);
			holder.potraitImg.setImageResource(R.drawable.fans_icon_bg);
		}
        String nickname=CommonUtils.removeWhitespace(list.get(position).getNickname());
        holder.nickname.setText(nickname);
        /**
		 * 等级图标
		 */
		if(nickname!=null&&!"".equals(nickname)){
			setAnchorName(holder.playImg,holder.right,list.get(position));
		} else {
			holder.playImg.setVisibility(View.INVISIBLE);
			holder.right.setImageDrawable(null);
		}
		// The rank comes from the position, so position 0 shows "1"; the list must therefore
		// already be in rank order.
		holder.left.setText(CommonUtils.createRankSpan(context, String.valueOf(position+1)));
		holder.spendnum.setText(list.get(position).getNum()+"个");
		String gifturl=list.get(position).getImg();
		// Only null falls back. For example, gift id 12 gives the server's "/images/android/" path
		// plus "12.png".
		if(gifturl==null){
			gifturl= CommonUtils.buildServerUrl(context, "/images/android/") +list.get(position).getGiftid()+ ".png";
		}
		imageLoader.displayImage(gifturl, holder.numImg, options);
		return convertView;
	}
	
	/**
	 * 加载主播等级
	 * @param imageView
	 * @param mImag
	 */
	private void setAnchorName(ImageView imageView,ImageView mImag ,WeekRankResponse.WeekRank mWeekRank){
		int user_c = mWeekRank.getUser_c(); // 用户等级
		int master_c = mWeekRank.getMaster_c(); // 主播等级
		CommonUtils.getUserGradeDrawable(user_c, context);
		// The play icon is shown only when the entry is a master and has a nonzero live_minute.
		if(mWeekRank.getIs_master()==0||mWeekRank.getLive_minute()==0){
			imageView.setVisibility(View.INVISIBLE);
		}else{
			imageView.setVisibility(View.VISIBLE);
		}
		
		Drawable mDr = null;
		// Non-masters get a badge from user_c; masters get one from master_c.
		if (mWeekRank.getIs_master() == 0) {
			mDr = CommonUtils.getUserGradeDrawable(user_c, context);
		} else {
			mDr = CommonUtils.getEmceeGradeDrawable(master_c, context);
		}
		mImag.setImageDrawable(mDr);
	}
}

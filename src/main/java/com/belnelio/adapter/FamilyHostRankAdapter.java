package com.belnelio.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.GroupInfoResponse;
import com.belnelio.bean.http.RCost;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

/**
 * Lists a group's master_rcost entries in the order given. A row's position is also the rank it
 * shows.
 */
public final class FamilyHostRankAdapter extends BaseAdapter{
	
	private ArrayList<RCost> costs;
	private ImageLoader imageLoader;
	private BaseActivity activity;
	
	public FamilyHostRankAdapter(BaseActivity activity,GroupInfoResponse.GroupInfo groupInfo){
		this.activity = activity;
		// The list is used as returned by getMaster_rcost. getCount calls size() on it, so it must
		// not be null.
		costs = groupInfo.getMaster_rcost();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return this.costs.size();
	}

	@Override
	public Object getItem(int position) {
		return this.costs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyHostRankViewHolder holder;
		// A new row gets its child views looked up once and stored as the tag. Recycled rows reuse
		// that holder.
		if(convertView == null){
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.family_detail_item, null);
			holder = new FamilyHostRankViewHolder(this);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.userimg);
			holder.numberView = (TextView) convertView.findViewById(R.id.number);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.rankView = (TextView) convertView.findViewById(R.id.familyrank);
			holder.incomeIcon = (ImageView) convertView.findViewById(R.id.incomenumber);
			holder.spendIcon = (ImageView) convertView.findViewById(R.id.spendnumber);
			
			convertView.setTag(holder);
			
		}else{
			holder = (FamilyHostRankViewHolder) convertView.getTag();
		}
		
		RCost rCost = this.costs.get(position);
		// The avatar is only made visible and loaded when appface is set. Loading goes through the
		// shared ImageLoader with round options.
		if(rCost.getAppface() != null)
		{
			holder.avatarView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(rCost.getAppface(), holder.avatarView, CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
		}
		else
		{
			imageLoader.cancelDisplayTask(holder.avatarView);
			holder.avatarView.setImageDrawable(null);
			holder.avatarView.setVisibility(View.INVISIBLE);
		}
		// Ranks start at 1: position 0 shows "1", position 4 shows "5".
		holder.rankView.setText(CommonUtils.createRankSpan(activity, String.valueOf(position+1)));

		Drawable vipDrawable = CommonUtils.getEmceeGradeDrawable(
				costs.get(position).getMaster_c(), activity);
		// The amount is shown as given by getRcost, followed by the fixed 金币 suffix.
		holder.numberView.setText(costs.get(position).getRcost()+"金币");
		holder.nameView.setText(CommonUtils.removeWhitespace(costs.get(position).getNickname()));
		holder.incomeIcon.setImageDrawable(vipDrawable);

		// INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the
		// entry is online.
		if( costs.get(position).getOnline() >0 )
		{
			holder.spendIcon.setVisibility(View.VISIBLE);
		}else
		{
			holder.spendIcon.setVisibility(View.INVISIBLE);
		}
			
		return convertView;
	}
	

}

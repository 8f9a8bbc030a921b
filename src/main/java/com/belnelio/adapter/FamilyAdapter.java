/*
 * Binds FamilyRanking entries into family_item rows for a FamilyMenuActivity, which acts as the
 * Context for inflation and resource lookup. Each row gets a rank span built from position + 1,
 * the patriarch's face loaded through ImageLoader, a coin total from rcost, a label joining the
 * family and patriarch names, and a noble icon. The noble icon is resolved by name through
 * getDrawable. The list is held by reference and read on each bind.
 */
package com.belnelio.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.FamilyResponse;
import com.belnelio.bean.http.FamilyResponse.FamilyRanking;
import com.belnelio.ui.family.FamilyMenuActivity;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FamilyAdapter extends BaseAdapter {
	private ArrayList<FamilyResponse.FamilyRanking> list;
	private FamilyMenuActivity context;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options;

	public FamilyAdapter(FamilyMenuActivity context,
			ArrayList<FamilyRanking> list) {
		this.context = context;
		this.list = list;
		options = CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is inflated and its views are cached in a Holder tag. A recycled row reuses
		// the tag, so every view is rewritten below.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.family_item, null);
			holder.familyleader = (TextView) convertView
					.findViewById(R.id.familyleader);
			holder.familyname = (TextView) convertView
					.findViewById(R.id.famname);
			holder.familyrank = (TextView) convertView
					.findViewById(R.id.familyrank);
			holder.leaderimg = (ImageView) convertView
					.findViewById(R.id.anchorimg);
			holder.familyscore = (ImageView) convertView
					.findViewById(R.id.incomenumber);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The rank depends only on list order, so position 0 shows "1" and reordering the list
		// renumbers the rows.
		holder.familyrank.setText(CommonUtils.createRankSpan(context,
				String.valueOf(position + 1)));
		String url = list.get(position).getPatriarch_face();
		// With no url, the pending load is cancelled and fans_icon_bg is shown, the same drawable
		// given to the display options.
		if (url != null && !"".equals(url)) {

			imageLoader.displayImage(url, holder.leaderimg, options);
		} else {
			imageLoader.cancelDisplayTask(holder.leaderimg);
			holder.leaderimg.setImageResource(R.drawable.fans_icon_bg);
		}
		// The familyname view shows rcost followed by a fixed coin suffix; for example, rcost 500
		// shows "500" plus that suffix.
		holder.familyname.setText(list.get(position).getRcost() + "金币");
		String patriarch = list.get(position).getPatriarch_name();
		// Family name, then ♪, then the patriarch name after CommonUtils.extractNickname.
		holder.familyleader.setText(CommonUtils.removeWhitespace(list.get(position)
				.getName())
				+ "♪"
				+ CommonUtils.removeWhitespace(CommonUtils.extractNickname(patriarch)));
		String fam = "@" + CommonUtils.removeWhitespace(CommonUtils.extractNickname(patriarch));
		// vip is offset by 5 to form the drawable name, so vip 7 looks up "noble_2". Any value
		// that names no drawable makes getDrawable return null, which clears the icon.
		int level = list.get(position).getVip();
		Drawable vip = getDrawable("noble_" + (level - 5));
		holder.familyscore.setImageDrawable(vip);
		return convertView;
	}

	/**
	 * Looks up a drawable by name at runtime. A name with no matching drawable makes getIdentifier
	 * return 0, and null is then returned so the image is cleared.
	 */
	private Drawable getDrawable(String title) {
		// The lookup is made against this app's own package name, so only drawables packaged with
		// it can match.
		Resources resources = context.getResources();
		int id = resources.getIdentifier(title, "drawable",
				context.getPackageName());
		return id == 0 ? null : resources.getDrawable(id);
	}

	/**
	 * The holder caches the row's child views so that findViewById runs only when a row is first
	 * inflated.
	 */
	class Holder {

		TextView familyname;
		TextView familyleader;
		ImageView leaderimg;
		ImageView familyscore;
		TextView familyrank;
	}

}

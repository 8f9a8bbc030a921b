/*
 * Shows a list of Heloinfo entries, one row each, with name, level, a stats line, star rating,
 * card image and a selection checkbox. getView reuses rows through HeroViewHolder, and images load
 * through the shared ImageLoader with fetebg as placeholder. The mode given at construction
 * decides whether the checkbox appears, and the list is held by reference, so edits to it show
 * once the adapter is refreshed.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.Heloinfo;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public final class HeroAdapter extends BaseAdapter {
	private ImageLoader imageLoader = null;
	private Context context;
	private ArrayList<Heloinfo> heroes;
	private DisplayImageOptions heroOptions;
	/**
	 * Modes 1, 2 and 3 hide the checkbox; any other value leaves it visible.
	 */
	private int mode;

	public HeroAdapter(Context context, ArrayList<Heloinfo> heroes, int mode) {
		this.context = context;
		this.heroes = heroes;
		heroOptions = CommonUtils.buildDisplayOptions(R.drawable.fetebg);
		imageLoader = ImageLoader.getInstance();
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return heroes.size();
	}

	@Override
	public Object getItem(int position) {
		return heroes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeroViewHolder holder;
		if (convertView == null) {
			holder = new HeroViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.progress_item, null);
			holder.cardImage = (ImageView) convertView.findViewById(R.id.cardimg);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.chooseIcon = (ImageView) convertView.findViewById(R.id.singlechoose);
			holder.levelText = (TextView) convertView.findViewById(R.id.cardlevel);
			holder.lifeText = (TextView) convertView.findViewById(R.id.life);
			holder.starLevel = (CardStar) convertView.findViewById(R.id.starlevel);
			convertView.setTag(holder);
		} else {
			holder = (HeroViewHolder) convertView.getTag();
		}
		holder.nameText.setText(heroes.get(position).getName());
		String tempLevel = context.getString(R.string.cardlevel);
		// Every "t" in the cardlevel string is replaced by the level text, so "Lv.t" with level
		// "5" becomes "Lv.5"; each further t in the string would be replaced too.
		tempLevel = tempLevel.replace("t", heroes.get(position).getLevel());
		holder.levelText.setText(tempLevel);
		holder.lifeText.setText(context.getString(R.string.life)
				+ heroes.get(position).getHealth() + " " + context.getString(R.string.attack)
				+ heroes.get(position).getDamage() + " " + context.getText(R.string.defense)
				+ heroes.get(position).getDefense() + " " + context.getString(R.string.speed)
				+ heroes.get(position).getSpeed() + " " + context.getString(R.string.leader)
				+ heroes.get(position).getLeadership());
		// A parsed star level of 0 is shown as one star.
		int starLevelValue = CommonUtils.parseIntSafe(heroes.get(position).getStar_level());
		if (starLevelValue == 0) {
			starLevelValue = 1;
		}
		holder.starLevel.showStars(starLevelValue);
		String tempurl = heroes.get(position).getHero_img();
		if (tempurl != null && !"".equals(tempurl)) {
			imageLoader.displayImage(tempurl, holder.cardImage,
				     heroOptions);
		} else {
			// Cancelling first stops a load started earlier for this recycled view from
			// overwriting the placeholder later.
			imageLoader.cancelDisplayTask(holder.cardImage);
			holder.cardImage.setImageResource(R.drawable.fetebg);
		}
		// isChoose switches the checkbox background between its checked and unchecked drawables.
		if (heroes.get(position).isChoose) {
			holder.chooseIcon.setBackgroundResource(R.drawable.checkbox_click);
		} else {
			holder.chooseIcon.setBackgroundResource(R.drawable.checkbox_bg);
		}
		// The checkbox is only ever hidden here, never made visible again; this holds across
		// recycled rows because mode is fixed for the adapter's lifetime.
		if (mode == 1 || mode == 2 || mode == 3) {
			holder.chooseIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}

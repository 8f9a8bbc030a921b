/*
 * Renders card farm slots from a list of CardFarmStatusBean. SimpleAdapter gets no data, and the
 * overridden getCount and getView read only that list. Each slot is drawn by its status: -2 and -1
 * show a background and message only. Status 0 adds the head image, element badge, stars, a
 * countdown and a progress bar, and status 1 shows the same card without progress and with the
 * card_can_gaip text. Head images arrive through ImageLoader.loadImage and an
 * ImageViewLoadingListener that checks the view's tag against the URL.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MyCardAdapter extends SimpleAdapter {

	private Context context;
	/**
	 * Head image loads use card_default_head as their placeholder.
	 */
	private DisplayImageOptions options_head = CommonUtils.buildDisplayOptions(R.drawable.card_default_head);
	/**
	 * This is the caller's list object itself, so Clear empties it for the caller too.
	 */
	ArrayList<CardFarmStatusBean> farmStatusInfo;

	public MyCardAdapter(Context context,
			 ArrayList<CardFarmStatusBean> farmStatusInfo) {
		// Null data and resource are passed because all binding happens in the overrides below.
		super(context, null, 0, null, null);
		this.context = context;
		this.farmStatusInfo = farmStatusInfo;
	}

	public void Clear() {
		farmStatusInfo.clear();
	}

	@Override
	public int getCount() {
		return farmStatusInfo.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on each call and replaced by the tagged one when a view is reused.
		GridHolder holder = new GridHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.card_hero_item, null);
			holder.cardinfo_bg_rl = (RelativeLayout) convertView
					.findViewById(R.id.card_cardinfo_parent);
			holder.imgInfo = (ImageView) convertView
					.findViewById(R.id.card_img);
			holder.textInfo = (TextView) convertView
					.findViewById(R.id.card_text);
			holder.textInfo_top = (TextView) convertView.findViewById(R.id.card_text_top);
			
			holder.bottom_bg = (ImageView) convertView
					.findViewById(R.id.card_cardinfo_bottom_bg);
			holder.bottom_star = (CardStar) convertView
					.findViewById(R.id.card_cardinfo_bottom_star);
			holder.bottom_attr = (ImageView) convertView
					.findViewById(R.id.card_cardinfo_bottom_attr);
			holder.card_progress = (ProgressBar) convertView.findViewById(R.id.card_progress);
			convertView.setTag(holder);
		} else {
			holder = (GridHolder) convertView.getTag();
		}
		if (farmStatusInfo == null)
			return null;
		int status = 0;
		if(position < farmStatusInfo.size())
			status = farmStatusInfo.get(position).getStatus();
		if (position < farmStatusInfo.size()) {
			// Each branch sets the visibility of every part, so a recycled view keeps nothing from
			// its previous status; statuses other than these four leave the view as it was.
			switch (status) {
			case -2:
				holder.cardinfo_bg_rl.setBackgroundResource(R.drawable.card_cardinfo_unopen);
				holder.imgInfo.setVisibility(View.GONE);
				holder.bottom_bg.setVisibility(View.GONE);
				holder.bottom_star.setVisibility(View.GONE);
				holder.bottom_attr.setVisibility(View.GONE);
				holder.card_progress.setVisibility(View.GONE);
				String unOpenMsg = context.getResources().getString(R.string.card_unopen);
				setViewStatusMsg(holder.textInfo_top, holder.textInfo, position, unOpenMsg);
				break;
			case -1:
				holder.cardinfo_bg_rl.setBackgroundResource(R.drawable.card_cardinfo_ungrow);
				holder.imgInfo.setVisibility(View.GONE);
				holder.bottom_bg.setVisibility(View.GONE);
				holder.bottom_star.setVisibility(View.GONE);
				holder.bottom_attr.setVisibility(View.GONE);
				holder.card_progress.setVisibility(View.GONE);
				String unGrowMsg = context.getResources().getString(R.string.card_can_grow);
				setViewStatusMsg(holder.textInfo_top, holder.textInfo, position, unGrowMsg);
				break;
			case 0:
				// set head picture
				holder.imgInfo.setTag(farmStatusInfo.get(position).getSrc());
				// loadImage decodes at the card's dimension sizes and hands the bitmap to the
				// listener instead of binding the view directly.
				ImageLoader.getInstance().loadImage(farmStatusInfo.get(position).getSrc(),
						new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.card_cardinfo_width),
								context.getResources().getDimensionPixelSize(R.dimen.card_cardinfo_heigth)),
								options_head, new ImageViewLoadingListener(holder.imgInfo));

				holder.cardinfo_bg_rl.setBackgroundResource(R.drawable.card_cardinfo_bg);
				holder.imgInfo.setVisibility(View.VISIBLE);
				holder.bottom_bg.setVisibility(View.VISIBLE);
				holder.bottom_star.setVisibility(View.VISIBLE);
				holder.bottom_attr.setVisibility(View.VISIBLE);
				holder.card_progress.setVisibility(View.VISIBLE);
				// set gain time
				int lastTime = farmStatusInfo.get(position).getLastTime();
				int holeTime = farmStatusInfo.get(position).getProcess_time();
				String showTime_str = "";
				if (lastTime <= 0) {
					showTime_str = context.getResources().getString(R.string.card_can_gaip);
				} else {
					String min_str = String.valueOf(lastTime / 60);
					int total_second = lastTime % 60;
					String ten_second = String.valueOf(total_second / 10);
					String bit_second = String.valueOf(total_second % 10);
					showTime_str = min_str + ":" + ten_second + bit_second;
				}
						
				
				// set attr
				String attrStr = "";
				// Without tips data the element string stays empty for both badge lookups.
				if(farmStatusInfo.get(position).getTipsData() != null) {
					attrStr = farmStatusInfo.get(position).getTipsData().getElements();
				}
				holder.bottom_bg.setBackgroundResource(CommonUtils.getElementBgResId(context, attrStr));
				holder.bottom_attr.setBackgroundResource(CommonUtils.getElementIconResId(context,
						attrStr));
				// set star level

				int starNum = 0;
				// A missing or non-numeric star level leaves starNum at 0, which hides the stars
				// below.
				if (farmStatusInfo.get(position).getTipsData() != null
						&& farmStatusInfo.get(position).getTipsData().getStar_level() != null) {
					try {
						starNum = Integer.parseInt(farmStatusInfo
								.get(position).getTipsData().getStar_level());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				if (starNum > 0) {
					holder.bottom_star.showStars(starNum);
				} else {
					holder.bottom_star.setVisibility(View.INVISIBLE);
				}
				holder.card_progress.setBackgroundColor(android.graphics.Color.TRANSPARENT);
				// A negative process time falls back to 1200 as the bar maximum; progress is the
				// remaining time, so e.g. 300 of 1200 fills a quarter of the bar.
				if(holeTime < 0) {
					holeTime = 1200;
				}
				holder.card_progress.setMax(holeTime);
				holder.card_progress.setProgress(lastTime);
				setViewStatusMsg(holder.textInfo_top, holder.textInfo, position, showTime_str);
				break;
			case 1:
				holder.cardinfo_bg_rl.setBackgroundResource(R.drawable.card_cardinfo_bg);
				holder.imgInfo.setTag(farmStatusInfo.get(position).getSrc());
				ImageLoader.getInstance().loadImage(farmStatusInfo.get(position).getSrc(),
						new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.card_cardinfo_width),
								context.getResources().getDimensionPixelSize(R.dimen.card_cardinfo_heigth)),
						options_head, new ImageViewLoadingListener(holder.imgInfo));
				holder.imgInfo.setVisibility(View.VISIBLE);
				holder.bottom_bg.setVisibility(View.VISIBLE);
				holder.bottom_star.setVisibility(View.VISIBLE);
				holder.bottom_attr.setVisibility(View.VISIBLE);
				holder.card_progress.setVisibility(View.GONE);
				// Status 1 entries must carry tips data; only its elements string and star level
				// may be null.
				String attrStr_CanPick = farmStatusInfo.get(position).getTipsData().getElements();
				if(attrStr_CanPick == null) {
					attrStr_CanPick = "";
				}
				holder.bottom_bg.setBackgroundResource(CommonUtils.getElementBgResId(context, attrStr_CanPick));
				holder.bottom_attr.setBackgroundResource(CommonUtils.getElementIconResId(context,
						attrStr_CanPick));
				int starNum_CanPick = 0;
				if (farmStatusInfo.get(position).getTipsData().getStar_level() != null) {
					try {
						starNum_CanPick = Integer.parseInt(farmStatusInfo
								.get(position).getTipsData().getStar_level());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				if (starNum_CanPick > 0) {
					holder.bottom_star.showStars(starNum_CanPick);
				} else {
					holder.bottom_star.setVisibility(View.INVISIBLE);
				}
				String canGrowMsg = context.getResources().getString(R.string.card_can_gaip);
				setViewStatusMsg(holder.textInfo_top, holder.textInfo, position, canGrowMsg);
				break;
			default:
				break;
			}
		}

		return convertView;
	}

	private void setViewStatusMsg(TextView topViewTv, TextView bottomViewTv,
			int pos, String msg) {
		// Positions 0, 1 and 2 write to the top text and hide the bottom one; position 3 and later
		// do the reverse.
		if(pos < 3) { // top 3 line
			topViewTv.setVisibility(View.VISIBLE);
			topViewTv.setText(msg);
			bottomViewTv.setVisibility(View.GONE);
		} else {
			topViewTv.setVisibility(View.GONE);
			bottomViewTv.setVisibility(View.VISIBLE);
			bottomViewTv.setText(msg);
		}
	}
	
	/**
	 * Caches one slot's views in the convert view's tag.
	 */
	public final class GridHolder {
		private RelativeLayout cardinfo_bg_rl;
		private ImageView imgInfo;
		private TextView textInfo;
		private TextView textInfo_top;
		private ImageView bottom_bg;
		private CardStar bottom_star;
		private ImageView bottom_attr;
		private ProgressBar card_progress;
	}
	
	/**
	 * Binds a loaded bitmap to one ImageView itself, outside ImageLoader's own display path.
	 */
	private class ImageViewLoadingListener extends SimpleImageLoadingListener {
		private ImageView imageView;
		
		public ImageViewLoadingListener(ImageView imageView) {
			this.imageView = imageView;
		}
		
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A tag that no longer matches the loaded URL means the view was rebound, so the
			// bitmap is dropped; a null URI still gets set.
			if (imageUri != null && !imageUri.equals(imageView.getTag())) {
				return;
			}
			imageView.setImageBitmap(loadedImage);
		}
	}
}

/*
 * Shows card-farm slots as rows whose look depends on each card's status. Status 1 shows the card
 * with its element and stars plus a ready text, and status 0 adds a countdown and progress bar.
 * Statuses -1 and -2 hide the card parts and show a grow or unopened tip. Card images load
 * asynchronously at a target size taken from dimension resources, and the ImageView's tag records
 * which source it now shows so CardBitmapLoadCallback drops results for a recycled row. The
 * superclass is given no data; getCount and getView read the cards list.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.belnelio.R;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public final class CardHeroAdapter extends SimpleAdapter {

	// 卡片数据集合
	ArrayList<CardFarmStatusBean> cards;
	// 卡片数据加载显示的配置
	private DisplayImageOptions imageOptions;

	private Context context;

	public CardHeroAdapter(Context context, ArrayList<CardFarmStatusBean> cards) {
		// SimpleAdapter gets no data, layout or mapping, so every row is built by the overridden
		// getView and not by the superclass binding.
		super(context, null, 0, null, null);
		this.context = context;
		this.cards = cards;
		this.imageOptions = CommonUtils.buildDisplayOptions(R.drawable.card_default_head);
	}

	@Override
	public int getCount() {
		int size = cards.size();
		return size;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This fresh holder is kept only for a newly inflated row; a recycled row replaces it with
		// the holder already stored in its tag.
		CardHeroViewHolder cardHeroViewHolder = new CardHeroViewHolder(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.card_hero_item, null);
			cardHeroViewHolder.cardInfoParent = (RelativeLayout) convertView.findViewById(R.id.card_cardinfo_parent);
			cardHeroViewHolder.cardImage = (ImageView) convertView.findViewById(R.id.card_img);
			cardHeroViewHolder.text = (TextView) convertView.findViewById(R.id.card_text);
			cardHeroViewHolder.topText = (TextView) convertView.findViewById(R.id.card_text_top);
			cardHeroViewHolder.bottomBg = (ImageView) convertView.findViewById(R.id.card_cardinfo_bottom_bg);
			cardHeroViewHolder.starView = (CardStar) convertView.findViewById(R.id.card_cardinfo_bottom_star);
			cardHeroViewHolder.attrImage = (ImageView) convertView.findViewById(R.id.card_cardinfo_bottom_attr);
			cardHeroViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.card_progress);
			convertView.setTag(cardHeroViewHolder);
		} else {
			cardHeroViewHolder = (CardHeroViewHolder) convertView.getTag();
		}
		if (this.cards == null) {
			return null;
		} else {
			int cardStatus = 0;
			if (position < this.cards.size()) {
				cardStatus = this.cards.get(position).getStatus();
			}
			
			if (position < this.cards.size()) {
				// Statuses other than 1, 0, -1 and -2 bind nothing, so a recycled row keeps
				// whatever the previous position showed.
				switch (cardStatus) {
				default:
					break;
				// Ready card: the image, element and stars show, the progress bar is hidden, and a
				// ready tip is shown.
				case 1:
					cardHeroViewHolder.cardInfoParent.setBackgroundResource(R.drawable.card_cardinfo_bg);
					// The view remembers the card it now shows, so a late load for an earlier card
					// is not put into it.
					cardHeroViewHolder.cardImage.setTag(this.cards.get(position).getSrc());
					// Loads the bitmap at the card-info width and height instead of displaying it
					// directly; CardBitmapLoadCallback puts it into the view when the load
					// completes.
					ImageLoader.getInstance().loadImage(
					this.cards.get(position).getSrc(),
					new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.card_cardinfo_width),
					context.getResources().getDimensionPixelSize(R.dimen.card_cardinfo_heigth)),
					imageOptions,
					new CardBitmapLoadCallback(this, cardHeroViewHolder.cardImage));
					cardHeroViewHolder.cardImage.setVisibility(View.VISIBLE);
					cardHeroViewHolder.bottomBg.setVisibility(View.VISIBLE);
					cardHeroViewHolder.starView.setVisibility(View.VISIBLE);
					cardHeroViewHolder.attrImage.setVisibility(View.VISIBLE);
					cardHeroViewHolder.progressBar.setVisibility(View.GONE);
					
					// A missing element name becomes an empty string before it selects the element
					// background and icon resources.
					String element = this.cards.get(position).getTipsData().getElements();
					if (element == null) {
						element = "";
					}
					cardHeroViewHolder.bottomBg.setBackgroundResource(CommonUtils.getElementBgResId(context, element));
					cardHeroViewHolder.attrImage.setBackgroundResource(CommonUtils.getElementIconResId(context, element));
					
					// The star level stays 0 when it is absent or not an integer, and "abc" just
					// logs the exception. A level of 0 or below hides the stars but keeps their
					// space through INVISIBLE.
					int star_level = 0;
					if (this.cards.get(position).getTipsData().getStar_level() != null) {
						try {
							star_level = Integer.parseInt(this.cards.get(position).getTipsData().getStar_level());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					} 
					if(star_level>0){
						cardHeroViewHolder.starView.showStars(star_level);
					}else{
						cardHeroViewHolder.starView.setVisibility(View.INVISIBLE);
					}
					String tipsblue = context.getResources().getString(R.string.card_can_gaip);
					bindStatusText(cardHeroViewHolder.topText, cardHeroViewHolder.text, position, tipsblue);
					break;
				case 0:
					 // Growing card: the same image load as status 1, plus a visible countdown
					 // bar.
					 cardHeroViewHolder.cardImage.setTag(this.cards.get(position).getSrc());
					 ImageLoader.getInstance().loadImage(this.cards.get(position).getSrc(), new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.card_cardinfo_width), context.getResources().getDimensionPixelSize(R.dimen.card_cardinfo_heigth)), this.imageOptions, new CardBitmapLoadCallback(this, cardHeroViewHolder.cardImage));
					 
					
					cardHeroViewHolder.cardInfoParent.setBackgroundResource(R.drawable.card_cardinfo_bg);
					
					cardHeroViewHolder.cardImage.setVisibility(View.VISIBLE);
					cardHeroViewHolder.bottomBg.setVisibility(View.VISIBLE);
					cardHeroViewHolder.starView.setVisibility(View.VISIBLE);
					cardHeroViewHolder.attrImage.setVisibility(View.VISIBLE);
					cardHeroViewHolder.progressBar.setVisibility(View.VISIBLE);
					
					int lastseconds = this.cards.get(position).getLastTime();
					int alltime = this.cards.get(position).getProcess_time();
						String tipsyellow = null;
						// Zero or negative remaining time shows the ready tip. Otherwise the text
						// is m:ss, with the seconds split into tens and units digits, so 125 gives
						// 2:05 and 59 gives 0:59.
						if(lastseconds<=0){
							tipsyellow = context.getResources().getString(R.string.card_can_gaip);
						}else{
							String syminute = String.valueOf(lastseconds / 60);
							int secondsPart = lastseconds % 60;
							String second1 = String.valueOf(secondsPart / 10);
							String second2 = String.valueOf(secondsPart % 10);
							tipsyellow = syminute + ":" + second1 + second2;
						}
						
						
						// Element and star data are read only when the tips record exists; without
						// it the empty element name and zero stars apply.
						String elements = "";
						if (this.cards.get(position).getTipsData() != null) {
							elements = this.cards.get(position).getTipsData().getElements();
						}
						cardHeroViewHolder.bottomBg.setBackgroundResource(CommonUtils.getElementBgResId(this.context, elements));
						cardHeroViewHolder.attrImage.setBackgroundResource(CommonUtils.getElementIconResId(this.context, elements));
						int star_level1 = 0;
						if (this.cards.get(position).getTipsData() != null && this.cards.get(position).getTipsData().getStar_level() != null) {
							try {
								star_level1 = Integer.parseInt(this.cards.get(position).getTipsData().getStar_level());
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						} 
						if(star_level1>0){
							cardHeroViewHolder.starView.showStars(star_level1);
						}else{
							cardHeroViewHolder.starView.setVisibility(View.INVISIBLE);
						}
						
						cardHeroViewHolder.progressBar.setBackgroundColor(android.graphics.Color.TRANSPARENT);
						// A negative full time falls back to 1200 seconds so setMax gets a usable
						// range.
						if (alltime < 0) {
							alltime = 1200;// 20分钟
						}
						
						// Progress is the remaining seconds, so the filled part is the share still
						// to wait: 300 left of 1200 fills a quarter.
						cardHeroViewHolder.progressBar.setMax(alltime);
						cardHeroViewHolder.progressBar.setProgress(lastseconds);
						
						bindStatusText(cardHeroViewHolder.topText, cardHeroViewHolder.text, position, tipsyellow);

					break;
				// Empty slot: only the background and the grow tip show, and every card part is
				// GONE.
				case -1:
					cardHeroViewHolder.cardInfoParent.setBackgroundResource(R.drawable.card_cardinfo_ungrow);
					cardHeroViewHolder.cardImage.setVisibility(View.GONE);
					cardHeroViewHolder.bottomBg.setVisibility(View.GONE);
					cardHeroViewHolder.starView.setVisibility(View.GONE);
					cardHeroViewHolder.attrImage.setVisibility(View.GONE);
					cardHeroViewHolder.progressBar.setVisibility(View.GONE);
					String tips = context.getResources().getString(R.string.card_can_grow);
					bindStatusText(cardHeroViewHolder.topText, cardHeroViewHolder.text, position, tips);
					break;
				// Locked slot: the same hidden layout, with the unopened background and tip.
				case -2:
					cardHeroViewHolder.cardInfoParent.setBackgroundResource(R.drawable.card_cardinfo_unopen);
					cardHeroViewHolder.cardImage.setVisibility(View.GONE);
					cardHeroViewHolder.bottomBg.setVisibility(View.GONE);
					cardHeroViewHolder.starView.setVisibility(View.GONE);
					cardHeroViewHolder.attrImage.setVisibility(View.GONE);
					cardHeroViewHolder.progressBar.setVisibility(View.GONE);
					
					String openTip = context.getResources().getString(R.string.card_unopen);
					
					bindStatusText(cardHeroViewHolder.topText, cardHeroViewHolder.text, position, openTip);
					break;
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Rows 0 to 2 show the tip in the top text and hide the bottom one; later rows do the reverse,
	 * so the first three slots place their tip differently.
	 */
	private static void bindStatusText(TextView topText, TextView text, int position, String tips) {
		if (position < 3) {
			topText.setVisibility(View.VISIBLE);
			topText.setText(tips);
			text.setVisibility(View.GONE);
		} else {
			topText.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			text.setText(tips);
		}
	}
	
}

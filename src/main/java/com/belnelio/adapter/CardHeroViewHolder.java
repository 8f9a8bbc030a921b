/*
 * Holds a card row's child views, looked up once when the row is inflated and reached through the
 * row's tag on reuse; owner is the adapter that created it.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.ui.live.CardStar;

public final class CardHeroViewHolder {

	RelativeLayout cardInfoParent;
	/*卡图*/
	ImageView cardImage;
	/*底部文字*/
	TextView text;

	/*顶部文字*/
	TextView topText;
	 
	/**卡片属性背景*/
	ImageView bottomBg;

	/**卡片星级*/
	CardStar starView;

	/**卡片属性*/
	ImageView attrImage;
	
	/**进度条 */
	ProgressBar progressBar;
	
	final CardHeroAdapter owner;
	
	public CardHeroViewHolder(CardHeroAdapter adapter) {
		this.owner = adapter;
	}
}

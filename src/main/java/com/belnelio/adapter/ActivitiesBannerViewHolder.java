/*
 * Keeps a banner row's image and overlay views so getView looks them up by id only once.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ActivitiesBannerViewHolder {
	ImageView bannerImage;
	TextView layerText;
	final ActivitiesBannerAdapter owner;

	ActivitiesBannerViewHolder(ActivitiesBannerAdapter adapter) {
		this.owner = adapter;
	}
}

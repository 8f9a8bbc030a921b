/*
 * Fills a grid of emotion cells from a list of strings, each used as a key into the GIF
 * DrawableCache. Every cell but the last gets a square animated drawable sized by
 * gif_imageview_w_h; the last cell shows the delete icon as its background. Each inflated view
 * keeps an EmotionViewHolder as its tag so recycled cells reuse the GifImageView.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnelio.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * 表情的adapter
 */
public final class EmotionGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Replaced by the constructor argument; if that is null, getCount reports 0 and no cell is
	 * built.
	 */
	private ArrayList<String> emotions = new ArrayList<String>();
	private float scale = 1.0f;

	public EmotionGridAdapter(Context context, ArrayList<String> emotions,
			float scale) {
		this.context = context;
		this.emotions = emotions;
		this.scale = scale;
	}

	@Override
	public int getCount() {
		return emotions != null ? emotions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return emotions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmotionViewHolder holder = null;
		if (convertView == null) {
			holder = new EmotionViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.emotion_grid_gif, null);
			holder.emotionImage = (GifImageView) convertView
					.findViewById(R.id.emotion_face);
			convertView.setTag(holder);
		} else {
			holder = (EmotionViewHolder) convertView.getTag();
		}
		// 显示图标，最后一项为删除按钮
		if (position < this.emotions.size()
				&& position != this.emotions.size() - 1) {
			// The last position is kept for the delete button: with 21 strings, positions 0–19
			// show GIFs and position 20 shows delete. Width and height read the same dimension, so
			// the drawable is square.
			int width = context.getResources().getDimensionPixelSize(
					R.dimen.gif_imageview_w_h);
			int height = context.getResources().getDimensionPixelSize(
					R.dimen.gif_imageview_w_h);
			pl.droidsonroids.gif.GifDrawable drawable = pl.droidsonroids.gif.DrawableCache.getInstance().getMemoryDrawable(
					this.emotions.get(position), width, height);
			// The background is cleared because a recycled view may have shown the delete icon,
			// which is drawn as background, not as image.
			holder.emotionImage.setBackgroundDrawable(null);
			holder.emotionImage.setImageDrawable(drawable);
		} else {
			Drawable delete = context.getResources()
					.getDrawable(R.drawable.delete);
			// The image is cleared for the opposite reason, so a recycled GIF cell does not keep
			// its animation under the delete icon.
			holder.emotionImage.setImageDrawable(null);
			holder.emotionImage.setBackgroundDrawable(delete);
		}

		return convertView;
	}

}

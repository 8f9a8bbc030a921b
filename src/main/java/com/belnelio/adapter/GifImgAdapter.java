/*
 * Fills an emoji grid with animated GIF cells, where the last cell is a delete button. getView
 * reuses rows through a ViewHolder in the view tag. Each GIF cell gets a GifDrawable from the
 * shared DrawableCache, sized to the square gif_imageview_w_h dimension. The delete cell shows the
 * delete drawable as a background.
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

import pl.droidsonroids.gif.DrawableCache;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifImgAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> gif_info = new ArrayList<String>();
	private float ratio = 1.0f;

	/**
	 * ratio is stored but not read by any method here.
	 */
	public GifImgAdapter(Context c, ArrayList<String> gif_info, float ratio) {
		super();
		mContext = c;
		this.gif_info = gif_info;
		this.ratio = ratio;
	}

	@Override
	public int getCount() {
		// A null list reports zero cells instead of failing.
		return gif_info != null ? gif_info.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return gif_info.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.emotion_grid_gif, null);
			holder.imageView = (GifImageView) convertView.findViewById(R.id.emotion_face);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every index except the last is a GIF. Example: with 21 entries, positions 0 to 19 show
		// GIFs and position 20 shows delete.
		if (position < gif_info.size() && position != gif_info.size() - 1) {
			int width = mContext.getResources().getDimensionPixelSize(R.dimen.gif_imageview_w_h);
			int height = mContext.getResources().getDimensionPixelSize(R.dimen.gif_imageview_w_h);
			GifDrawable gifImgDraw = DrawableCache.getInstance().getMemoryDrawable(gif_info.get(position), width, height);
			// The background is cleared and the image set together, because a recycled cell that
			// was the delete button would otherwise show both.
			holder.imageView.setBackgroundDrawable(null);
			holder.imageView.setImageDrawable(gifImgDraw);
		} else {
			Drawable draw = mContext.getResources().getDrawable(R.drawable.delete);
			// Going the other way, the image is cleared so an old GIF can't sit over the delete
			// background.
			holder.imageView.setImageDrawable(null);
			holder.imageView.setBackgroundDrawable(draw);
		}
		return convertView;
	}

	public final class ViewHolder {
		private GifImageView imageView;
	}
}

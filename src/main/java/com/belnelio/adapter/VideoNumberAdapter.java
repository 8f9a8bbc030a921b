/*
 * Shows purchasable video numbers in a grid, one cell per VieoNumber, with its good id, its coin
 * price followed by "金币", and a buy button. Every buy button shares the click listener given by
 * the caller and carries its own VieoNumber as its tag, so the listener learns which number to
 * buy. The inflater is created once from the activity, and each cell keeps a VideoNumberViewHolder
 * as its tag.
 */
package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.VideoNumberBean;
import com.belnelio.ui.hall.EamiActivity;

import java.util.ArrayList;

/**
 * 视频编号列表的适配器
 */
public final class VideoNumberAdapter extends BaseAdapter {
	
	/**
	 * Created once in the constructor and reused for every cell.
	 */
	private LayoutInflater inflater = null;
	private ArrayList<VideoNumberBean.VieoNumber> goods;
	private EamiActivity activity;
	private View.OnClickListener clickListener;
	@SuppressWarnings("unused")
	private int selectedPosition = -1;
	public VideoNumberAdapter(ArrayList<VideoNumberBean.VieoNumber> goods,
			EamiActivity activity, View.OnClickListener clickListener) {
		this.goods = goods;
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoNumberViewHolder holder=null;
		if (convertView == null) {
			holder = new VideoNumberViewHolder(this);
			convertView = inflater.inflate(R.layout.gridview_item, null);

			holder.goodId = (TextView) convertView.findViewById(R.id.number);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.numbermoney);
			holder.buyButton = (Button) convertView
					.findViewById(R.id.buySunBtn1);
			convertView.setTag(holder);
		}else {
			holder=(VideoNumberViewHolder) convertView.getTag();
		}
		// 商品Id
		holder.goodId.setText(goods.get(position).getGoodid());
		// 商品金币价格
		holder.moneyText.setText(goods.get(position).getCoin()+"金币");
		// 按钮携带对应的商品
		holder.buyButton.setTag(goods.get(position));
		

		// The listener is reattached on each bind; the item it acts on comes from the button's
		// tag, which was just set for this position.
		holder.buyButton.setOnClickListener(clickListener);
		
		return convertView;
	}

}

/*
 * Lists CouponRetBean entries, each row showing an expiry line, a numbered label and a selection
 * mark, and reuses rows through RebateViewHolder. The list is held by reference and read on every
 * getCount and getView call.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.CouponRetBean;

import java.util.ArrayList;

public final class RebateAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<CouponRetBean> rebates;
	
	public RebateAdapter(Context context,ArrayList<CouponRetBean> rebates){
		this.context = context;
		this.rebates = rebates;
	}
	
    @Override
    public int getCount() {
        return rebates.size();
    }

    @Override
    public Object getItem(int position) {
        return rebates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RebateViewHolder holder;
        if (convertView == null) {
            holder = new RebateViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rebate, null);
            holder.dateText = (TextView)convertView.findViewById(R.id.rebatedate);
            holder.chooseIcon = (ImageView)convertView.findViewById(R.id.rebatechoose);
            holder.amountText = (TextView)convertView.findViewById(R.id.rebateNum);
            convertView.setTag(holder);
        } else {
            holder = (RebateViewHolder)convertView.getTag();
        }
        holder.dateText.setText(context.getString(R.string.effectivedate)+rebates.get(position).getExpire());
        // The label number is the row position plus one, so the third row shows 3, whatever the
        // bean contains.
        holder.amountText.setText(context.getString(R.string.mobilerebate)+(position+1));
        if(rebates.get(position).isSelect){
        	holder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
        	// INVISIBLE rather than GONE keeps the mark's space, so rows line up whether selected
        	// or not.
        	holder.chooseIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}

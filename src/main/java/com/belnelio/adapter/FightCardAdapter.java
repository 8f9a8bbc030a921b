/*
 * Shows a grid of fight-card slots, and each slot is drawn from its fight_flag. A filled slot
 * shows the hero picture with a change prompt, an empty slot shows an add prompt, and a locked
 * slot shows no text. Cells are recycled through a FightCardViewHolder stored in the view tag.
 * Hero pictures load asynchronously through the ImageLoader singleton, using display options built
 * around the default head.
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
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public final class FightCardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> cards;
    private DisplayImageOptions defaultImage;
    private int selectedSlot;

    public FightCardAdapter(final Context context, final ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> cards,final int slot) {
        // Display options built from the default head drawable and passed with every hero picture
        // load.
        defaultImage = CommonUtils.buildDisplayOptions(R.drawable.card_default_head);
        this.context = context;
        this.cards = cards;
        this.selectedSlot = slot;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards != null ? cards.get(position) : Integer.valueOf(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FightCardViewHolder holder;
        if (convertView == null) {

            holder = new FightCardViewHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.card_fight_grid_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.card_fight_img);
            holder.infoText = (TextView) convertView.findViewById(R.id.card_info_tv);
            convertView.setTag(holder);
        } else {
            holder = (FightCardViewHolder) convertView.getTag();
        }
        
        if(position < cards.size()){
            // Reset to visible first because a recycled cell may come from a locked slot, which
            // hides the text.
            holder.infoText.setVisibility(View.VISIBLE);
            final String flag = cards.get(position).getFight_flag();
            // The literal is compared first, so a null flag falls through to the last branch
            // instead of throwing.
            if("has".equals(flag)){
                String imgUrl = cards.get(position).getHero_img();
                // An empty hero URL shows the default head image.
                if(null != imgUrl && !"".equals(imgUrl)){
                    ImageLoader.getInstance().displayImage(imgUrl, holder.image, defaultImage);
                }else{
                    // Cancelling the pending load stops an earlier request for this recycled
                    // ImageView from replacing the default head when it finishes.
                    ImageLoader.getInstance().cancelDisplayTask(holder.image);
                    holder.image.setImageResource(R.drawable.card_default_head);
                }

                holder.infoText.setText(context.getResources().getString(R.string.click_change));
            }else if("unAdd".equals(flag)){
                holder.image.setImageResource(R.drawable.card_fight_unadd);
                holder.infoText.setText(context.getResources().getString(R.string.click_add));
            }else{
                // Any other flag, null included, is drawn as a locked slot.
                holder.image.setImageResource(R.drawable.card_fight_unopen);
                holder.infoText.setVisibility(View.INVISIBLE);
            }
        }
        
        return convertView;
    }
}

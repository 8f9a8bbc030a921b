/*
 * Supplies the bottom tab bar's icon cells, one per entry of the normal icon array. The cell at
 * the selected index is drawn with its highlighted icon and every other cell with its normal icon.
 * The hall activity calls setSelection to move the highlight, which stores the new index and
 * rebinds every cell.
 */
package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.hall.HallActivity;

public final class BottomIconAdapter extends BaseAdapter
{
  private int tabIndex;
  private int selectedIndex;
  private int[] normalIcons;
  private int[] selectedIcons;
  private HallActivity activity;

  /**
   * normalIcons and selectedIcons are read at the same index, so selectedIcons needs at least as
   * many entries as normalIcons.
   */
  public BottomIconAdapter(HallActivity activity, int[] normalIcons, int[] selectedIcons, int tabIndex, int selectedIndex)
  {
    this.activity = activity;
    this.normalIcons = normalIcons;
    this.selectedIcons = selectedIcons;
    this.tabIndex = tabIndex;
    this.selectedIndex = selectedIndex;
  }

  @Override
  public final int getCount()
  {
    // The cell count comes from normalIcons alone.
    return this.normalIcons.length;
  }

  @Override
  public final Object getItem(int position)
  {
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageTextViewHolder holder = null;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_buttom, null);
      holder = new ImageTextViewHolder(this);
      holder.image = ((ImageView)convertView.findViewById(R.id.imgbottomicon));
      holder.text = ((TextView)convertView.findViewById(R.id.tvbottomnum));
      convertView.setTag(holder);
    }
    // The tag is read on both paths, so new and recycled cells are bound the same way.
    holder = (ImageTextViewHolder)convertView.getTag();
    // With selectedIndex 2, cell 2 gets selectedIcons[2] and every other cell gets its normalIcons
    // entry.
    if (this.selectedIndex == position)
      holder.image.setImageResource(this.selectedIcons[position]);
    else
      holder.image.setImageResource(this.normalIcons[position]);
    return convertView;
  }

  public final void setSelection(int tabIndex, int selectedIndex)
  {
    this.tabIndex = tabIndex;
    this.selectedIndex = selectedIndex;
    // Rebinding makes the cell that was highlighted before switch back to its normal icon.
    super.notifyDataSetChanged();
  }
}

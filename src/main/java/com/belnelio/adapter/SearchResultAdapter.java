/*
 * Binds search results into rows with an avatar, a grade icon, a nickname and a play button. The
 * avatar loads through the shared image loader with round display options and falls back to a
 * default image when there is no address. The grade icon comes from CommonUtils, chosen by the
 * result's mclass value. The play button appears only for online users, and tapping it sends that
 * result to the SearchActivity through SearchResultClickListener.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.SearchResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public final class SearchResultAdapter extends BaseAdapter
{
  /**
   * Package-visible so SearchResultClickListener can read the chosen entry.
   */
  ArrayList<SearchResponse.SearchInfo> results;
  /**
   * Must be a SearchActivity, because SearchResultClickListener casts it to one when the play
   * button is tapped.
   */
  Context context;
  private ImageLoader imageLoader = null;
  private DisplayImageOptions displayOptions;

  public SearchResultAdapter(ArrayList<SearchResponse.SearchInfo> list, Context context)
  {
    this.context = context;
    this.results = list;
    this.displayOptions = CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
    this.imageLoader = ImageLoader.getInstance();
  }

  @Override
  public final int getCount()
  {
    return this.results.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.results.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    SearchResultHolder holder = null;
    if (convertView == null)
    {
      holder = new SearchResultHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.search_result_item, null);
      holder.anchorImage = ((ImageView)convertView.findViewById(R.id.anchorimg));
      holder.playImage = ((ImageView)convertView.findViewById(R.id.playimg));
      holder.gradeImage = ((ImageView)convertView.findViewById(R.id.grade));
      holder.nameText = ((TextView)convertView.findViewById(R.id.anchorname));
      convertView.setTag(holder);
    }

    holder = (SearchResultHolder)convertView.getTag();
    SearchResponse.SearchInfo faceInfo = this.results.get(position);
    String faceUrl = faceInfo.getFace_url();

    // Null or empty face URLs skip the image request and show the default avatar.
    if ((faceUrl != null) && (faceUrl.length() > 0))
      this.imageLoader.displayImage(faceUrl, holder.anchorImage, this.displayOptions);
    else
    {
      // Cancelling first stops an earlier load started for this recycled view from later replacing
      // the default avatar.
      this.imageLoader.cancelDisplayTask(holder.anchorImage);
      holder.anchorImage.setImageResource(R.drawable.fans_icon_bg);
    }

    int grade = this.results.get(position).getMclass();
    Drawable gradeDrawable = CommonUtils.getEmceeGradeDrawable(grade, this.context);
    // The grade drawable is set as the view's background, not as its image.
    holder.gradeImage.setBackgroundDrawable(gradeDrawable);

    SearchResponse.SearchInfo nameInfo = this.results.get(position);

    String rawNickname = nameInfo.getNick_name();
    // Whitespace is removed from the nickname before it is displayed.
    String nickname = CommonUtils.removeWhitespace(rawNickname);
    holder.nameText.setText(nickname);
    this.context.getString(R.string.roomid);
    // Any non-zero online value counts as online and shows the play button; zero hides it with
    // GONE, so it takes no space.
    if (this.results.get(position).getIs_online() != 0)
    {
      holder.playImage.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.playImage.setVisibility(View.GONE);
    }
    // The listener is rebuilt on every bind, so a recycled row reports its current position.
    holder.playImage.setOnClickListener(new SearchResultClickListener(this, position));
    return convertView;
  }
}

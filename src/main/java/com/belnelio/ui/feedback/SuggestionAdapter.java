package com.belnelio.ui.feedback;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.GetSuggResponse;

import java.util.ArrayList;
import java.util.regex.Matcher;

final class SuggestionAdapter extends SimpleAdapter {
	
	public SuggestionAdapter(FeedbackActivity context,FeedbackActivity context2) {
		// The base SimpleAdapter gets no data or keys. The row count and views come entirely from
		// the overrides below.
		super(context2, null, 0, null, null);
		activity = context;
		this.context = context2;
	}

	final FeedbackActivity activity;
	FeedbackActivity context = null;
	ArrayList<GetSuggResponse.SuggestInfo> items = new ArrayList<GetSuggResponse.SuggestInfo>();

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final View getView(int position, View contentView, ViewGroup parent) {
		// Each call inflates a fresh row and ignores the recycled contentView, so a row never
		// keeps the layout of the other sender type.
		SuggestionViewHolder holder = new SuggestionViewHolder(activity);
		if(items.get(position).getFuid().equals(String.valueOf(activity.userId))){
			contentView = LayoutInflater.from(context).inflate(
					R.layout.feedback_sug_list_item_me,null);
		}else{
			contentView = LayoutInflater.from(context).inflate(
					R.layout.feedback_sug_list_item_other,null);
		}
		holder.timeView = (TextView) contentView.findViewById(R.id.time);
		holder.messageView = (TextView) contentView.findViewById(R.id.msg);
		contentView.setTag(holder);
		if (position < items.size()) {
			GetSuggResponse.SuggestInfo suggInfo = items.get(position);
			holder.timeView.setText(suggInfo.getTimeline());
			String content = suggInfo.getContent();
			if(content != null){
				if(content.contains("http://")){
					int start;
					SpannableString ss = new SpannableString(content);
					String tagName = content;
					int end = 0;
					while(tagName.contains("http://")){
						Matcher matcher = FeedbackActivity.matchUrl(tagName);
						if (matcher == null || !matcher.find()) {
							break;
						}
						start = matcher.start();
						String url = content.substring(start+end, matcher.end()+end);									
						ss.setSpan(new URLSpan(url), start+end, matcher.end()+end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_blue_color)), start+end, matcher.end()+end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						end +=matcher.end();
						tagName = content.substring(end, content.length());
					}
					holder.messageView.setText(ss);
					// The URLSpans respond to taps only when this movement method is set.
					holder.messageView.setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					holder.messageView.setText(content);
				}
			}
		}
		
		return contentView;
	}

}

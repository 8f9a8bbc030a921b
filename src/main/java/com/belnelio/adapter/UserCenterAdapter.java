/*
 * Lists user-center events in two row layouts. Events with an empty master image get a point row
 * with a fixed blue dot, and the others get a head row whose avatar loads from the URL. Content is
 * rendered as HTML through SizedImageGetter, and formatTime turns add_time into a 今天HH:mm or
 * year.month.day label. Declaring two view types makes ListView pass back only a convertView of
 * the same type, so the tag cast in getView picks the right holder.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.UserCenterResponse.UserCenter.UserCenterEvent;
import com.belnelio.view.SizedImageGetter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public final class UserCenterAdapter extends BaseAdapter {

	private Context context =null;
	private ArrayList<UserCenterEvent> items;
	
	private ImageLoader imageLoader = null;
	private DisplayImageOptions displayOptions;
	
	// 时间格式
	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatHolder();
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateOnlyFormatHolder();	
	
	private float scale =0;
	private int avatarWidth = 40;
	private int avatarHeight = 20;
	
	final int viewTypePoint = 0;
	final int viewTypeHead = 1;
	
	public UserCenterAdapter(Context context,ArrayList<UserCenterEvent> items,float scale){
		this.context = context;
		this.items = items;
		this.scale = scale;
		// The screen scale is applied once to the base size of 40 by 20 and truncated toward zero,
		// so a scale of 1.5 gives 60 by 30.
		avatarWidth = (int) (avatarWidth * this.scale);
		avatarHeight = (int) (avatarHeight * this.scale);
		// Head avatars fall back to the card_bag_head drawable when a load fails and are cached in
		// memory and on disc.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.card_bag_head)
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new SimpleBitmapDisplayer())
			.build();
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getItemViewType(int position) {
		UserCenterEvent item = items.get(position);
		// Only an exactly empty master_img selects the point row; any other value, even
		// whitespace, gets a head row.
		if(item.getMaster_img().equals("")){
			return viewTypePoint;
		}
		return viewTypeHead;
	}
	
	// 获取列表项类型数
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each holder variable is set only for the row's own type, so the switch below uses just
		// the one that was filled.
		int viewType = getItemViewType(position);
		UserCenterViewHolder headViewHolder = null;
		UserCenterViewHolder pointViewHolder = null;
		if(convertView == null){
			// 创建视图列表布局项
			switch(viewType){
				case 0:
					convertView = LayoutInflater.from(context).inflate(R.layout.usercenter_list_item_point,null);
			        pointViewHolder = new UserCenterViewHolder(this);
			        pointViewHolder.headImage = (ImageView) convertView.findViewById(R.id.item_head);
			        pointViewHolder.messageText = (TextView) convertView.findViewById(R.id.item_msg);
			        pointViewHolder.timeText = (TextView) convertView.findViewById(R.id.item_time);
			        convertView.setTag(pointViewHolder);
			        break;
				 case 1:
					 convertView = LayoutInflater.from(context).inflate(R.layout.usercenter_list_item_head,null);
				        headViewHolder = new UserCenterViewHolder(this);
				        headViewHolder.headImage = (ImageView) convertView.findViewById(R.id.item_head);
				        headViewHolder.messageText = (TextView) convertView.findViewById(R.id.item_msg);
				        headViewHolder.timeText = (TextView) convertView.findViewById(R.id.item_time);
				        convertView.setTag(headViewHolder);
					break;
			}
		}else{
			switch(viewType){
				case 0:
					pointViewHolder = (UserCenterViewHolder) convertView.getTag();
					break;
				 case 1:
					 headViewHolder = (UserCenterViewHolder) convertView.getTag();
					break;
			}
		}
		
		if (position < items.size()) {
			String time = formatTime(items.get(position).getAdd_time());
			switch(viewType){
				case 0:
					pointViewHolder.headImage.setImageResource(R.drawable.header_blue_point);
					pointViewHolder.timeText.setText(time);
					
					// Passes user_level_default and the scaled avatar size to SizedImageGetter for
					// images in the HTML content; no tag handler is given.
					pointViewHolder.messageText.setText(Html.fromHtml(items.get(position).getContent(),new SizedImageGetter(context.getResources().getDrawable(R.drawable.user_level_default),pointViewHolder.messageText,avatarWidth,avatarHeight),null));
					break;
				 case 1:
					 String headurl = items.get(position).getMaster_img();
					 // displayImage binds the URL to this recycled ImageView, and a failed load
					 // shows the fallback set in the constructor.
					 imageLoader.displayImage(headurl, headViewHolder.headImage, displayOptions);
					 headViewHolder.timeText.setText(time);
					 
					 headViewHolder.messageText.setText(Html.fromHtml(items.get(position).getContent(),new SizedImageGetter(context.getResources().getDrawable(R.drawable.user_level_default),headViewHolder.messageText,avatarWidth,avatarHeight),null));
				   break;
			}
		}
		return convertView;
	}
	
	@SuppressWarnings("deprecation")
	private static String formatTime(String timestamp) {
		if (timestamp == null || "".equals(timestamp)) {
			return "";
		}

		// 时间显示格式
		String time = "";
		Date date = null;
		Date nowDate = new Date();
		SimpleDateFormat format;
		// A timestamp that doesn't parse as a full date-time leaves date null, which counts as not
		// today and falls to the date-only branch.
		date = parseDateTime(timestamp);

		// Days are compared by their yyyy-MM-dd text in the default time zone, so 23:59 yesterday
		// and 00:01 today differ.
		boolean isSameDay = date != null
				&& dateFormat.get().format(nowDate)
						.equals(dateFormat.get().format(date));

		int year = 0;
		int month = 0;
		int data = 0;

		// Today: the hour and minute keep their leading zeros after 今天, so 09:05 becomes 今天09:05.
		if (isSameDay) {
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date d = format.parse(timestamp);
				SimpleDateFormat sdf = new SimpleDateFormat("HH");
				time = "今天" + sdf.format(d) + ":";
				sdf = new SimpleDateFormat("mm");
				time += sdf.format(d);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			// Other days: only the date prefix is parsed, and year, month and day print as
			// integers, so month 03 and day 07 show as 3.7 after the year; a parse failure leaves
			// the label empty.
			format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date d = format.parse(timestamp);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
				String xx = sdf.format(d);
				year = Integer.parseInt(xx);
				sdf = new SimpleDateFormat("MM");
				month = Integer.parseInt(sdf.format(d));
				sdf = new SimpleDateFormat("dd");
				data = Integer.parseInt(sdf.format(d));

				time = year + "." + month + "." + data;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return time;
	}
	
	/**
	 * Returns null instead of throwing when the text isn't in yyyy-MM-dd HH:mm:ss form, using this
	 * thread's own formatter.
	 */
	private static Date parseDateTime(String det) {
		try {
			return dateTimeFormat.get().parse(det);
		} catch (ParseException e) {
		}
		return null;
	}
	
}

/*
 * Shows a list of UserCenterEvent history entries, each with a dot, a time and HTML content on a
 * background. Rows alternate by position: even positions use the red dot, red time and first
 * background, and odd positions the yellow set. Times go through formatEventTime, which uses
 * per-thread formatters to tell whether an entry is from today. It then prints either a
 * today-prefixed hour and minute or a dotted year, month and day.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.UserCenterResponse.UserCenter.UserCenterEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 历史记录页面使用的适配器
 */
public final class UserCenterHistoryAdapter extends BaseAdapter {

    /**
     * Per-thread full date-time formatter used by parseDateTime; there is one per thread because
     * SimpleDateFormat is not thread-safe.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatLocal();

    /**
     * Per-thread day-only formatter, used to compare the event's day with the current day.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatLocal();

    // 普通类型
    final int typeNormal = 0;

    // 特殊类型
    final int typeSpecial = 1;

    private Context context;

    // 历史记录集合
    private ArrayList<UserCenterEvent> events;

    // 历史记录适配器构造方法
    public UserCenterHistoryAdapter(Context context,
                                    ArrayList<UserCenterEvent> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据头像地址是否存在判断如何显示
        UserCenterEvent uInfo = this.events.get(position);
        // Both branches return typeNormal, so every row is inflated and bound as the normal type.
        if (uInfo.getMaster_img().equals("")) {
            // 如果当前记录没有主播头像则将这个图片显示成普通图片
            return typeNormal;
        } else {
            // 如果有主播 图片地址则是显示普通类型
            return typeNormal;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // The events list must not be null; its size is the row count.
        return this.events.size();
    }

    @Override
    public Object getItem(int position) {
        return this.events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        HistoryViewHolder holder = null;
        if (convertView == null) {
            // Only typeNormal builds a row: the layout is inflated without a parent and its views
            // are cached in a HistoryViewHolder tag.
            switch (rowType) {
                case typeNormal:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.my_usercenter_history_item, null);
                    holder = new HistoryViewHolder(this);
                    holder.pointImage = (ImageView) convertView
                            .findViewById(R.id.item_point);
                    holder.mainLayout = (LinearLayout) convertView
                            .findViewById(R.id.item_main);
                    holder.contentText = (TextView) convertView
                            .findViewById(R.id.item_content);
                    holder.timeText = (TextView) convertView
                            .findViewById(R.id.item_time);

                    convertView.setTag(holder);
                    break;

            }
        } else {
            switch (rowType) {
                case typeNormal:
                    holder = (HistoryViewHolder) convertView.getTag();
                    break;

            }
        }
        // 如果当前位置小于历史记录的大小
        if (position < this.events.size()) {
            // An empty or missing add time gives an empty time string.
            String time = formatEventTime(this.events.get(position)
                    .getAdd_time());

            // Even and odd positions alternate colours, e.g. position 0 gets the red dot and
            // position 1 the yellow; the content is parsed as HTML on every bind.
            switch (rowType) {
                case typeNormal:
                    // 是偶数
                    if (position % 2 == 0) {

                        // 显示 红点
                        holder.pointImage
                                .setImageResource(R.drawable.my_history_point1);
                        // 显示时间
                        holder.timeText.setText(time);
                        // 给时间设置颜色
                        holder.timeText.setTextColor(context.getResources()
                                .getColor(R.color.my_usercenter_red_color));
                        // 设置内容 但是必须是转换html的显示
                        holder.contentText.setText(Html.fromHtml(this.events
                                .get(position).getContent()));

                        // 设置主要 内容
                        holder.mainLayout
                                .setBackgroundResource(R.drawable.my_history_content1);

                    } else {
                        // 显示 黄点
                        holder.pointImage
                                .setImageResource(R.drawable.my_history_point2);
                        // 显示时间
                        holder.timeText.setText(time);
                        // 给时间设置颜色
                        holder.timeText
                                .setTextColor(context
                                        .getResources()
                                        .getColor(
                                                R.color.my_usercenter_yellow_color));
                        // 设置内容 但是必须是转换html的显示
                        holder.contentText.setText(Html.fromHtml(this.events
                                .get(position).getContent()));

                        // 设置主要 内容
                        holder.mainLayout
                                .setBackgroundResource(R.drawable.my_history_content2);

                    }
                case typeSpecial:
                    // 	不做处理
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    private static String formatEventTime(String rowDate) {
        // Null or empty input returns an empty string without any parsing.
        if (rowDate == null || "".equals(rowDate)) {
            return "";
        }

        String dstDate;
        SimpleDateFormat sdf;

        // A null result here, from text that doesn't match the full date-time pattern, counts as
        // not today.
        Date tempDate = parseDateTime(rowDate);
        String currentDate = dateFormat.get().format(new Date());
        boolean showDay = false;

        // An entry counts as today when both dates format to the same day string in the default
        // time zone.
        if (tempDate != null && currentDate.equals(dateFormat.get().format(tempDate))) {
            showDay = true;
        }

        if (showDay) {
            // The today branch parses again with the full pattern and keeps a two-digit hour and
            // minute, e.g. hour 9 and minute 5 print as 09:05 after the 今天 prefix.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(rowDate);

                sdf = new SimpleDateFormat("HH");
                String hour = sdf.format(date);

                sdf = new SimpleDateFormat("mm");
                String minute = sdf.format(date);

                dstDate = "今天" + hour + ":" + minute;
            } catch (ParseException e) {
                // A failed parse prints the stack trace and returns an empty string.
                e.printStackTrace();
                dstDate = "";
            }
        } else {
            // Other days parse only the leading year, month and day, so a value with no time part
            // still formats here.
            sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date date = sdf.parse(rowDate);
                sdf = new SimpleDateFormat("yyyy");
                int year = Integer.parseInt(sdf.format(date));

                sdf = new SimpleDateFormat("MM");
                int month = Integer.parseInt(sdf.format(date));

                sdf = new SimpleDateFormat("dd");
                int day = Integer.parseInt(sdf.format(date));

                // Parsing to int drops leading zeros, so month 03 and day 07 print as 3 and 7
                // between the dots.
                dstDate = year + "." + month + "." + day;

            } catch (ParseException e) {
                e.printStackTrace();
                dstDate = "";
            }
        }

        return dstDate;
    }

    private static Date parseDateTime(String date) {
        // Returns null instead of throwing when the text doesn't match the pattern.
        Date data = null;
        try {
            data = dateTimeFormat.get().parse(date);
        } catch (ParseException e) {

        }
        return data;
    }
}

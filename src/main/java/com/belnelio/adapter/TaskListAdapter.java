/*
 * Lists tasks as rows whose look depends on status: status 0 rows get one of five colour styles
 * built in the constructor, and status 1 rows get a fixed finished look. getTaskItemStyle gives
 * each position a random style that has not been used yet and remembers it for that position, so a
 * row keeps its colours when it scrolls back into view. Once every style has been handed out, new
 * positions fall back to their position modulo the style count. Each row's click goes to a
 * TaskClickListener.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.TaskInfo;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class TaskListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ImageLoader imageLoader = null;
    private ArrayList<TaskInfo> tasks;
    private DisplayImageOptions defaultIcon;
    /**
     * Order matters, because getView's fallback indexes this list by position and getTaskItemStyle
     * indexes it by a random probe.
     */
    private ArrayList<TaskItemStyle> taskStyles = new ArrayList<TaskItemStyle>();
    /**
     * Maps each position to its style; only the random branch of getTaskItemStyle fills it.
     */
    private HashMap<Integer,TaskItemStyle> styleByPosition = new HashMap<Integer,TaskItemStyle>();
    /**
     * List indices already handed out, so through the random branch each style goes to at most one
     * position.
     */
    private ArrayList<Integer> usedStyleIndices = new ArrayList<Integer>();
    private Context context;
    
    public TaskListAdapter(final ArrayList<TaskInfo> tasks,final Context context){
        this.tasks = tasks;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        defaultIcon = CommonUtils.buildDisplayOptions(R.drawable.task_default_icon);
        imageLoader = ImageLoader.getInstance();
        
        Resources res = this.context.getResources();
        TaskItemStyle style = null;
        style = new TaskItemStyle(this);
        style.backgroundColor = res.getColor(R.color.tasklist_item_bk_color1);
        style.contentTextColor = res.getColor(R.color.tasklist_item_contenttext_color1);
        style.separatorResId = R.drawable.tasklist_seperator_orange;
        style.tag = "other";
        style.index = 1;
        taskStyles.add(style);
        
        style = new TaskItemStyle(this);
        style.backgroundColor = res.getColor(R.color.tasklist_item_bk_color2);
        style.contentTextColor = res.getColor(R.color.tasklist_item_contenttext_color2);
        style.separatorResId = R.drawable.tasklist_seperator_red;
        style.tag = "other";
        style.index = 2;
        taskStyles.add(style);
        
        style = new TaskItemStyle(this);
        style.backgroundColor = res.getColor(R.color.tasklist_item_bk_color3);
        style.contentTextColor = res.getColor(R.color.tasklist_item_contenttext_color3);
        style.separatorResId = R.drawable.tasklist_seperator_green;
        style.tag = "other";
        style.index = 3;
        taskStyles.add(style);
        
        style = new TaskItemStyle(this);
        style.backgroundColor = res.getColor(R.color.tasklist_item_bk_color4);
        style.contentTextColor = res.getColor(R.color.tasklist_item_contenttext_color4);
        style.separatorResId = R.drawable.tasklist_seperator_purple;
        style.tag = "other";
        style.index = 4;
        taskStyles.add(style);
        
        // The fifth style reuses the third style's colours and separator but has its own tag and
        // index, so its background is the shape_corner5 drawable.
        style = new TaskItemStyle(this);
        style.backgroundColor = res.getColor(R.color.tasklist_item_bk_color3);
        style.contentTextColor = res.getColor(R.color.tasklist_item_contenttext_color3);
        style.separatorResId = R.drawable.tasklist_seperator_green;
        style.tag = "weixin";
        style.index = 5;
        taskStyles.add(style);
    };
    
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(final int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView,final ViewGroup parent) {
        TaskViewHolder holder;
        if(convertView == null){
            holder = new TaskViewHolder(this);
            convertView = inflater.inflate(R.layout.tasklist_item_layout, null);
            holder.title = (TextView)convertView.findViewById(R.id.taskTitle);
            holder.content = (TextView)convertView.findViewById(R.id.taskContent);
            holder.separator = (ImageView)convertView.findViewById(R.id.taskSeperator);
            holder.icon = (ImageView)convertView.findViewById(R.id.taskIcon);
            convertView.setTag(holder);
        }else{
            holder = (TaskViewHolder)convertView.getTag();
        }
        
        if(tasks != null){
            TaskInfo mTask = tasks.get(position);
            if(mTask != null){
                holder.title.setText(mTask.getTitle());
                holder.content.setText(mTask.getContent());
                
                // Status 0 rows take a colour style and load the task's own image; status 1 rows
                // use the fixed finished drawables.
                if(mTask.getStatus() == 0){
                    TaskItemStyle style = getTaskItemStyle(position,"other");
                    // With no style left, the row reuses one of the styles, chosen by position.
                    if(style == null){
                        // Example: with all five styles used, position 7 gets taskStyles.get(7 %
                        // 5), the third style. This fallback is not stored in styleByPosition.
                        style = taskStyles.get(position % taskStyles.size());
                    }
                    // The background is looked up by name; for example, style index 3 resolves the
                    // drawable named shape_corner3.
                    convertView.setBackgroundDrawable(context.getResources().getDrawable(context.getResources().getIdentifier("shape_corner" + style.index, "drawable", context.getPackageName())));
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                    holder.content.setTextColor(style.contentTextColor);
                    holder.separator.setImageResource(style.separatorResId);
                    imageLoader.displayImage(mTask.getImg(), holder.icon ,defaultIcon);
                }else if(mTask.getStatus() == 1){
                    holder.title.setTextColor(context.getResources().getColor(R.color.txtcolor));
                    holder.content.setTextColor(context.getResources().getColor(R.color.txtcolor));
                    holder.separator.setImageResource(R.drawable.tasklist_seperator_black);
                    // Cancelling first stops a pending icon load for this recycled ImageView from
                    // replacing the finished icon.
                    imageLoader.cancelDisplayTask(holder.icon);
                    holder.icon.setImageResource(R.drawable.task_finished_icon);
                    convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.task_finished_item_bk));
                }
                // A new listener is attached on every call, so a recycled row clicks through to
                // the task it now shows.
                convertView.setOnClickListener(new TaskClickListener(this, mTask));
            }
        }
        return convertView;
    }
    
    /**
     * Returns null when there are no styles or the "other" search finds none free. It also returns
     * null for any uncached position whose tag is neither "other" nor "weixin".
     */
    private TaskItemStyle getTaskItemStyle(int position, String preferTag){
        if(taskStyles == null || taskStyles.size() == 0) {
            return null;
        }
        TaskItemStyle foundStyle = styleByPosition.get(position);
        if(foundStyle == null) {
            //random
            if("other".equals(preferTag)){
                // Starts at a random index in 0..4 and probes forward with wraparound: rand 37
                // gives 37 % 5 = 2, and if 2 is taken it tries 3, 4, 0, 1, stopping after five
                // tries. The probe ignores each style's tag, so the fifth style can be chosen too.
                int rand = (int) (Math.random()*100);
                int index = rand % taskStyles.size();
                for(int i=0;i<taskStyles.size();i++){
                    if(!usedStyleIndices.contains(index)){
                        usedStyleIndices.add(index);
                        styleByPosition.put(position, taskStyles.get(index));
                        return taskStyles.get(index);
                    }else{
                        index++;
                        if(index == taskStyles.size()){
                            index = 0;
                        }
                    }
                }
            }else if("weixin".equals(preferTag)){
                // Returns the first "other"-tagged style without recording it, or the first style
                // if none has that tag.
                for(int i=0;i<taskStyles.size();i++){
                    if(taskStyles.get(i).tag.equals("other")){
                        return taskStyles.get(i);
                    }
                }
                return taskStyles.get(0);
            }
        }else{
            return foundStyle;
        }
        return null;
    }
}

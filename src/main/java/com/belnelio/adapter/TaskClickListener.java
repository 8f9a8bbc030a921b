/*
 * Click handler for a task row. It captures one task and passes it to the rewards fragment's
 * shared instance, but only while the task's status is 0.
 */
package com.belnelio.adapter;

import android.view.View;

import com.belnelio.bean.http.TaskInfo;
import com.belnelio.ui.hall.GetWardsFragment;

final class TaskClickListener implements View.OnClickListener{
    private final TaskInfo taskInfo;
    final TaskListAdapter adapter;
    
    TaskClickListener(final TaskListAdapter adapter, final TaskInfo task){
        this.adapter = adapter;
        this.taskInfo = task;
    }

    @Override
    public void onClick(View v) {
        if(taskInfo.getStatus() == 0){
            GetWardsFragment.getInstance().onTaskClick(this.taskInfo);
        }
    }
}

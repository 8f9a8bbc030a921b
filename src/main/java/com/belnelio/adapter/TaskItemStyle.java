/*
 * One colour scheme for a task row; index selects the matching shape_corner background drawable.
 */
package com.belnelio.adapter;

final class TaskItemStyle{
    int backgroundColor;
    int contentTextColor;
    int separatorResId;
    String tag;
    int index;
    final TaskListAdapter adapter;
    
    TaskItemStyle(final TaskListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}

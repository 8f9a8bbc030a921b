package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views for both slots of one row: fields ending in 1 bind the row's first user, and fields ending
 * in 2 bind the second.
 */
final class SearchHotGirlsViewHolder {
	//第一项
	 /*Item布局*/
    RelativeLayout headerLayout1;
    /*封面*/
    ImageView coverImage1;
    /*用户人数*/
    TextView numText1;
    /*用户昵称*/
    TextView nameText1;
    /* 爵位 */
    ImageView nobleImage1;
	/*底部栏*/
	RelativeLayout bottomLayout1;
	
	//第二项
	 /*Item布局*/
    RelativeLayout headerLayout2;
    /*封面*/
    ImageView coverImage2;
    /*用户人数*/
    TextView numText2;
    /*用户昵称*/
    TextView nameText2;
    /* 爵位 */
    ImageView nobleImage2;
	/*底部栏*/
	RelativeLayout bottomLayout2;
	
	final SearchHotGirlsAdapter owner;

	SearchHotGirlsViewHolder(SearchHotGirlsAdapter adapter) {
		this.owner = adapter;
	}
}

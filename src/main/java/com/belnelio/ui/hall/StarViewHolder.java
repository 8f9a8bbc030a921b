package com.belnelio.ui.hall;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 欢乐之星第一，二，三排行
 */
final class StarViewHolder {
    /**
     * Holds the views of the top three star entries; the constructor leaves every view field null.
     */
    final StarFragment fragment;
    RelativeLayout firstLayout;
    RelativeLayout secondLayout;
    RelativeLayout thirdLayout;

    //昵称
    TextView firstName;
    TextView secondName;
    TextView thirdName;

    //欢乐币
    TextView firstScore;
    TextView secondScore;
    TextView thirdScore;

    //头像
    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;

    StarViewHolder(StarFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Holds the view references for the top three ranking slots: a layout, nickname text, level text
 * and avatar image for each of first, second and third. Only the owning fragment is set on
 * construction; the view fields stay null until assigned.
 */
package com.belnelio.ui.hall;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 欢乐之星第一，二，三排行
 */
final class StarViewHolder {
    final StarFragment fragment;
    RelativeLayout firstLayout;
    RelativeLayout secondLayout;
    RelativeLayout thirdLayout;

    //昵称
    TextView firstName;
    TextView secondName;
    TextView thirdName;

    //等级
    TextView firstLevel;
    TextView secondLevel;
    TextView thirdLevel;

    //头像
    ImageView firstAvatar;
    ImageView secondAvatar;
    ImageView thirdAvatar;

    StarViewHolder(StarFragment fragment) {
        this.fragment = fragment;
    }
}

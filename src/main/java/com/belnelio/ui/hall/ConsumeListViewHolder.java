/*
 * Holds the views of one list row made of three entries, first, second and third. Each entry has
 * its own layout, icon, title, subtitle and value view. The holder also keeps the owning
 * ConsumeListFragment.
 */
package com.belnelio.ui.hall;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ConsumeListViewHolder {
        RelativeLayout firstLayout;
        ImageView firstIcon;
        TextView firstTitle;
        TextView firstSubtitle;
        TextView firstValue;
        RelativeLayout secondLayout;
        ImageView secondIcon;
        TextView secondTitle;
        TextView secondSubtitle;
        TextView secondValue;
        RelativeLayout thirdLayout;
        ImageView thirdIcon;
        TextView thirdTitle;
        TextView thirdSubtitle;
        TextView thirdValue;

        final ConsumeListFragment fragment;

        ConsumeListViewHolder(ConsumeListFragment fragment) {
            this.fragment = fragment;
        }
    }

/*
 * Holds an event row's avatar, message and time views; both row layouts use it.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class UserCenterViewHolder {
    ImageView headImage;  
    TextView messageText;  
    TextView timeText;
    final UserCenterAdapter owner;

    UserCenterViewHolder(UserCenterAdapter adapter) {
        this.owner = adapter;
    }
}

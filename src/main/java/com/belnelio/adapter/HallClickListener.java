/*
 * Handles clicks on either hall cell. When the user is logged in, it reads the UserInfo tag set by
 * the adapter, sets the application's resumeCount and calls startLiving. Otherwise it calls login
 * on the adapter's activity.
 */
package com.belnelio.adapter;

import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfo;

final class HallClickListener implements View.OnClickListener {
    private final HallAdapter adapter;

    HallClickListener(final HallAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(final View v) {
        // Only the two cell layouts are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.header_item_layout1:
            case R.id.header_item_layout2:
                if (BelneLioApplication.getInstance().isTencentLoggedIn()) {
                    final UserInfo chatItem = (UserInfo) v.getTag();
                    // A null room type fails this equals check and takes the resumeCount 2 branch.
                    if ("stage_2".equals(chatItem.getRoom_type())) {
                        BelneLioApplication.getInstance().resumeCount = 0;
                        adapter.activity.startLiving(chatItem);
                    } else {
                        BelneLioApplication.getInstance().resumeCount = 2;
                        adapter.activity.startLiving(chatItem);
                    }
                } else {
                    adapter.activity.login();// 进行登录操作
                }
                break;
        }

    }
}

/*
 * Opens the user action dialog for a tapped user-list row, skipping null rows and the current
 * user. The sales-person flag is passed as the dialog's boolean.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.util.CommonUtils;

final class UserListItemClickListener implements AdapterView.OnItemClickListener {
    final LivingOld living;

    UserListItemClickListener(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        UserInfoBean localUserInfoBean = (UserInfoBean) ((Adapter) paramAdapterView.getAdapter()).getItem(paramInt);
        if ((localUserInfoBean != null) && (localUserInfoBean.getUid() != BelneLioApplication.getInstance().getRegister().getUid())) {
            int i = 0;
            // i is 1 only when is_room_sales_person equals exactly 1; any other value passes
            // false.
            if (localUserInfoBean.getIs_room_sales_person() == 1)
                i = 1;
            // The room id must parse as an integer. When the row is the anchor, the poster's
            // nickname with whitespace removed replaces the row's own nickname.
            if (localUserInfoBean.getUid() == Integer.parseInt(living.poster.getRoomid())) {
                String str4 = CommonUtils.removeWhitespace(living.poster.getM_nickname());
                living.showUserActionDialog(str4, String.valueOf(localUserInfoBean.getUid()), i != 0);
            } else {
                String str1 = localUserInfoBean.getNickname();
                String str2 = String.valueOf(localUserInfoBean.getUid());
                living.showUserActionDialog(str1, str2, i != 0);
            }

        }

    }
}

/*
 * Opens the action menu for a tapped user in an adapter list. It skips null entries and the
 * signed-in user, who is matched by uid against the application's register.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.util.CommonUtils;

final class UserItemClickListener implements AdapterView.OnItemClickListener
{
    final Living living;

    UserItemClickListener(Living living)
    {
        this.living = living;
    }

    @Override
    public final void onItemClick(AdapterView <?> parent, View view, int position, long id)
    {
        UserInfoBean user = (UserInfoBean)((Adapter)parent.getAdapter()).getItem(position);
        if (user != null && user.getUid() != BelneLioApplication.getInstance().getRegister().getUid())
        {
            boolean isSalesPerson;
            // Only an is_room_sales_person value of exactly 1 sets isSalesPerson.
            if (user.getIs_room_sales_person() == 1)
            {
                isSalesPerson = true;
            } else
            {
                isSalesPerson = false;
            }
            // The room id is parsed as an int and compared with the uid. On a match, the menu uses
            // the poster's nickname with whitespace removed instead of the list entry's name.
            if (user.getUid() == Integer.parseInt(living.poster.getRoomid()))
            {
                // The uid is passed as a decimal string, together with isSalesPerson.
                living.showActionMenu(CommonUtils.removeWhitespace(living.poster.getM_nickname()), String.valueOf(user.getUid()), isSalesPerson);
                return;
            } else
            {
                living.showActionMenu(user.getNickname(), String.valueOf(user.getUid()), isSalesPerson);
                return;
            }
        } else
        {
            return;
        }
    }
}

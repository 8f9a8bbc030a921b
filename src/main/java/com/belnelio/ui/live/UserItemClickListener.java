package com.belnelio.ui.live;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.util.CommonUtils;

/**
 * Taps on a null item or on the user's own entry do nothing.
 */
final class UserItemClickListener implements AdapterView.OnItemClickListener
{
    final Living living;

    UserItemClickListener(Living living1)
    {
        living = living1;
    }

    @Override
    public final void onItemClick(AdapterView <?> adapterview, View view, int i, long l)
    {
        UserInfoBean userinfobean = (UserInfoBean)((Adapter)adapterview.getAdapter()).getItem(i);
        if (userinfobean != null && userinfobean.getUid() != BelneLioApplication.getInstance().getRegister().getUid())
        {
            boolean flag;
            // Only an is_room_sales_person value of exactly 1 sets the flag.
            if (userinfobean.getIs_room_sales_person() == 1)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            // getRoomid() must be a decimal integer string or parseInt throws. Tapping the room
            // owner uses the poster's nickname with whitespace removed, not the list entry's
            // nickname.
            if (userinfobean.getUid() == Integer.parseInt(living.poster.getRoomid()))
            {
                living.showActionMenu(CommonUtils.removeWhitespace(living.poster.getM_nickname()), String.valueOf(userinfobean.getUid()), flag);
                return;
            } else
            {
                living.showActionMenu(userinfobean.getNickname(), String.valueOf(userinfobean.getUid()), flag);
                return;
            }
        } else
        {
            return;
        }
    }
}

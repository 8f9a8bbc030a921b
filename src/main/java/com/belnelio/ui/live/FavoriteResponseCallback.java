/*
 * Handles the server reply to a favorite request for the Living screen; living.defaultValue holds
 * the favorite state as "0" or "1". A result of 1 flips that value, swaps the favoriteImage
 * drawable and shows a centered toast. Any other result shows the server's msg, and a network
 * failure shows a fixed message.
 */
package com.belnelio.ui.live;

import android.view.Gravity;
import android.widget.Toast;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.UserLoginHelper;

final class FavoriteResponseCallback extends JsonResponseHandler {
    final Living living;

    FavoriteResponseCallback(Living living, Class<?> clazz) {
        super(clazz);
        this.living = living;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        // Only result 1 counts as success, so a rejected request leaves both the icon and
        // defaultValue unchanged.
        if (response.getResult() == 1) {
            // defaultValue must be non-null here; any value other than "0" is treated as favorited
            // and is reset to "0".
            if (living.defaultValue.equals("0")) {
                living.defaultValue = "1";
                Toast favToast = Toast.makeText(living,
                        living.getString(R.string.favorite_success),
                        Toast.LENGTH_SHORT);
                favToast.setGravity(Gravity.CENTER, 0, 0);
                favToast.show();
                // The first-favorite flag is cleared before showPushTipsDialog runs, so that prompt
                // appears at most once.
                if (UserLoginHelper.getInstance(living).isFirstPush()) {
                    UserLoginHelper.getInstance(living).setFirstPush();
                    Living.showPushTipsDialog(living);
                }
                living.favoriteImage.setImageResource(R.drawable.living_collect_press);
            } else {
                living.defaultValue = "0";
                living.favoriteImage.setImageResource(R.drawable.living_collect);
                Toast favToast = Toast.makeText(living, living.getString(R.string.favorite_cancel), Toast.LENGTH_SHORT);
                favToast.setGravity(Gravity.CENTER, 0, 0);
                favToast.show();
            }
        } else {
            Toast favToast = Toast.makeText(living, response.getMsg(), Toast.LENGTH_SHORT);
            favToast.setGravity(Gravity.CENTER, 0, 0);
            favToast.show();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // The failure path only informs the user and leaves defaultValue and the icon as they
        // were.
        Toast favToast = Toast.makeText(living, living.getString(R.string.failde_to_network), Toast.LENGTH_SHORT);
        favToast.setGravity(Gravity.CENTER, 0, 0);
        favToast.show();
    }
}

/*
 * Handles the server reply to a favorite toggle, flipping outer.favoriteFlag between "0" and "1"
 * and setting collectIcon to match. A result of 1 means success; any other result shows the
 * server's message, and a network failure shows a fixed string.
 */
package com.belnelio.ui.live;

import android.widget.Toast;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.UserInfoStore;

final class FavoriteCallback extends JsonResponseHandler {
	final LivingOld outer;

	FavoriteCallback(LivingOld outer, Class cls) {
		super(cls);
		this.outer = outer;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		Toast toast;
		if (response.getResult() == 1) {
			// favoriteFlag must be non-null here; any value other than "0" is treated as already
			// favorited and is reset to "0".
			if (outer.favoriteFlag.equals("0")) {
				outer.favoriteFlag = "1";
				toast = Toast.makeText(outer,
						outer.getString(R.string.favorite_success),
						Toast.LENGTH_SHORT);
				// Gravity 17 is Gravity.CENTER, so each toast here appears in the middle of the
				// screen.
				toast.setGravity(17, 0, 0);
				toast.show();
				UserInfoStore.getInstance(outer);
				if (UserInfoStore.isFavoriteConfirm()) {
					UserInfoStore.getInstance(outer);
					UserInfoStore.clearFavoriteConfirm();
					LivingOld.access$22800(outer);
				}
				outer.collectIcon.setImageResource(R.drawable.living_collect_press);
			} else {
				outer.favoriteFlag = "0";
				outer.collectIcon.setImageResource(R.drawable.living_collect);
				toast = Toast.makeText(outer,
						outer.getString(R.string.favorite_cancel),
						Toast.LENGTH_SHORT);
				toast.setGravity(17, 0, 0);
				toast.show();
			}
		} else {
			toast = Toast.makeText(outer, response.getMsg(),
					Toast.LENGTH_SHORT);
			toast.setGravity(17, 0, 0);
			toast.show();
		}
	}

	@Override
	public final void onFailure(Throwable throwable) {
		Toast toast = Toast.makeText(outer,
				outer.getString(R.string.failde_to_network),
				Toast.LENGTH_SHORT);
		toast.setGravity(17, 0, 0);
		toast.show();
	}
}

/*
 * Loads the VIP configuration reply into the activity. On result 1 with data, it stores the coin
 * count, rebuilds the commonVips and highVips lists, and opens the VIP dialog with the tag and
 * type given at construction. Any other result, or a missing data object, leaves the activity
 * unchanged and shows nothing. A network failure shows a toast.
 */
package com.belnelio.ui.activity;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VipConfigResponse;
import com.belnelio.bean.http.VipConfigResponse.VipInfo;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class VipConfigCallback extends JsonResponseHandler {
	private final int type;
	private final String tag;
	final BaseActivity activity;

	VipConfigCallback(BaseActivity activity, Class<?> clazz, String tag,
			int type) {
		super(clazz);
		this.activity = activity;
		this.tag = tag;
		this.type = type;
	}

	@Override
	public void onResponse(HttpBaseResponse resp) {
		VipConfigResponse vipConfigResponse = (VipConfigResponse) resp;
		if (vipConfigResponse.getResult() == 1) {
			VipInfo vipInfo = vipConfigResponse.getData();
			if (vipInfo != null) {
				activity.coins = vipConfigResponse.getData().getCoin();
				// Both lists are cleared before refilling, so a repeated request does not
				// duplicate entries. They are cleared even when vip_config is null or empty, which
				// leaves both lists empty.
				activity.commonVips.clear();
				activity.highVips.clear();
				if (vipInfo.getVip_config() != null
						&& vipInfo.getVip_config().size() > 0) {
					for (int i = 0; i < vipInfo.getVip_config().size(); i++) {
						// vip_type 1 goes to commonVips. Every other type, for example 2, goes to
						// highVips.
						if (1 == vipInfo.getVip_config().get(i).getVip_type()) {
							activity.commonVips.add(vipInfo.getVip_config().get(
									i));
						} else {
							activity.highVips.add(vipInfo.getVip_config().get(
									i));
						}
					}
				}
				activity.showVipDialog(tag, type);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		CommonUtils.showToast(activity.getApplicationContext(),
				activity.getString(R.string.failde_to_network));
	}
}

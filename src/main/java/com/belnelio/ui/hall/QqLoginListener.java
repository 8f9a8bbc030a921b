/*
 * Receives the result of the third-party SDK login flow. On completion with an openid, it copies
 * the token fields into an ItemInfo and saves it through LoginStore. It then publishes openId and
 * accessToken on the application, loads the simple user info and checks the server. Cancel, error
 * and every completion end by dismissing loading.
 */
package com.belnelio.ui.hall;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.LoginStore;
import com.belnelio.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QqLoginListener implements IUiListener {
    final HallActivity activity;

    QqLoginListener(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissLoading();
    }

    @Override
    public void onError(UiError error) {
        activity.dismissLoading();
    }

    @Override
    public void onComplete(JSONObject json) {

        Logger.getInstance().debug("Login: complete");
        if (json.has("openid")) {
            try {
                String uid = (String) json.get("openid");
                String accessToken = json.getString("access_token");
                String expires = json.getString("expires_in");

                // ItemInfo serves as the storage record: title holds ret, subtitle pay_token,
                // content pf and source pfkey. Remark holds the access token, detailUrl the expiry
                // and iconUrl the openid.
                ItemInfo temp = new ItemInfo();

                if (json.has("ret")) {
                    temp.setTitle(json.getString("ret"));
                }

                if (json.has("pay_token")) {
                    temp.setSubtitle(json.getString("pay_token"));
                }

                if (json.has("pf")) {
                    temp.setContent(json.getString("pf"));
                }

                if (json.has("pfkey")) {
                    temp.setSource(json.getString("pfkey"));
                }

                temp.setRemark(accessToken);
                temp.setDetailUrl(expires);
                temp.setIconUrl(uid);
                // count carries the saved server index, and rank and level are zeroed.
                temp.count = CommonUtils.getSavedServerIndex(activity.getApplicationContext());
                temp.rank = 0;
                temp.level = 0;

                LoginStore store = LoginStore.getInstance();
                store.init(activity.getApplicationContext());
                store.saveLogin(temp);

                BelneLioApplication.getInstance().openId = temp.getIconUrl();
                BelneLioApplication.getInstance().accessToken = temp.getRemark();
                activity.loadSimpleUserInfo();
                activity.checkServer(temp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.dismissLoading();
    }
}

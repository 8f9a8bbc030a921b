/*
 * Handles the rebate info reply for RechargeFragment and stores the result in rebateInfo.
 */
package com.belnelio.ui.hall;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RebateResponse;
import com.belnelio.http.JsonResponseHandler;

import org.json.JSONObject;

/**
 * Loads rebate info for the recharge screen; every outcome ends in exactly one showPayFragment call.
 */
final class RechargeRebateCallback extends JsonResponseHandler {

    final RechargeFragment fragment;

    RechargeRebateCallback(RechargeFragment fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            final RebateResponse rebateResp = (RebateResponse) response;
            // rebateInfo is overwritten with the reply's data, even when that is null, before the
            // branch below reads it.
            fragment.rebateInfo = rebateResp.getData();

            if (fragment.rebateInfo != null) {
                // With data, the pay view gets the server's show value and helper URL. Every other
                // case falls back to the fixed code "001" with no URL.
                RechargeFragment.showPayFragment(fragment, fragment.rebateInfo.getShow(), fragment.rebateInfo.getHelper_url());
            } else {
                RechargeFragment.showPayFragment(fragment, "001", null);
            }
        } else {
            RechargeFragment.showPayFragment(fragment, "001", null);
        }
    }

    @Override
    public final void onFailure(Throwable cause, String content) {
        // super.onFailure runs first, then the same fallback used for a failed result.
        super.onFailure(cause, content);
        RechargeFragment.showPayFragment(fragment, "001", null);
    }

    @Override
    public final void onFailure(Throwable cause, JSONObject error) {
        super.onFailure(cause, error);
        RechargeFragment.showPayFragment(fragment, "001", null);
    }
}

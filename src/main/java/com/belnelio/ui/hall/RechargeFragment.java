/*
 * Opens the recharge flow. On view creation it reads the launch intent's flags and posts a price
 * query that includes the installed version code of com.belnelio.helper, leaving the reply to a
 * RechargeRebateCallback. showPayFragment then replaces the activity's fragment_content_layout
 * with an Alipay, install-helper or QQ pay screen, using the fragment's activity, fromRoom and
 * rebateInfo. The first back press pops the back stack, and later ones pass through.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.bean.http.RebateResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.cost.AliplayFragment;
import com.belnelio.ui.cost.QQPayFragment;
import com.belnelio.ui.cost.alipay.InstallState;
import com.belnelio.ui.cost.alipay.InstallHelperFragment;
import com.belnelio.util.CommonUtils;

import java.util.HashMap;

public class RechargeFragment extends BackHandledFragment implements View.OnClickListener{
    EamiActivity activity;
    boolean fromRoom = false;
    /**
     * Set by the first isBackHandled call so that later back presses are not swallowed.
     */
    private boolean backStackPopped;
    private boolean isRebate = false;
    /**
     * Passed unchanged to AliplayFragment by showPayFragment.
     */
    RebateResponse.ReBate rebateInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (EamiActivity) getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recharge_fragment, container, false);
        Intent intent = activity.getIntent();
        // A missing fromRoom extra counts as coming from a room (default true), while a missing
        // rebate extra counts as false.
        fromRoom = intent.getBooleanExtra("fromRoom", true);
        isRebate = intent.getBooleanExtra("rebate", false);
        HashMap<String, String> params = EamiActivity.buildBaseParams();
        params.put("helper_version_code",
                String.valueOf(CommonUtils.getInstalledVersionCode(getActivity(), "com.belnelio.helper")));
        String url = CommonUtils.buildServerUrl(getActivity(), "/wap/belnelio_pay/android_alipay_price");
        // The request is asynchronous, so the view is returned before any pay screen is chosen.
        HttpRequests.postWithCommonParams(url, new RequestParams(params), new RechargeRebateCallback(this,RebateResponse.class));
        return v;
    }
    @Override
    public void onClick(View v) {
        
    }

    // "010" selects Alipay (via the install helper when needed), anything else QQ pay
    static void showPayFragment(RechargeFragment fragment, String payType, String helperInfo) {
        if ("010".equals(payType)) {
            InstallState state = fragment.activity.getPayState();
            if (state == InstallState.FINISH) {
                // Even after installation has finished, a non-empty helperInfo leads to the helper
                // screen in INSTALLHELPER state; only a null or empty helperInfo reaches
                // AliplayFragment.
                if (helperInfo != null && !"".equals(helperInfo)) {
                    // commitAllowingStateLoss lets the swap run after the activity has saved its
                    // state, at the cost of losing the swap if that state is later restored.
                    fragment.activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content_layout,
                            InstallHelperFragment.newInstance(InstallState.INSTALLHELPER, helperInfo))
                            .commitAllowingStateLoss();
                } else {
                    fragment.activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content_layout,
                            AliplayFragment.newInstance(fragment.fromRoom, fragment.rebateInfo)).commitAllowingStateLoss();
                }
            } else {
                fragment.activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content_layout, InstallHelperFragment.newInstance(state, helperInfo))
                        .commitAllowingStateLoss();
            }
        } else {
            Bundle bundle = new Bundle();
            QQPayFragment.newInstance().setArguments(bundle);
            fragment.activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content_layout, QQPayFragment.newInstance()).commitAllowingStateLoss();
        }
    }

    @Override
    protected final boolean isBackHandled() {
        // Returning false lets the caller handle the press itself once this fragment has already
        // popped the stack.
        if (backStackPopped) return false;

        getFragmentManager().popBackStack();
        // popBackStack is asynchronous; the assignment both records the pop and yields true to
        // report the press as handled.
        return backStackPopped = true;
    }
}

/*
 * Discovery page inside HallActivity, where each of five rows reports an EventTracker event and
 * opens another screen on click. onActivityCreated writes the page title into a view of the host
 * activity and sets hallActivity, which onClick needs. Sign-in, activities and family are started
 * through the activity with request code 1021, the mall without a result, and recharge through the
 * fragment itself with code 1002.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.family.FamilyMenuActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

public class FoundFragment extends Fragment implements OnClickListener {
    private RelativeLayout dailyAttendanceLayout;
    private RelativeLayout activityLayout;
    private RelativeLayout familyLayout;
    private RelativeLayout mallLayout;
    private RelativeLayout rechargeLayout;
    private HallActivity hallActivity;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hallActivity is first set here, so onClick depends on this having run; page_name_title
        // is found in the host's layout, not in this fragment's view.
        hallActivity = (HallActivity)this.getActivity();
        TextView pageTitleText = (TextView)hallActivity.findViewById(R.id.page_name_title);
        pageTitleText.setText(R.string.found_title);
        pageTitleText.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View toReturn = inflater.inflate(R.layout.found_fragment, container, false);
        
        dailyAttendanceLayout = (RelativeLayout)toReturn.findViewById(R.id.dailyattendance);
        activityLayout = (RelativeLayout)toReturn.findViewById(R.id.foundactivity);
        familyLayout = (RelativeLayout)toReturn.findViewById(R.id.family);
        mallLayout = (RelativeLayout)toReturn.findViewById(R.id.mall);
        rechargeLayout = (RelativeLayout)toReturn.findViewById(R.id.recharge);
        
        dailyAttendanceLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        
        
        return toReturn;
    }
    
    /**
     * The arguments are an empty bundle, and nothing in this class reads them.
     */
    public static FoundFragment newInstance() {
        FoundFragment fragment = new FoundFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.dailyattendance:
            EventTracker.reportFoundFragment(getActivity());
            Intent dailyIntent = new Intent();
            dailyIntent.setClass(hallActivity, BannerActivity.class);
			dailyIntent.putExtra("name", hallActivity.getString(R.string.signin_title));
			// The sign-in URL gets the server index as the v1 query value, so an index of 2 yields
			// "…?v1=2".
			dailyIntent.putExtra("url", CommonUtils.buildServerUrl(hallActivity, AppUrls.signinEntryPath) + "?v1=" + CommonUtils.getServerIndex(hallActivity));
			hallActivity.startActivityForResult(dailyIntent, 1021);
            break;
        case R.id.foundactivity:
            EventTracker.reportFoundInCount(getActivity());
            Intent activityIntent = new Intent();
            activityIntent.setClass(hallActivity, MyActivitiesFragment.class);
            activityIntent.putExtra("name", hallActivity.getString(R.string.signin_title));
            hallActivity.startActivityForResult(activityIntent, 1021);
            break;
        case R.id.family:
            EventTracker.reportFamilyInCount(getActivity());
            Intent familyIntent = new Intent();
            familyIntent.setClass(hallActivity, FamilyMenuActivity.class);
            familyIntent.putExtra("name", hallActivity.getString(R.string.found_family));
            hallActivity.startActivityForResult(familyIntent, 1021);
            break;
        case R.id.mall:
            EventTracker.reportEamiInCount(getActivity());
            Intent mallIntent = new Intent();
            mallIntent.setClass(hallActivity, EamiActivity.class);
            // EamiActivity reads the Room and result extras rather than name, so both default to
            // true there.
            mallIntent.putExtra("name", hallActivity.getString(R.string.found_mall));
            hallActivity.startActivity(mallIntent);
            break;
        case R.id.recharge:
        	EventTracker.reportRechargeCount(getActivity());
			Intent rechargeIntent = new Intent(hallActivity, RechargeActivity.class);
			rechargeIntent.putExtra("foundresult", false);
			// Calling the fragment's own startActivityForResult routes the 1002 result back to
			// this fragment's onActivityResult via the host.
			startActivityForResult(rechargeIntent,1002);
            break;
        default:
            break;
        }
    }
}

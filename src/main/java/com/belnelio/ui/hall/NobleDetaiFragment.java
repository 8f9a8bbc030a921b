/*
 * Shows the noble detail layout with a single buy button. The button opens RechargeActivity with
 * two boolean extras and request code 100, and back presses are left to the host.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelio.R;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.util.EventTracker;

public class NobleDetaiFragment extends BackHandledFragment implements
        View.OnClickListener {

    private EamiActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is an EamiActivity; any other host throws ClassCastException here.
        activity = (EamiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nobledetail_fragment, container, false);
        
        rootView.findViewById(R.id.buy_noble_textview).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        EventTracker.trackResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.trackPause(getActivity());
    }
    
    @Override
    protected final boolean isBackHandled() {
        // Returning false means this fragment never consumes a back press, so the host handles it.
        return false;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

        case R.id.buy_noble_textview:
            Intent buyNobleIntent = new Intent(getActivity(), RechargeActivity.class);
            buyNobleIntent.putExtra("nobledatail", true);
            buyNobleIntent.putExtra("nobledatailone", true);
            // Request code 100 differs from the 1002 used by the user center page.
            startActivityForResult(buyNobleIntent, 100);
            break;
		default:
			break;
		}
	}
}

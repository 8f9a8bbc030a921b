/*
 * Reacts to a tap on a car in the mall grid. It marks the tapped position as selected in the
 * adapter and redraws the grid. It sends one of four tracker events when the car id matches one of
 * four fixed ids. It then opens GoBuyCarShoppingActivity for result, passing that car's id, name
 * and coin price. It relies on the cars list and adapter that CarMallCallback stored on the
 * fragment.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.util.EventTracker;

final class CarMallItemClickListener implements AdapterView.OnItemClickListener{
	final CarMallCallback callback;
    CarMallItemClickListener(CarMallCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0,
            View arg1, int position, long arg3) {
        callback.fragment.adapter.setSelectedPosition(position);
        callback.fragment.adapter.notifyDataSetChanged();
        // A car id that matches none of the four sends no tracker event but still opens the
        // purchase screen below.
        if (callback.fragment.cars.get(position).getCar_id().equals("1059")) {
            EventTracker.reportBuyCarpetInCount(callback.fragment.getActivity());
        } else if(callback.fragment.cars.get(position).getCar_id().equals("1060")){
            EventTracker.reportBuyPlaneInCount(callback.fragment.getActivity());
        } else if(callback.fragment.cars.get(position).getCar_id().equals("1061")){
            EventTracker.reportBuyTankInCount(callback.fragment.getActivity());
        } else if(callback.fragment.cars.get(position).getCar_id().equals("1062")){
            EventTracker.reportBuyUfoInCount(callback.fragment.getActivity());
        }
        Intent intent = new Intent(callback.fragment.activity, GoBuyCarShoppingActivity.class);
        intent.putExtra("mCarcarid", callback.fragment.cars.get(position).getCar_id());
        intent.putExtra("mCarname", callback.fragment.cars.get(position).getName());
        intent.putExtra("mCarmoney", callback.fragment.cars.get(position).getCoin());
        // The purchase screen's result comes back to this fragment under request code 1002.
        callback.fragment.startActivityForResult(intent, 1002);
    }
}

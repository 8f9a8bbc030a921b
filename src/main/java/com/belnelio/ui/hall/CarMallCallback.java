/*
 * Loads the car list into CarMallFragment's grid. On a result of 1 with non-null data, it stores
 * the cars and builds a CarMallAdapter over them. It binds that adapter to the grid with a
 * transparent selector and attaches a CarMallItemClickListener that reads the same fragment state.
 * A network failure dismisses the loading dialog and shows a toast.
 */
package com.belnelio.ui.hall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.belnelio.R;
import com.belnelio.adapter.CarMallAdapter;
import com.belnelio.bean.http.CarMallBean;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class CarMallCallback extends JsonResponseHandler {
	final CarMallFragment fragment;
    private final boolean showLoading;

    CarMallCallback(CarMallFragment fragment,Class clazz) {
        super(clazz);
        this.fragment = fragment;
        // showLoading is always true here, so the failure branch always dismisses the dialog and
        // shows the toast.
        showLoading = true;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        fragment.activity.dismissLoading();
        CarMallBean mrp = (CarMallBean) res;
        if (res.getResult() == 1) {
            fragment.cars = mrp.getData();
            if (fragment.cars != null) {
                fragment.adapter = new CarMallAdapter(fragment.cars,fragment.activity);
                fragment.carGrid.setAdapter(fragment.adapter);
                // The transparent selector hides the grid's default press highlight, and the
                // tapped item is marked through the adapter's selected position instead.
                fragment.carGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                fragment.carGrid.setOnItemClickListener(new CarMallItemClickListener(this));
            }


        }
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        super.onFailure(error, responseBody);
        if(showLoading){
            fragment.activity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));

        }
    }
}

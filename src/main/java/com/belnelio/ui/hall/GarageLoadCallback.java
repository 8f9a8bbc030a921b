/*
 * Handles the garage list reply. On result 1 it stores the cars on GarageActivity, reorders them
 * and binds them to the grid through a new GarageAdapter, or shows the empty layout with a click
 * handler when the list is empty. A non-empty carId puts that car first and sorts the rest by
 * coin. Other results only dismiss the loading indicator.
 */
package com.belnelio.ui.hall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.belnelio.adapter.GarageAdapter;
import com.belnelio.bean.http.GarageResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;

import java.util.Collections;

/**
 * 车库加载
 */
final class GarageLoadCallback extends JsonResponseHandler {
    final GarageActivity activity;
    private final String carId;

    GarageLoadCallback(GarageActivity activity, Class responseClass, String carid) {
        super(responseClass);
        this.activity = activity;
        carId = carid;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissLoading();
        GarageResponse r = (GarageResponse) response;
        if (r.getResult() == 1) {
            activity.garages = r.getData();
            if (activity.garages.size() != 0) {
                // Scans for the car whose use flag is "1" and moves it to index 0. Each car
                // checked before it re-sorts the whole list by coin, so with no car in use the
                // list ends sorted highest coin first.
                for (int i = 0; i < activity.garages.size(); i++) {
                    if (activity.garages.get(i).getCarinfo().getUse().equals("1")) {
                        GarageResponse.Garage garage = activity.garages.get(i);
                        activity.garages.remove(i);
                        activity.garages.add(0, garage);
                        break;
                    } else {
                        Collections.sort(activity.garages, new CoinComparator());
                    }
                }

                // When carId matches a car, that car goes first and all the others, the in-use car
                // included, are re-sorted by coin.
                if (!carId.equals("")) {
                    for (int i = 0; i < activity.garages.size(); i++) {
                        if (activity.garages.get(i).getCarid().equals(carId)) {
                            GarageResponse.Garage garage = activity.garages.get(i);
                            activity.garages.remove(i);
                            Collections.sort(activity.garages, new CoinComparator());
                            activity.garages.add(0, garage);
                            break;
                        }
                    }
                }

                activity.carAdapter = new GarageAdapter(activity.garages, activity, activity.clickListener);
                activity.carGrid.setAdapter(activity.carAdapter);
                // A transparent selector hides the grid's default press highlight.
                activity.carGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.menuLayout.setVisibility(View.GONE);
                activity.jumpText.setOnClickListener(new GarageEmptyClickListener(this));
            }
        }
    }
}

/*
 * Compares garage entries by their car's coin value so that sorting puts the highest value first.
 */
package com.belnelio.ui.hall;

import com.belnelio.bean.http.GarageResponse;

import java.util.Comparator;

/**
 * 车库安车辆价值高低排序
 */
public final class CoinComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        GarageResponse.Garage M1 = (GarageResponse.Garage) o1;
        GarageResponse.Garage M2 = (GarageResponse.Garage) o2;
        Integer coin1 = new Integer(M1.getCarinfo().getCoin());
        Integer coin2 = new Integer(M2.getCarinfo().getCoin());
        // Comparing coin2 to coin1 reverses the natural order: coins 300 and 100 give a negative
        // result, so 300 sorts first.
        return coin2.compareTo(coin1);
    }
}

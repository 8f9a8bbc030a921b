package com.belnelio.ui.hall;

import com.belnelio.bean.http.WeekRankResponse;

import java.util.Comparator;

/**
 * Orders weekly-rank entries by num, descending.
 */
public class WeekRankComparator implements Comparator {

    public int compare(Object object1, Object object2) {
		
    	WeekRankResponse.WeekRank i1 = (WeekRankResponse.WeekRank)object1;
    	WeekRankResponse.WeekRank i2 = (WeekRankResponse.WeekRank)object2;
    	
		// The operands are swapped on purpose. Nums 3, 7, 5 sort to 7, 5, 3.
		Integer num1 = new Integer(i2.getNum());
		Integer num2 = new Integer(i1.getNum());
		
		return num1.compareTo(num2);
	}

}

/*
 * Orders weekly rank entries by num, largest first, by comparing the second entry's num against
 * the first's.
 */
package com.belnelio.ui.hall;

import com.belnelio.bean.http.WeekRankResponse;

import java.util.Comparator;

public class WeekRankComparator implements Comparator {

    /**
     * If the first entry's num is 3 and the second's is 7, this returns a positive value, so the 7
     * entry sorts ahead.
     */
    public int compare(Object object1, Object object2) {
		
    	WeekRankResponse.WeekRank first = (WeekRankResponse.WeekRank)object1;
    	WeekRankResponse.WeekRank second = (WeekRankResponse.WeekRank)object2;
    	
		Integer secondNum = new Integer(second.getNum());
		Integer firstNum = new Integer(first.getNum());
		
		return secondNum.compareTo(firstNum);
	}

}

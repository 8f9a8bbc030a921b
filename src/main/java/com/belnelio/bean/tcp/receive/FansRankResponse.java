/*
 * Parses today's fan ranking from the payload key f into TodayFans records and posts a
 * FansRankResponse holding a copy of them on the EventBus. run strips the outer brackets of f,
 * splits on commas into quoted records, and splits each record on '|' into fields. getSubStringNum
 * supplies the field count. The list field is scratch state that is reused by later calls to run.
 */
package com.belnelio.bean.tcp.receive;

import com.belnelio.bean.http.TodayFans;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FansRankResponse extends CMDBean implements Serializable {

    public static final String ACTION = "com.belnelio.bean.tcp.receive.FansRankResponse";

    private String newFansRank; // 今日粉丝榜排序
    private ArrayList<TodayFans> list;

    public String getNewFansRank() {
        return newFansRank;
    }

    public void setNewFansRank(String newFansRank) {
        this.newFansRank = newFansRank;
    }


    public ArrayList<TodayFans> getList() {
        return list;
    }

    public void setList(ArrayList<TodayFans> list) {
        this.list = list;
    }

    @Override
    public void run() {
        JSONObject jsonObject = getCmdInfoJsonObject();
        // The list is reused across runs and cleared first. The posted response receives this
        // list's contents in a copy of its own.
        if (null == list) {
            list = new ArrayList<TodayFans>();
        } else {
            list.clear();
        }
        try {
            // With no payload or no f key, run returns before posting, so subscribers get nothing
            // rather than an empty list.
            if (jsonObject == null || !jsonObject.has("f")) {
                return;
            }
            String str = jsonObject.get("f").toString();
            if (str == null || str.length() == 0) {
                return;
            }
            // each entry is a quoted record of '|'-separated fields
            String[] strs = str.substring(1, str.length() - 1).split(",");
            for (String tmp : strs) {
                if (tmp.isEmpty()) {
                    continue;
                }
                // Drops one character from each end of the record, the surrounding quotes.
                String result = tmp.substring(1, tmp.length() - 1);
                ArrayList<String> stringLists = new ArrayList<String>();
                int index = result.indexOf("|");
                int length = getSubStringNum(result, "|");
                // With n separators the loop collects n+1 fields. For example,
                // 12|300|Ann|a.png|3|0 has 5 separators and yields six fields; the last one is the
                // remainder after the final '|'.
                for (int j = 0; j <= length; j++) {
                    if (j == length) {
                        stringLists.add(result);
                        break;
                    }
                    stringLists.add(result.substring(0, index));
                    result = result.substring(index + 1);
                    index = result.indexOf("|");
                }
                // A record with fewer than six fields ends run without posting, and records
                // already parsed are discarded.
                if (stringLists.size() < 6) {
                    return;
                }
                TodayFans fans = new TodayFans();
                // Fields 0, 4 and 5 must be decimal integers. Otherwise Integer.valueOf throws
                // NumberFormatException, which the JSONException catch does not stop.
                fans.setUid(Integer.valueOf(stringLists.get(0)));
                fans.setTotal_cost(stringLists.get(1));
                fans.setNickname(stringLists.get(2));
                fans.setAppface(stringLists.get(3));
                fans.setVip(Integer.valueOf(stringLists.get(4)));
                fans.setIs_invisible(Integer.valueOf(stringLists.get(5)));
                list.add(fans);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After a caught JSONException, execution still reaches this point, and whatever was
        // parsed so far is posted.
        FansRankResponse response = new FansRankResponse();
        response.setList(new ArrayList<TodayFans>(list));
        EventBus.getInstance().post(response, new CacheKey(ACTION));
    }

    /**
     * Counts occurrences of subStr by repeatedly cutting the string one character past each
     * match's start; either argument being null gives 0. Because of that one-character step,
     * overlapping matches of a longer subStr are counted: "aa" in "aaa" gives 2, and "|" in
     * "1|2|3" gives 2.
     */
    public int getSubStringNum(String str, String subStr) {
        int count = 0;
        if (str == null || subStr == null) {
            return count;
        }
        if (str.contains(subStr)) {
            String mainString = new String(str.getBytes());
            // 用循环,计算子字符串在字符串中的个数
            while (mainString.contains(subStr)) {
                count++;
                mainString = mainString.substring(
                        mainString.indexOf(subStr) + 1, mainString.length());
            }
        }
        return count;
    }

}

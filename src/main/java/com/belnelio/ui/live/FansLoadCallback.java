/*
 * Handles the HTTP response for the room's fan list. It closes any loading dialog first. On
 * success it fills the shared fansList with up to 10 fans and binds or refreshes the list adapter.
 * Empty data or a network failure shows the "no fans" background instead. fansCount is updated on
 * every success or failure path so it matches what is shown.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.RoomFansAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RoomFansResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

final class FansLoadCallback extends JsonResponseHandler {
    final LivingOld livingOld;

    FansLoadCallback(LivingOld livingOld, Class<RoomFansResponse> bean) {
        super(bean);
        this.livingOld = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // dismiss() is wrapped because it can throw, for example once the dialog's window is gone.
        // clearLoadingDialog() still runs afterwards so the stale dialog is not reused.
        if(livingOld.loadingDialog != null) {
            try {
                livingOld.loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            livingOld.clearLoadingDialog();
        }

        RoomFansResponse fansResponse = (RoomFansResponse) response;
        if(fansResponse.getResult() == 1) {
            // Null or empty data counts as "no fans", just like a failure: the count is 0, the
            // list is hidden and the background is shown.
            if(fansResponse.getData() != null && fansResponse.getData().size() > 0) {
                livingOld.fansPanel.findViewById(R.id.noFansBk).setVisibility(View.GONE);
                livingOld.fansListView.setVisibility(View.VISIBLE);
                // If fansList is null the views are switched but nothing is copied and fansCount
                // stays unchanged.
                if(livingOld.fansList != null) {
                    livingOld.fansList.clear();
                    ArrayList<RoomFansResponse.RoomFans> fans = fansResponse.getData();
                    //自己主播不显示自己
                    String roomId = livingOld.poster.getRoomid();
                    int i = 0;
                    // The anchor's own uid is skipped and at most 10 fans are copied. For example,
                    // 15 fans with none matching keeps the first 10, and 5 fans with one matching
                    // keeps 4.
                    for(int j = 0; j < fans.size() && i < 10; ++j) {
                        if(!roomId.equals(String.valueOf(fans.get(j).getUid()))) {
                            livingOld.fansList.add(fans.get(j));
                            i++;
                        }
                    }

                    livingOld.fansCount = livingOld.fansList.size();
                    // Both branches scroll to the top first. An existing adapter only needs
                    // notifyDataSetChanged, because it was built on this same fansList. Otherwise
                    // one is created and attached once.
                    if(livingOld.fansAdapter != null) {
                        livingOld.fansListView.setSelection(0);
                        livingOld.fansListView.setSelectionAfterHeaderView();
                        livingOld.fansListView.smoothScrollToPosition(0);
                        livingOld.fansAdapter.notifyDataSetChanged();
                    } else {
                        livingOld.fansListView.setSelection(0);
                        livingOld.fansListView.setSelectionAfterHeaderView();
                        livingOld.fansListView.smoothScrollToPosition(0);
                        livingOld.fansAdapter = new RoomFansAdapter(livingOld.fansList, livingOld);
                        livingOld.fansListView.setAdapter(livingOld.fansAdapter);
                    }
                }
            } else {
                livingOld.fansCount = 0;
                livingOld.fansListView.setVisibility(View.GONE);
                livingOld.fansPanel.findViewById(R.id.noFansBk).setVisibility(View.VISIBLE);
            }
        } else {
            // A non-1 result shows the server's message as a toast and leaves the list and
            // fansCount as they were.
            CommonUtils.showToast(livingOld.getApplicationContext(), response.getMsg());
        }

    }

    /**
     * A network failure closes the dialog the same way, clears the count, shows the empty state
     * and shows a network-error toast.
     */
    @Override
    public final void onFailure(Throwable error, String content) {
        if(livingOld.loadingDialog != null) {
            try {
                livingOld.loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            livingOld.clearLoadingDialog();
        }

        livingOld.fansCount = 0;
        livingOld.fansListView.setVisibility(View.GONE);
        livingOld.fansPanel.findViewById(R.id.noFansBk).setVisibility(View.VISIBLE);
        CommonUtils.showToast(livingOld.getApplicationContext(), livingOld.getString(R.string.failde_to_network));
    }
}

/*
 * Handles the big-event list reply for BigEventFragment. Every reply first ends the list refresh
 * and the loading dialog. A result of 1 then sets the fragment's loading flag and, when data is
 * present, passes the EventResponse to handleEventResponse. A network failure also ends the
 * refresh and the dialog, and shows a network-error toast.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.EventResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class BigEventCallback extends JsonResponseHandler {

    final BigEventFragment fragment;

    BigEventCallback(BigEventFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        // The refresh and the dialog end before the result check, so a reply with any result code
        // stops the spinner.
        fragment.eventListView.onRefreshComplete();
        fragment.activity.dismissLoading();
        if (res.getResult() == 1) {
            fragment.loading = true;
            fragment.activity.dismissLoading();
            EventResponse bigEvent = (EventResponse) res;
            if (bigEvent.getData() != null) {
                BigEventFragment.handleEventResponse(fragment, bigEvent);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        fragment.eventListView.onRefreshComplete();
        fragment.activity.dismissLoading();
        CommonUtils.showToast(fragment.activity, fragment.getString(R.string.failde_to_network));
    }
}

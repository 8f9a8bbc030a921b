/*
 * Loads video numbers into fiveGrid. On result 1 with data, it replaces fragment.numbers and sets
 * a new adapter wired to batchClickListener. Other results only dismiss loading, and network
 * failures also show a toast, since showError is always true.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.adapter.VideoNumberAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VideoNumberBean;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class VideoNumberGridCallback extends JsonResponseHandler {
    final LiangFragment fragment;
    private final boolean showError;
    VideoNumberGridCallback(LiangFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
        this.showError = true;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
    	fragment.activity.dismissLoading();
        VideoNumberBean bean = (VideoNumberBean)response;
        if (response.getResult() == 1) {
            VideoNumberBean.GoodidList goodidList = bean.getData();
            // A missing data block leaves the grid unchanged.
            if (goodidList == null)
                return;
            // numbers and numberAdapter are shared with the other grid callbacks, so whichever
            // reply arrives last owns them.
            fragment.numbers = goodidList.getGoodid();
            if (bean != null) {
            	fragment.numberAdapter = new VideoNumberAdapter(fragment.numbers,fragment.activity, fragment.batchClickListener);
                fragment.fiveGrid.setAdapter(fragment.numberAdapter);
            }
        }
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        if (showError) {
        	fragment.activity.dismissLoading();
        	CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        }
    }
}

package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.adapter.VideoNumberAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VideoNumberBean;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

/**
 * Fills fiveGrid; showError is always true, so every failure hides loading and shows a toast.
 */
final class VideoNumberGridCallback extends JsonResponseHandler {
    final LiangFragment fragment;
    private final boolean showError;
    VideoNumberGridCallback(LiangFragment paramLiangFragment, Class paramClass) {
        // Fills sixGrid; showError is always true, so every failure hides loading and shows a
        // toast.
        super(paramClass);
        this.fragment = paramLiangFragment;
        this.showError = true;
    }

    @Override
    public final void onResponse(HttpBaseResponse paramHttpBaseResponse) {
    	fragment.activity.dismissLoading();
        VideoNumberBean localVideoNumberBean = (VideoNumberBean)paramHttpBaseResponse;
        // Only result 1 with non-null data replaces numbers and numberAdapter; both are shared
        // with the other grid callbacks, so the last response wins.
        if (paramHttpBaseResponse.getResult() == 1) {
            VideoNumberBean.GoodidList localGoodidList = localVideoNumberBean.getData();
            if (localGoodidList == null)
                return;
            fragment.numbers = localGoodidList.getGoodid();
            if (localVideoNumberBean != null) {
            	fragment.numberAdapter = new VideoNumberAdapter(fragment.numbers,fragment.activity, fragment.batchClickListener);
                fragment.fiveGrid.setAdapter(fragment.numberAdapter);
            }
        }
    }

    @Override
    public final void onFailure(Throwable paramThrowable, String paramString) {
        super.onFailure(paramThrowable, paramString);
        if (showError) {
        	fragment.activity.dismissLoading();
        	CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        }
    }
}

/*
 * Fills ConsumeFragment's expense ranking list from the server reply. A result of 1 with a
 * non-empty list binds a new ConsumeRankAdapter and shows the menu. A null or empty list hides the
 * menu and shows the empty view. The showLoading flag separates a first load with the dialog from
 * a pull-to-refresh: with the dialog, failures end in a toast; without it, the refresh view gets
 * success or failure text.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.ConsumeRankAdapter;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ConsumeCallback extends JsonResponseHandler{
   final ConsumeFragment fragment;
   /**
    * True when the request showed the loading dialog, false when it came from pull-to-refresh.
    */
   private final boolean showLoading;
   ConsumeCallback(ConsumeFragment fragment, Class clazz, boolean showLoading) {
       super(clazz);
       this.fragment = fragment;
       this.showLoading = showLoading;
   }

   @Override
   public void onResponse(HttpBaseResponse res) {
       fragment.activity.dismissLoading();
       if (res.getResult() == 1) {
           ExpenseRankResponse rankResponse = (ExpenseRankResponse) res;
           if (rankResponse.getData() != null && rankResponse.getData().size() > 0){
               fragment.ranks = rankResponse.getData();
               fragment.adapter = new ConsumeRankAdapter(fragment.activity, fragment.ranks);
               fragment.rankList.setAdapter(fragment.adapter);
               fragment.startMenu.setVisibility(View.VISIBLE);
               fragment.listNull.setVisibility(View.GONE);

           }else{
               fragment.startMenu.setVisibility(View.GONE);
               fragment.listNull.setVisibility(View.VISIBLE);
           }
           // The success text is set even for an empty list, because the request itself succeeded.
           if (!showLoading) {
               fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
           }
       } else if (!showLoading) {
           fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
       }
   }

   @Override
   public void onFailure(Throwable error, String responseBody) {
       super.onFailure(error, responseBody);
       if (showLoading) {
           fragment.activity.dismissLoading();
           CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
       }else{
           fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
       }
   }
}

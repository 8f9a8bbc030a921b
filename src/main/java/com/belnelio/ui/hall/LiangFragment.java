/*
 * Shows four grids of numbered goods, grouped by five to eight digits, lets the user search for
 * one by id, and exposes a purchase call. onCreateView binds the views and fires four requests to
 * the same show_goodid endpoint. The requests differ only in the digit parameter and in the
 * callback object that receives the reply, and each callback is handed this fragment. Refresh
 * buttons re-run one of those loads, the search button posts the typed id to search_goodid, and
 * buyGood posts to buy_goodid. Every request first asks the host activity to show its loading
 * indicator.
 */
package com.belnelio.ui.hall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.VideoNumberAdapter;
import com.belnelio.bean.http.BuyVideoNumberBean;
import com.belnelio.bean.http.LiangResult;
import com.belnelio.bean.http.VideoNumberBean;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class LiangFragment extends Fragment implements TextWatcher, View.OnClickListener {

    EamiActivity activity;
    GridView fiveGrid;
    GridView sixGrid;
    GridView sevenGrid;
    GridView eitGrid;
    VideoNumberAdapter numberAdapter;
    ArrayList<VideoNumberBean.VieoNumber> numbers = new ArrayList<VideoNumberBean.VieoNumber>();
    private TextView searchButton;
    private EditText inputEdit;
    private String keyword;
    VideoNumberBean.VieoNumber selectedNumber;
    CommonDialog buyDialog;
    CommonDialog loadingDialog;
    private TextView batchButton, batchSixButton, batchSevenButton, batchEitButton;
    private ImageView clearInputIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an EamiActivity or this cast throws ClassCastException. The reference
        // is set here, before onCreateView runs, because every load uses it for showLoading and as
        // the context for building the server URL.
        activity = (EamiActivity) getActivity();
    }

    View.OnClickListener batchClickListener = new VideoNumberClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.liang_fragment, container, false);

        inputEdit = (EditText) view.findViewById(R.id.input);
        searchButton = (TextView) view.findViewById(R.id.searchbtn);
        // The fragment watches its own input so that onTextChanged can toggle the clear icon.
        inputEdit.addTextChangedListener(this);
        fiveGrid = (GridView) view.findViewById(R.id.fivegrid);
        sixGrid = (GridView) view.findViewById(R.id.sixgrid);
        sevenGrid = (GridView) view.findViewById(R.id.sevengrid);
        eitGrid = (GridView) view.findViewById(R.id.eitgrid);
        // A transparent selector stops the grids from drawing the default highlight behind a
        // pressed cell.
        fiveGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sixGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sevenGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        eitGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        batchButton = (TextView) view.findViewById(R.id.batch);
        batchSixButton = (TextView) view.findViewById(R.id.batchsix);
        batchSevenButton = (TextView) view.findViewById(R.id.batchseven);
        batchEitButton = (TextView) view.findViewById(R.id.batcheit);
        clearInputIcon = (ImageView) view.findViewById(R.id.clear_input);
        clearInputIcon.setOnClickListener(this);
        batchButton.setOnClickListener(this);
        batchSixButton.setOnClickListener(this);
        batchSevenButton.setOnClickListener(this);
        batchEitButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // All four groups are requested together when the view is created. Each call shows the
        // loading indicator on its own, and the replies arrive through four separate callback
        // objects.
        loadFiveDigitGoods();
        loadSixDigitGoods();
        loadSevenDigitGoods();
        loadEightDigitGoods();

        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible only while the field holds at least one character. For
        // example, typing "8" shows it, and deleting back to empty hides it.
        if (s.length() > 0) {
            clearInputIcon.setVisibility(View.VISIBLE);
        } else {
            clearInputIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Takes the base params from EamiActivity, adds digit=5 and posts them to show_goodid.
     * VideoNumberGridCallback receives this fragment and the VideoNumberBean class for the reply.
     * The other three loaders differ only in the digit value and the callback type.
     */
    private void loadFiveDigitGoods() {
        HashMap<String, String> params = EamiActivity.buildBaseParams();
        activity.showLoading();
        params.put("digit", "5");
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(activity, "/wap/belnelio_shop/show_goodid"), new RequestParams(params), new VideoNumberGridCallback(this, VideoNumberBean.class));
    }

    private void loadSixDigitGoods() {
        HashMap<String, String> params = EamiActivity.buildBaseParams();
        activity.showLoading();
        params.put("digit", "6");
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(activity, "/wap/belnelio_shop/show_goodid"), new RequestParams(params), new VideoNumberListCallback(this, VideoNumberBean.class));
    }

    private void loadSevenDigitGoods() {
        HashMap<String, String> params = EamiActivity.buildBaseParams();
        activity.showLoading();
        params.put("digit", "7");
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(activity, "/wap/belnelio_shop/show_goodid"), new RequestParams(params), new VideoNumberPagerCallback(this, VideoNumberBean.class));
    }

    private void loadEightDigitGoods() {
        HashMap<String, String> params = EamiActivity.buildBaseParams();
        activity.showLoading();
        params.put("digit", "8");
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(activity, "/wap/belnelio_shop/show_goodid"), new RequestParams(params), new VideoNumberHeaderCallback(this, VideoNumberBean.class));
    }

    /**
     * Posts a purchase of goodId, with the price sent as the coin parameter in decimal; for
     * example, price 1200 is sent as "1200". goodId and digit are also given to
     * BuyVideoNumberCallback, so the callback holds them when the reply arrives.
     */
    public final void buyGood(String goodId, int price, int digit) {
        HashMap<String, String> params = EamiActivity.buildBaseParams();
        activity.showLoading();
        params.put("goodid", goodId);
        params.put("coin", String.valueOf(price));
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(activity, "/wap/belnelio_shop/buy_goodid"), new RequestParams(params), new BuyVideoNumberCallback(this,
                BuyVideoNumberBean.class, goodId, digit));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchbtn:
                EventTracker.reportSearchLiangInCount(getActivity());
                // The raw text is kept in keyword and sent unchanged as goodid. An empty field
                // shows a toast and sends nothing, while any non-empty text, even a single space,
                // is sent.
                keyword = inputEdit.getText().toString();
                if (keyword.length() > 0) {
                    String productId = keyword;
                    HashMap<String, String> params = EamiActivity.buildBaseParams();
                    activity.showLoading();
                    params.put("goodid", productId);
                    HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(activity, "/wap/belnelio_shop/search_goodid"), new RequestParams(params), new LiangResultCallback(this,
                            LiangResult.class));
                } else {
                    CommonUtils.showToast(getActivity(), getString(R.string.enternodata));
                }

                break;
            case R.id.clear_input:
                inputEdit.setText("");
                // no break: clearing the input also reloads the five-digit list
            case R.id.batch:
                // Each refresh button logs its own tracking event before reloading its digit
                // group.
                EventTracker.reportRefreshFiveInCount(getActivity());
                loadFiveDigitGoods();
                break;
            case R.id.batchsix:
                EventTracker.reportRefreshSixInCount(getActivity());
                loadSixDigitGoods();
                break;
            case R.id.batchseven:
                EventTracker.reportRefreshSevenInCount(getActivity());
                loadSevenDigitGoods();
                break;
            case R.id.batcheit:
                EventTracker.reportRefreshEightInCount(getActivity());
                loadEightDigitGoods();
                break;
            default:
                break;
        }

    }
}

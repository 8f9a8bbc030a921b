/*
 * Search screen: the user types a keyword, and performSearch saves it to a history of up to 10
 * recent terms and posts it to the server. SearchCallback then fills the result list, or on no
 * results shows an empty state and a recommended list loaded by EmceeListCallback. The history is
 * an ArrayList of strings serialized with Java object streams, Base64-encoded and kept under
 * "query" in the "searchrecord" preferences. loadHistory, performSearch and removeHistory each
 * read or rewrite that whole value. The package-private views and lists are shared with the
 * callback and listener classes, which switch visibility between history, results, empty state and
 * recommendations.
 */
package com.belnelio.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.SharedPreferences;

import com.loopj.android.http.RequestParams;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.SearchHotGirlsAdapter;
import com.belnelio.adapter.SearchHistoryAdapter;
import com.belnelio.adapter.SearchResultAdapter;
import com.belnelio.bean.http.EmceeListResponse;
import com.belnelio.bean.http.SearchResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.ListViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * "搜索"
 */
public class SearchActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, TextView.OnEditorActionListener {

	EditText searchInput;
	public ListView recordList;
	ListView hallList;
	private ImageView clearInputButton, searchButton;
	RelativeLayout searchNullLayout;
	View recordLayout;
	LinearLayout clearRecordLayout;
	ListView searchList;

	private String keyword;

	// 搜索结果
	ArrayList<SearchResponse.SearchInfo> searchResults = new ArrayList<SearchResponse.SearchInfo>();
	/**
	 * History shown in recordList; the history adapter is built over this same list, and
	 * SearchHistoryClickListener indexes it by row position.
	 */
	ArrayList<String> historyList = new ArrayList<String>();
	EmceeListResponse hallResponse;

	private SearchHistoryAdapter historyAdapter;

	/**
	 * Recommendation rows keyed 0 and 1, filled by EmceeListCallback and handed to hallAdapter as
	 * this same map.
	 */
	Map<Integer, ArrayList<ArrayList<UserInfo>>> hallRows = new HashMap<Integer, ArrayList<ArrayList<UserInfo>>>();
	SearchHotGirlsAdapter hallAdapter;
	SearchResultAdapter searchAdapter;
	RelativeLayout hallContainer;
	DisplayMetrics metrics;

	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_search);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		recordLayout = findViewById(R.id.view);
		hallList = (ListView) findViewById(R.id.listhall);
		hallContainer = (RelativeLayout) findViewById(R.id.mgirs);

		prefs = getSharedPreferences("searchrecord", MODE_PRIVATE);

		findViewById(R.id.back_imageview).setOnClickListener(this);
		TextView pageName = (TextView) findViewById(R.id.page_name_textview);
		TextView pageTitle = (TextView) findViewById(R.id.page_name_title);
		pageName.setText(R.string.hall_title2);
		pageTitle.setText(R.string.page_search);
		pageTitle.setVisibility(View.VISIBLE);

		searchInput = (EditText) findViewById(R.id.input);
		searchInput.setOnEditorActionListener(this);
		searchInput.addTextChangedListener(this);

		clearInputButton = (ImageView) findViewById(R.id.clear_input);
		clearInputButton.setOnClickListener(this);
		searchButton = (ImageView) findViewById(R.id.searchbtn);
		searchButton.setOnClickListener(this);

		searchNullLayout = (RelativeLayout) findViewById(R.id.search_null);
		searchNullLayout.setVisibility(View.GONE);

		searchList = (ListView) findViewById(R.id.searchlist);
		searchList
				.setOnItemClickListener(new SearchResultClickListener(this));

		recordList = (ListView) findViewById(R.id.recordlist);

		clearRecordLayout = (LinearLayout) findViewById(R.id.clearrecord);

		// The history view is set up only when saved terms exist; with none, the clear-history row
		// is hidden.
		if (loadHistory() != null) {
			historyList = loadHistory();

			if (historyList.size() > 0) {
				historyAdapter = new SearchHistoryAdapter(historyList, this);
				recordList.setAdapter(historyAdapter);
				ListViewUtils.setListViewHeight(recordList);
			}
			if (historyList.size() <= 0) {
				clearRecordLayout.setVisibility(View.GONE);
			}
		}

		recordList
				.setOnItemClickListener(new SearchHistoryClickListener(this));

		clearRecordLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		case R.id.searchbtn:
			performSearch();
			break;
		case R.id.clear_input:
			searchInput.setText("");
			// Clearing the text also fires onTextChanged; the history is then reread from
			// preferences so that terms saved by earlier searches appear.
			historyList = loadHistory();

			if (loadHistory() != null) {
				historyList = loadHistory();

				if (historyList.size() > 0) {
					historyAdapter = new SearchHistoryAdapter(historyList, this);
					recordList.setAdapter(historyAdapter);
					ListViewUtils.setListViewHeight(recordList);
				}
				if (historyList.size() <= 0) {
					clearRecordLayout.setVisibility(View.GONE);
				}
			}
			// Recommendations and the empty state belong to a finished search, so both are hidden.
			hallContainer.setVisibility(View.GONE);
			searchNullLayout.setVisibility(View.GONE);
			break;
		case R.id.clearrecord:
			historyList.clear();
			// Writing an empty string makes later loadHistory calls return an empty list, since it
			// decodes to no bytes.
			prefs.edit().putString("query", "").commit();
			historyAdapter.notifyDataSetChanged();
			searchList.setVisibility(View.GONE);
			recordList.setVisibility(View.GONE);
			clearRecordLayout.setVisibility(View.GONE);
			searchNullLayout.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			break;
		}
	}

	final void performSearch() {
		keyword = searchInput.getText().toString();

		// Only the length is checked, so an input of spaces is still searched and saved.
		if (keyword.length() > 0) {
			// The request is sent before the history is written; its answer arrives later in
			// SearchCallback.
			search(keyword);

			String query = keyword;

			ArrayList<String> list = loadHistory();

			boolean isExist = false;

			// A term counts as present if it equals a stored entry after that entry is trimmed; a
			// repeated term is not moved to the front.
			for (int i = 0; i < list.size(); i++) {
				String item = list.get(i).trim();
				if (query.equals(item)) {
					isExist = true;
				}
			}

			if (!isExist) {
				// Newest first, at most 10 entries: with 10 saved, index 9 (the oldest) is dropped
				// before the new term goes in at index 0.
				if (list.size() >= 10) {
					list.remove(9);
				}
				list.add(0, query);
			}

			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(out);
				if (list.size() <= 10) {
					oos.writeObject(list);
				} else {
					oos.writeObject(list.subList(list.size() - 11,
							list.size() - 1));
				}

				byte[] buf = Base64.encode(out.toByteArray(),
						Base64.DEFAULT);
				String record = new String(buf);

				// commit writes synchronously, so a loadHistory right after sees the new list.
				prefs.edit().putString("query", record).commit();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Switches from history to the results list, which SearchCallback fills.
			clearRecordLayout.setVisibility(View.GONE);
			recordList.setVisibility(View.GONE);
			hallContainer.setVisibility(View.GONE);
			searchList.setVisibility(View.VISIBLE);
		} else {
			// Empty input sends no request and only shows a toast.
			CommonUtils.showToast(getApplicationContext(), getString(R.string.enternodata));
		}
	}

	/**
	 * 搜索
	 * 
	 * @param keyword 关键字
	 */
	private void search(final String keyword) {
		// Sends the server's base parameters plus the keyword under "query"; the loading indicator
		// shown here is dismissed by SearchCallback.
		final HashMap<String, String> searchParamsMap = buildBaseParams();
		searchParamsMap.put("query", keyword);

		RequestParams params = new RequestParams(searchParamsMap);
		showLoading();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(SearchActivity.this,
				"/wap/belnelio_anchor/search"), params, new SearchCallback(this,
				SearchResponse.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
        EventTracker.trackResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.trackPause(this);
	}

	/**
	 * Returns an empty list when nothing is saved or the saved value cannot be decoded or
	 * deserialized; such exceptions are only printed.
	 */
	private ArrayList<String> loadHistory() {
		ArrayList<String> list = new ArrayList<String>();

		String record = prefs.getString("query", "");

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			// An empty preference decodes to an empty array, which skips deserializing.
			byte[] data = Base64.decode(record.getBytes(), Base64.DEFAULT);

			if (data != null && data.length > 0) {
				ByteArrayInputStream in = new ByteArrayInputStream(data);
				ObjectInputStream ois = new ObjectInputStream(in);
				list = (ArrayList<String>) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 删除记录
	 * 
	 * @param k 要删除的搜索记录
	 */
	public final void removeHistory(String k) {

		ArrayList<String> list = loadHistory();
		// Removes the first entry equal to k from a new list deserialized from preferences.
		list.remove(k);

		// With the last term gone, the whole history area is hidden.
		if (list.size() == 0) {
			clearRecordLayout.setVisibility(View.GONE);
			recordLayout.setVisibility(View.GONE);
			recordList.setVisibility(View.GONE);
		}

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(out);
			if (list.size() <= 10) {
				oos.writeObject(list);
			} else {
				oos.writeObject(list.subList(list.size() - 11, list.size() - 1));
			}

			byte[] buf = Base64.encode(out.toByteArray(),
					Base64.DEFAULT);
			String record = new String(buf);

			// Rewrites the stored value in the same encoding performSearch uses.
			prefs.edit().putString("query", record).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		logger.debug("keyEvent.getAction(): " + event);
		// A null event returns false, leaving the action unhandled; key events other than release
		// are consumed without searching.
		if (event != null) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				switch (actionId) {
				// Unspecified and search actions both hide the keyboard and search; other actions
				// are consumed without searching.
				case EditorInfo.IME_ACTION_UNSPECIFIED: // none
					CommonUtils.toggleSoftKeyboard(false, this, searchInput);
					performSearch();
					result = true;
					break;
				case EditorInfo.IME_ACTION_SEARCH: // 搜索
					CommonUtils.toggleSoftKeyboard(false, this, searchInput);
					performSearch();
					result = true;
					break;
				default:
					result = true;
					break;
				}
			} else {
				result = true;
			}
		}

		return result;
	}

	public final void onUserSelected(SearchResponse.SearchInfo searchInfo) {
		if (searchInfo != null) {
			// resumeCount is set before startLiving, as SearchResultClickListener also does.
			BelneLioApplication.getInstance().resumeCount = 2;
            startLiving(searchInfo);
            // 归因_搜索进入
            EventTracker.reportEnterBySearch(this);
		}
	}

	/* 实现接口 TextWatcher
	================================================================================================== */

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Non-empty text shows the clear button; empty text swaps the results list for the history
	 * list.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 输入内容
		if (s.length() > 0) {
			// 如果存在输入框中有内容的话，就显示删除图标
			clearInputButton.setVisibility(View.VISIBLE);
		} else {
			clearInputButton.setVisibility(View.GONE);
			// 输入内容为空时，则显示搜索历史
			recordList.setVisibility(View.VISIBLE);
			clearRecordLayout.setVisibility(View.GONE);
			searchList.setVisibility(View.GONE);
			recordLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}

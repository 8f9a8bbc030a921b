/*
 * Lists the rooms from the application's ad list and lets the user pick one. selectEmecc marks the
 * chosen item checked and every other item unchecked, then finishes without setting a result. The
 * caller learns the choice by reading the checked flags on the list.
 */
package com.belnelio.ui.cost;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.EmeccSelectAdapter;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;

public class EmeccSelectActivity extends BaseActivity implements View.OnClickListener {

	private ListView emeccListView;

	private EmeccSelectAdapter adapter;

	private ArrayList<LabelInfo> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emeccselect);
		TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
		pageNameView.setText(R.string.emecc_select_title);
		emeccListView = (ListView) findViewById(R.id.emeccList);

		findViewById(R.id.back_imageview).setOnClickListener(this);

		// With a null list no adapter is attached, and the screen shows an empty list.
		items = ((BelneLioApplication) getApplication()).getAdList();
		if (items != null) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new EmeccSelectAdapter(items, this);
				emeccListView.setAdapter(adapter);
			}
		}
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		}
	}

	public final void selectEmecc(LabelInfo item) {
		if (null != item) {
			// Items are matched by title, so every item sharing the chosen title is checked. A
			// null item does nothing and leaves the screen open.
			for (int k = 0; k < items.size(); k++) {
				if (items.get(k).getTitle().equals(item.getTitle())) {
					items.get(k).setChecked(true);
				} else {
					items.get(k).setChecked(false);
				}
			}
			finish();
		}
	}
}

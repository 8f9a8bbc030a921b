package com.belnelio.adapter;

import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfo;

/**
 * One listener is shared by every row; the tapped user comes from the tag set in showItemLayout.
 */
final class SearchHotGirlsClickListener implements View.OnClickListener {
	final SearchHotGirlsAdapter adapter;

	SearchHotGirlsClickListener(SearchHotGirlsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_item_layout1:
			case R.id.header_item_layout2:
			// 获取用户信息
			UserInfo userInfo = (UserInfo) view.getTag();
			// The room type may be null. resumeCount is set to 0 for "stage_2" and to 2
			// otherwise, always before startLiving runs.
			if("stage_2".equals(userInfo.getRoom_type())){
				BelneLioApplication.getInstance().resumeCount=0;
				adapter.activity.startLiving(userInfo);
			}else{
				BelneLioApplication.getInstance().resumeCount=2;
				adapter.activity.startLiving(userInfo);
			}
			break;
		default:
			break;
		}
	}
}

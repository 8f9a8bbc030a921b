/*
 * Fills FamilyActivity's views from a group_info response. Status 1 copies the name, weekly amount
 * and rank, declaration, creation time, leader name and avatar, and leader and member counts into
 * the views, and it also sets familyName and joined. Any other status shows the server message
 * instead. The loading indicator is dismissed first on every path, including network failure.
 */
package com.belnelio.ui.family;

import android.graphics.drawable.Drawable;

import com.belnelio.R;
import com.belnelio.bean.http.GroupInfoResponse;
import com.belnelio.bean.http.GroupInfoResponse.GroupInfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

final class FamilyInfoCallback extends JsonResponseHandler {
	
	final FamilyActivity activity;

	FamilyInfoCallback(FamilyActivity activity, Class<GroupInfoResponse> gsonClassType) {
		super(gsonClassType);
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpBaseResponse result) {
		this.activity.dismissLoading();
		int status = result.getResult();
		if (status == 1) {
			GroupInfoResponse response = (GroupInfoResponse) result;
			if (response != null) {
				GroupInfo info = response.getData();

				// Stored on the activity so that the ranking and members screens receive the
				// family name.
				activity.familyName = info.getName();
				activity.nameView.setText(info.getName());
				activity.acceptView.setText(info.getThis_week_grouprcost() + activity.getString(R.string.bi));
				// A weekly rank of 0 leaves the field empty; otherwise the n in the resource text
				// becomes the rank, for example 4.
				if (info.getThis_week_groupranking() != 0) {
					activity.weekRankingView.setText(activity.getString(
							R.string.mingci).replace(
							"n", String.valueOf(info.getThis_week_groupranking())));
				} else {
					activity.weekRankingView.setText("");
				}
				// Any positive group_status counts as joined and switches the button to the quit
				// label; 0 or a negative value shows the join label.
				if (info.getGroup_status() > 0) {
					activity.joined = true;
					activity.joinButton.setText("退出家族");
				} else {
					activity.joined = false;
					activity.joinButton.setText("加入家族");
				}
				activity.joinButton.setOnClickListener(activity);

				if (info.getDeclaration().equals("")) {
					activity.signatureView.setText("家族长还没写签名");
				} else {
					activity.signatureView.setText(info.getDeclaration());
				}

				activity.createTimeView.setText(info.getCreat_time());

				// Levels 6 to 12 get an icon before the name, and the level minus 5 picks the
				// drawable, so level 8 uses noble_3. With the icon, the name has its whitespace
				// removed and gets an @ prefix. Other levels show the name as it is.
				int vipLevel = Integer.valueOf(info.getPatriarch_vip3());
				String leaderName = info.getPatriarch_name();
				leaderName = CommonUtils
						.extractNickname(leaderName);
				
				
				// 贵族等级(6-12)在名字前显示对应图标
				if(vipLevel > 5 && vipLevel <= 12){
					String imgResName = new StringBuilder("noble_")
							.append(vipLevel - 5).toString();
					int resId = activity.getResources()
							.getIdentifier(
									imgResName,
									"drawable",
									activity.getPackageName());
					Drawable drawable = activity.getResources()
							.getDrawable(resId);
					activity.leaderNameView.setText(CommonUtils
							.createIconSpan(drawable, "@"
									+ CommonUtils
											.removeWhitespace(leaderName)));
				}else{
					activity.leaderNameView.setText(leaderName);
				}

				// The k in the resource becomes "num / max", so master_num 3 and master_max 10
				// give "3 / 10"; the members line below does the same with m.
				activity.rankingView
						.setText(activity.getString(R.string.zb)
								.replace("k",new StringBuilder(String.valueOf(info.getMaster_num()))
								.append(" / ").append(info.getMaster_max()).toString()));
				
				activity.membersView
						.setText(activity.getString(R.string.cy)
								.replace("m",new StringBuilder(String.valueOf(info.getGroup_num()))
								.append(" / ").append(info.getMember_max()).toString()));

				ImageLoader.getInstance().displayImage(info.getPatriarch_face(),
						activity.leaderImage,
						CommonUtils.buildRoundDisplayOptions(R.drawable.header_search));
			}
		} else {
			CommonUtils
			.showToast(
					this.activity.getApplicationContext(), result.getMsg());
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		this.activity.dismissLoading();
		CommonUtils.showToast(
				this.activity.getApplicationContext(),
				activity.getString(R.string.failde_to_network));
	}
}

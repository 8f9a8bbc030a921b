/*
 * Lists reward tasks, lets the user act on each one by its type, and asks the server to grant the
 * reward. onActivityCreated binds the list, pull-to-refresh view and error layout, then requests
 * share data and the task list, each with a callback built with this fragment. refreshTasks binds
 * the shared tasks list to the adapter and reports how many tasks have status 0 to the host
 * HallActivity. onTaskClick sets rewardType and opens a WXEntryActivity screen, a Tencent story or
 * invite dialog, or a BannerActivity page; returning from that page under request code 330 reloads
 * the list.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.TaskListAdapter;
import com.belnelio.bean.http.RewardSun;
import com.belnelio.bean.http.ShareResponse;
import com.belnelio.bean.http.TaskInfo;
import com.belnelio.bean.http.TaskListResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.LoginStore;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;
import com.belnelio.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;

/**
 * 领奖奖励界面
 */
public class GetWardsFragment extends Fragment implements
		PullRefreshListener {

	// QQ空间分享SDK相关变量
	private com.tencent.tauth.Tencent tencentAuth;
	/**
	 * Stays null until the first refreshTasks; onActivityCreated resets it so a new view gets a
	 * new adapter on its new ListView.
	 */
	private TaskListAdapter taskAdapter;
	private ListView taskList;
	private LinearLayout netErrorLayout;
	@SuppressWarnings("unused")
	private final int requestCode = 330;
	/**
	 * openWxEntry starts the screen only while this field is null.
	 */
	WXEntryActivity wxEntry;
	NormalPullToRefreshView refreshView;
	/**
	 * The adapter holds this same list, so changes to its contents show up after
	 * notifyDataSetChanged.
	 */
	ArrayList<TaskInfo> tasks = new ArrayList<TaskInfo>();
	/**
	 * Third part of the MD5 key built in sendReward; empty until set elsewhere.
	 */
	String shareKey = "";
	public String sharePic = "";
	public String shareDesc = "";
	// 领取奖励的类型
	String rewardType = "1";
	/**
	 * Shared instance: getInstance creates it once with an empty argument bundle, and onDestroy
	 * clears it so the next call builds a new fragment.
	 */
	private static GetWardsFragment instance = null;

	public static GetWardsFragment getInstance() {
		if (instance == null) {
			instance = new GetWardsFragment();
			Bundle args = new Bundle();
			instance.setArguments(args);
		}
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(getActivity());
		initTencent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_getreward_layout, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found through the activity, which works here because by onActivityCreated the
		// fragment's view is attached to the activity's hierarchy.
		taskList = (ListView) getActivity().findViewById(R.id.taskList);
		// Clearing the adapter makes refreshTasks create a new one for the new taskList instead of
		// notifying an adapter bound to an old view.
		taskAdapter = null;
		refreshView = (NormalPullToRefreshView) getActivity().findViewById(
				R.id.getwards_pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		netErrorLayout = (LinearLayout) getActivity().findViewById(
				R.id.getWardsNetErrorLayout);
		netErrorLayout.setOnClickListener(new GetWardsRefreshListener(this));
		loadShareData();
		refreshView.setPullToRefreshState(true);
		loadTasks();
	}

	@Override
	public void onResume() {
		super.onResume();
		EventTracker.trackResume(getActivity());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		EventTracker.trackPause(getActivity());

	}
	
	/**
	 * 初始化QQ空间分享
	 */
	private void initTencent() {
		// A new Tencent instance is created on every call (onCreate, share and invite), and the
		// open id, token and expiry are reloaded from LoginStore, so isSessionValid checks the
		// latest stored login.
		tencentAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
		LoginStore store = LoginStore.getInstance();
		store.init(getActivity());
		String openId = store.getOpenId();
		String accessToken = store.getAccessToken();
		String expireIn = store.getExpiresIn();
		tencentAuth.setOpenId(openId);
		tencentAuth.setAccessToken(accessToken, expireIn);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	// 获取任务列表
	public final void loadTasks() {
		// While the fragment is detached getActivity returns null and no request is made.
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			HashMap<String, String> params = BaseActivity.buildBaseParams();
			HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(
					activity, "/wap/belnelio_userinfo/task_list"),
					new RequestParams(params),
					new TaskListCallback(
							this, TaskListResponse.class,
							activity));
		}

	}

	protected final void refreshTasks() {
		if (tasks != null) {
			// Counts tasks still at status 0; for statuses 0, 1, 0 the count is 2, and that number
			// goes to HallActivity.setCurrentArea.
			int leftTime = 0;
			// The adapter is created only once; later calls just notify it, because it already
			// holds the tasks list.
			if (taskAdapter != null) {
				taskAdapter.notifyDataSetChanged();
			} else {
				taskAdapter = new TaskListAdapter(tasks, getActivity());
				taskList.setAdapter(taskAdapter);
			}
			for (TaskInfo task : tasks) {
				// 设置任务领取个数
				if (task.getStatus() == 0) {
					leftTime = leftTime + 1;
				}
			}
			// The cast assumes the host activity is a HallActivity.
			if (getActivity() != null) {
				((HallActivity) getActivity()).setCurrentArea(leftTime);
			}

		}
	}

	public final void onTaskClick(TaskInfo task) {
		if (task != null) {
			if ("weixin".equals(task.getType())) {
				rewardType = "3";
				openWxEntry(task);
			} else if ("friend_share".equals(task.getType())) {
				rewardType = "4";
				openWxEntry(task);
			} else if ("invite".equals(task.getType())) {
				rewardType = "2";
				invite();
			} else if ("share".equals(task.getType())) {
				rewardType = "1";
				initTencent();
				// Without a valid session and open id, a share task does nothing, whereas invite
				// falls back to opening HallActivity.
				if (tencentAuth.isSessionValid()
						&& tencentAuth.getOpenId() != null) {
					Bundle bundle = new Bundle();
					bundle.putString("title",
							getString(R.string.invite_expression));
					// Fallback values are written into the fields, so later share or invite calls
					// reuse them instead of testing again.
					if ("".equals(sharePic)) {
						sharePic = "http://static.example/images/android/icon.png";
					}
					if ("".equals(shareDesc)) {
						shareDesc = getString(R.string.invite_expression);
					}
					bundle.putString("pics", sharePic);
					bundle.putString("description",
							getString(R.string.share_comment));
					bundle.putString("summary",
							getString(R.string.share_summary));
					tencentAuth.story(getActivity(), bundle,
							new QZoneTaskListener(this, (byte) 0));
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(getActivity(), BannerActivity.class);
				intent.putExtra("name", task.getTitle());
				intent.putExtra("url", task.getUrl());
				// Request code 330 matches the check in onActivityResult, which reloads the task
				// list when the page returns.
				startActivityForResult(intent, 330);
			}
		}
	}

	private void openWxEntry(TaskInfo task) {
		if (task != null) {
			if (wxEntry == null) {
				Intent intent = new Intent();
				// The task is passed as a Serializable extra under "taskinfo" for the started
				// screen to read.
				intent.setClass(getActivity(), WXEntryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("taskinfo", task);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	protected final void invite() {
		initTencent();
		if (tencentAuth.isSessionValid() && tencentAuth.getOpenId() != null) {
			Bundle bundle = new Bundle();
			if ("".equals(sharePic)) {
				sharePic = "http://static.example/images/android/icon.png";
			}
			if ("".equals(shareDesc)) {
				shareDesc = getString(R.string.invite_expression);
			}
			bundle.putString("picurl", sharePic);
			bundle.putString("desc", shareDesc);
			bundle.putString("appcustom", 	"http://www.myapp.com/appdetail/a/YOUR_APP_ID?g_f=990935");
			bundle.putString("act", getString(R.string.into_app));
			tencentAuth.invite(getActivity(), bundle, new QZoneTaskListener(this, (byte) 0));	
		}else{
			// Without a valid Tencent session, the invite task opens HallActivity instead of the
			// invite dialog.
			Intent intent = new Intent();
			intent.setClass(getActivity(), HallActivity.class);
			startActivity(intent);
		}

	}

	@Override
	public final void onRefreshStart() {
		loadTasks();
	}

	public final void loadShareData(){
		BaseActivity activity=(BaseActivity)getActivity();
		HashMap<String, String> params = BaseActivity.buildBaseParams();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(
				activity,"/wap/belnelio_userinfo/share_data"),
				new RequestParams(params),
				new ShareCallback(
						this,ShareResponse.class, activity));
	 }
	
	public final void sendReward(final String type) {
		// Nothing is sent when the fragment is detached or no registered user exists, and no error
		// is reported in either case.
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			HashMap<String, String> params = BaseActivity.buildBaseParams();
			if (BelneLioApplication.getInstance().getRegister() != null) {
				String uid = BelneLioApplication.getInstance().getRegister()
						.getUid()
						+ "";
				// The key is md5(uid + time + shareKey) over the concatenated strings; with uid
				// 42, time "1000" and shareKey "k", the hashed text is "421000k". The same time
				// value is also sent as "time".
				String time = String.valueOf(System.currentTimeMillis());
				params.put(
						"key",
						CommonUtils.md5(uid + time
								+ shareKey));
				params.put("time", time);
				params.put("reward_type", type);
				Log.d("GetWardsFragment", "reward_type: " + type);
				HttpRequests.postWithCommonParams(
						CommonUtils.buildServerUrl(activity,"/wap/belnelio_account/reward_sun"),
						new RequestParams(params),
						new RewardCallback(
								this, RewardSun.class, activity));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded to the Tencent instance first, for every request code, so its
		// story and invite dialogs can deliver their outcome.
		if (tencentAuth != null) {
			tencentAuth.onActivityResult(requestCode, resultCode, data);
		}
		// Only the BannerActivity page started with code 330 triggers a refresh of the task list.
		if (requestCode == 330) {
			Log.d("Task", "Web Task Return");
			refreshView.setPullToRefreshState(true);
			loadTasks();
		}
	}
	
	/**
	 * Exactly one of the error layout and the pull-to-refresh view is visible after each call.
	 */
	protected final void setNetErrorVisible(boolean visible) {
		if (visible) {
			netErrorLayout.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		} else {
			netErrorLayout.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
		}
	}

}

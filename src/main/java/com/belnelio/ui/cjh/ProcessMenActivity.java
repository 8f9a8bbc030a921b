/*
 * Loads a hero list from the server and lets the user pick from it, with the mode set by the
 * "type" extra: 3 picks one hero to strengthen, 4 multi-selects heroes for a fete, and 1 or 2 put
 * a tapped hero into a team slot. Each mode's load method posts to its own endpoint, and
 * parserInitData copies the returned heroes into the shared mHeloinfos list behind the adapter.
 * Item clicks and the select-all box flip each Heloinfo's isChoose flag in place. backToStrength
 * then reads those flags to set a result code and extras before finishing.
 */
package com.belnelio.ui.cjh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.ProcessAdapter;
import com.belnelio.bean.http.FeteResponse;
import com.belnelio.bean.http.Heloinfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcessMenActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mBack;
	private TextView mTitle;
	private ProcessAdapter mAdapter;
	private CheckBox mAllChoose;
	private Button mConfirmBtn;
	private TextView tvChooseType;
	
	private TextView tvNofete;
	private ListView mProcessListView;
	/**
	 * Backing list for ProcessAdapter; selection lives in each entry's isChoose flag, so any
	 * change needs notifyDataSetChanged to show.
	 */
	private ArrayList<Heloinfo> mHeloinfos = new ArrayList<Heloinfo>();
	private String id;
	private int mflag;
	private LinearLayout mRightLayout;
	private String passive_strengthen = "";
	/**
	 * Hero last picked in mode 3, returned under the "hreo" extra.
	 */
	private Heloinfo info;
	/**
	 * Team slot sent to update_team_hero; read from the "place" extra only in modes 1 and 2,
	 * otherwise left at 0.
	 */
	private int mPlace = 0;
	
	@Override
	protected void onResume() {
	    super.onResume();
	    UmengCapture.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		UmengCapture.onPause(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_processmen);
		id = getIntent().getStringExtra("id");
		mflag = getIntent().getIntExtra("type", 0);
		// mflag must be read before initView, because initView picks the title and header
		// visibility from it.
		initView();
		// Any other type value, including the default 0, still gets a title from initView but
		// loads no data.
		if(mflag == 3){
			passive_strengthen = getIntent().getStringExtra("strengthen");
			mConfirmBtn.setVisibility(View.GONE);
			loadStrengthenData();
		}else if(mflag == 4){
			loadFeteData();	
		}else if(mflag == 1||mflag == 2){
			mPlace = getIntent().getIntExtra("place",0);
			loadTeamHeloData();	
			mConfirmBtn.setVisibility(View.GONE);
		}
		mProcessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Inside this listener, "id" is the row id parameter, not the activity field.
				if(mflag == 4){
					if(mHeloinfos.get(position).isChoose){
						mHeloinfos.get(position).isChoose =false;
					}else{
						mHeloinfos.get(position).isChoose =true;
					}
				}else if(mflag == 1||mflag == 2){
					loadupdateHeloData(mHeloinfos.get(position).getId());
				}
				else{
					if(mHeloinfos.get(position).isChoose){
						mHeloinfos.get(position).isChoose =false;
					}else{
						mHeloinfos.get(position).isChoose =true;
						info = mHeloinfos.get(position);
						backToStrength();
					}
				}
				// Also runs in modes 1 and 2, where no flag changed.
				mAdapter.notifyDataSetChanged();
			}
			
		});
	}
	private void initView(){
		mBack = (ImageView)findViewById(R.id.back_imageview);
		mTitle = (TextView)findViewById(R.id.page_name_textview);
		mAllChoose = (CheckBox)findViewById(R.id.allchoose);
		mConfirmBtn = (Button)findViewById(R.id.confirm);
		tvNofete = (TextView)findViewById(R.id.nofetedata);
		mProcessListView = (ListView)findViewById(R.id.processlist);
		mRightLayout = (LinearLayout)findViewById(R.id.right_layout);
		tvChooseType = (TextView)findViewById(R.id.choosetype);
		if(mflag == 3){
			mTitle.setText(R.string.strengthmen);
			mRightLayout.setVisibility(View.GONE);
		}else if(mflag == 4){
			mRightLayout.setVisibility(View.VISIBLE);
			mTitle.setText(R.string.feedmen);
			}else if(mflag == 1){
				mRightLayout.setVisibility(View.GONE);
				mTitle.setText(R.string.teamhelo);
			}else{
				mRightLayout.setVisibility(View.GONE);
				mTitle.setText(R.string.updatehelo);
			}
		
		mBack.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);
		
		mAllChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Sets or clears the flag on every loaded hero and swaps the label to the
					// opposite action.
					if(isChecked){
						for(int i=0;i<mHeloinfos.size();i++){
							mHeloinfos.get(i).isChoose =true;
						}
						tvChooseType.setText(R.string.notchoose);
						mAllChoose.setBackgroundResource(R.drawable.checkbox_click);
					}else{
						for(int i=0;i<mHeloinfos.size();i++){
							mHeloinfos.get(i).isChoose =false;
						}
						tvChooseType.setText(R.string.allchoose);
						mAllChoose.setBackgroundResource(R.drawable.checkbox_bg);
					}
					// The adapter is null until the first successful load, so ticking the box
					// early changes nothing on screen.
					if(mAdapter!=null){
						mAdapter.notifyDataSetChanged();
						mProcessListView.setAdapter(mAdapter);
					}
			}
		});
	}
	/**
	 * 加载强化英雄选择数据(普通强化)
	 */
	public void loadStrengthenData(){
		HashMap<String, String> params = getPublicParams();
		params.put("id", id);
		params.put("passive_strengthen", passive_strengthen);
		loading();
		BelneLioRestClient.post(Util.getDominUrl(this,
				"/wap/belnelio_strengthen/choose_strengthen"),
				new RequestParams(params), new JSONHttpResponseHandler(
						FeteResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						// parserInitData also closes the progress dialog on success.
						parserInitData(response);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
						dismissProgerssDialog();
					}
				});
	}
	/**
	 * 加载编辑队伍英雄数据
	 */
	public void loadTeamHeloData(){
		HashMap<String, String> params = getPublicParams();
		params.put("id", id);
		loading();
		BelneLioRestClient.post(Util.getDominUrl(this,
				"/wap/belnelio_war/team_hero_box"),
				new RequestParams(params), new JSONHttpResponseHandler(
						FeteResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						parserInitData(response);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
						dismissProgerssDialog();
					}
				});
	}
	/**
	 * 更新队伍中指定位置的英雄
	 */
	public void loadupdateHeloData(String strid){
		HashMap<String, String> params = getPublicParams();
		// The tapped hero's id goes in as team_id, and the id passed to this screen goes in as
		// team_hero_id.
		params.put("team_id", strid);
		params.put("team_hero_id", id);
		params.put("place", String.valueOf(mPlace));
		loading();
		BelneLioRestClient.post(Util.getDominUrl(this,
				"/wap/belnelio_war/update_team_hero"),
				new RequestParams(params), new JSONHttpResponseHandler(
						HttpBaseResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						// Only result 1 closes the screen with code 112; any other result shows
						// the server's message and stays open.
						if(response.getResult() ==1){
							backToStrength();
						}else{
							Util.ShowTips(getApplicationContext(), response.getMsg());
						}
						dismissProgerssDialog();
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
						dismissProgerssDialog();
					}
				});
	}
	
	public void loadFeteData(){
		HashMap<String, String> params = getPublicParams();
		params.put("id", id);
		loading();
		BelneLioRestClient.post(Util.getDominUrl(this,
				"/wap/belnelio_strengthen/choose_fete"),
				new RequestParams(params), new JSONHttpResponseHandler(
						FeteResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						parserInitData(response);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
						// Unlike the other loaders, a failed fete load also switches to the empty
						// view.
						setNodataView();
						dismissProgerssDialog();
					}
				});
	}
	
	/**
	 * Hides the list, confirm button and select-all header together, so nothing can be confirmed
	 * while no data is shown.
	 */
	public void setNodataView(){
		tvNofete.setVisibility(View.VISIBLE);
		mProcessListView.setVisibility(View.GONE);
		mConfirmBtn.setVisibility(View.GONE);
		mRightLayout.setVisibility(View.GONE);
	}
	
	public void parserInitData(HttpBaseResponse mHttpResponse){
		// Safe only because all three list loaders build their handler with FeteResponse.class.
		FeteResponse response = (FeteResponse) mHttpResponse;
		if(response.getResult() == 1){
			if(response.getData()!=null&&response.getData().size()>0){
				// Clearing first means a reload replaces the list rather than appending to it.
				mHeloinfos.clear();
				for(int i=0;i<response.getData().size();i++){
					mHeloinfos.add(response.getData().get(i));
				}
				
				if(mHeloinfos.size()>0){
					mAdapter = new ProcessAdapter(getApplicationContext(),mHeloinfos,mflag);
					mProcessListView.setAdapter(mAdapter);
					tvNofete.setVisibility(View.GONE);
				}else{
					setNodataView();
				}
			}else{
				setNodataView();
			}
		}else{
			setNodataView();
		}
		// Reached on every branch, so the progress dialog closes whether or not data arrived.
		dismissProgerssDialog();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		case R.id.confirm:
			backToStrength();
			break;
		default:
			break;
		}
	}
	
	public void backToStrength(){
		String ids = gainFeteids();
		Intent intent = new Intent();
		if(mflag == 4){
			// Over 50 selected shows a tip with every "n" in the text replaced by the count, and
			// the screen stays open.
			if(getFeteCount()>50){
				Util.ShowTips(this,getString(R.string.fetelimits).replace("n", String.valueOf(getFeteCount())));
			}else{
				// Any chosen hero of star level 3 or more needs confirmation in the dialog before
				// the result is returned.
				if(getFeteLimits()){
					showFeteDialog();
				}else{
					// With nothing selected the screen finishes without calling setResult, so the
					// caller gets no ids.
					if(ids.length()>0){
						String fetenum = gainFeteNumbers();
						intent.putExtra("ids", gainFeteids());
						intent.putExtra("numbers", fetenum);
						setResult(103,intent);
					}
					finish();
				}
			}
		}else if(mflag == 3){
			// ids is non-empty whenever some row's flag is set; a mode-3 click sets info just
			// before calling here.
			if(ids.length()>0){
				intent.putExtra("hreo", info);
				setResult(104,intent);
			}
			finish();
		}else if(mflag == 1||mflag == 2){
				// Returns an intent with no extras; the team change was already saved by
				// update_team_hero.
				setResult(112,intent);
				finish();
		}
	}
	
	/**
	 * 获取祭炼id
	 */
	public String gainFeteids(){
		// Joins the chosen ids with "|" and drops the trailing one, e.g. chosen "7" and "9" give
		// "7|9"; none chosen gives "".
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<mHeloinfos.size();i++){
			if(mHeloinfos.get(i).isChoose){
				sb.append(mHeloinfos.get(i).getId()).append("|");
			}
		}
		String str = sb.toString();
		if(str.length()>0){
			str =str.substring(0,str.length()-1);
		}
		return str ;
	}
	/**
	 * 获取英雄祭拜个数
	 */
	public int getFeteCount(){
		int count =0;
		if(mHeloinfos.size()>0){
			for(int i=0;i<mHeloinfos.size();i++){
				if(mHeloinfos.get(i).isChoose){
					count ++;
				}
			}
			return count ;
		}else{
			return count ;
		}
	}
	
	public boolean getFeteLimits(){
		if(mHeloinfos.size()>0){
			for(int i=0;i<mHeloinfos.size();i++){
				// Stops at the first chosen hero whose parsed star level is at least 3.
				if(Util.parseStringToInt(mHeloinfos.get(i).getStar_level()) >=3 && mHeloinfos.get(i).isChoose){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Builds the summary text for the "numbers" extra. Callers reach it only when at least one
	 * hero is chosen, so at least one level segment is appended before the last character is cut.
	 */
	public String gainFeteNumbers(){
		StringBuffer sb = new StringBuffer();
		int count = 0;
		if(mHeloinfos.size()>0){
			// The array length is the highest star level in the list (at least 1), so every
			// entry's level (0 counts as 1) lies between 1 and that value for the index below.
			int maxlevel = 1;
			for(int i=0;i<mHeloinfos.size();i++){
				maxlevel = Math.max(maxlevel, Util.parseStringToInt(mHeloinfos.get(i).getStar_level()));
			}
			int [] starCounts = new int[maxlevel];
			for(int i=0;i<maxlevel;i++){
				starCounts[i] = 0;
			}
			for(int i=0;i<mHeloinfos.size();i++){
				int level = Util.parseStringToInt(mHeloinfos.get(i).getStar_level());
				// A star level that parses to 0 is counted as level 1.
				if(level ==0){
					level = 1;
				}
				if(mHeloinfos.get(i).isChoose){
					starCounts[level -1] =starCounts[level - 1]+1;
					count ++;
				}
			}
			for(int i=0;i<maxlevel;i++){
				String string = getString(R.string.menslevel);
				if(starCounts[i]!=0){
					// Every "a" in the template becomes the count and every "x" becomes
					// (level)/2.0. For example, chosen levels 1, 3 and 3 give starCounts [1,0,2],
					// so one segment uses 1 and "0.5" and another uses 2 and "2.0".
					string = string.replace("a", starCounts[i]+"").replace("x",((i+1)/2.0)+"");
					sb.append(string);
				}
			}
		}
		
		// Removes the last character of the joined segments; every "m" in the prefix template
		// becomes the total chosen count, and a period is appended.
		String string = sb.toString().substring(0, sb.length()-1);
		return getString(R.string.choosemen).replace("m", count+"") + string+".";
	}
	
	public void showFeteDialog(){
		final KXDialog dialog = new KXDialog(this);
		// Touching outside closes the dialog just as the negative button does, leaving the
		// selection unchanged.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitles(R.string.warmtips);
		dialog.setMessage(getString(R.string.feteinfos));
		// Confirming returns code 103 with the same ids and numbers extras as the direct path in
		// backToStrength.
		dialog.setPositiveButton(R.string.exit_app_confirm, new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent();
				String fetenum = gainFeteNumbers();
				intent.putExtra("ids", gainFeteids());
				intent.putExtra("numbers", fetenum);
				setResult(103,intent);
				finish();
			}
		});
		dialog.setNegativeButton(R.string.exit_app_cancel, new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
}

/*
 * Shows a three-tab list of challenge stages loaded from the server and sends one challenge
 * request per stage, answering each result code with a dialog. onCreate calls loadChuangGuanInfo,
 * which posts to task_box; on success it stores mChuangGuanData, and initData fills
 * mChuangGuanList from the task_ret group at mCurTab, names the tabs, sets the description and
 * binds the adapter. Tab clicks in onClick refill that same list from the chosen group.
 * onClickChuangGuan posts to adventrue; on success it stores mChuangGuanResult and opens the
 * success dialog. Confirming that dialog calls onLevelUp when the result's hero level is above
 * mCurLevel, which lists old and new stats and then copies the new ones into mChuangGuanData.
 */
package com.belnelio.ui.cjh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.ChuangGuanAdapter;
import com.belnelio.bean.http.ChuangGuanInfo;
import com.belnelio.bean.http.ChuangGuanResponse;
import com.belnelio.bean.http.ChuangGuanResult;
import com.belnelio.bean.http.ChuangGuanResultResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 闯江湖页面
 */
public class ChuangJiangHu extends BaseActivity implements View.OnClickListener
{
    /**
     * Also indexes mTabGroup and the outer list of task_ret, so its range is 0 to 2.
     */
    private int mCurTab = 0;                                     // 当前选择的tab卡(0-初入江湖；1-拜师学艺；2-闯荡江湖)
    /**
     * Holds the tab views in the order 0, 1, 2, so setTabCheck and setTabName can find a tab's
     * view from its index.
     */
    private ArrayList<TextView> mTabGroup = new ArrayList<TextView>();    // tab卡集合，方便控制tab的选择和未选择样式
    private ListView mChuangGuanListView;                        // 关卡列表
    private TextView mDescription;                               // 对应tab页面的描述信息
    private TextView mChuRuJiangHu;                              // 初入江湖Tab卡
    private TextView mBaiShiXueYi;                               // 拜师学艺Tab卡
    private TextView mChuangDangJiangHu;                         // 闯荡江湖Tab卡
    /**
     * Stays null until task_box answers with result 1. Each method that reads it either checks for
     * null first or runs only after a successful load.
     */
    private ChuangGuanResponse.ChuangGuanData mChuangGuanData = null;    // 闯关信息
    /**
     * Set only on a successful adventrue reply. It is read by the success dialog, the level-up
     * dialog and updateChuangGuanData.
     */
    private ChuangGuanResult mChuangGuanResult;                  // 单个闯关结果
    private int mCurLevel = 0;                                   // 记录当前战斗之前的卡牌等级
    private ArrayList<ChuangGuanInfo> mChuangGuanList = new ArrayList<ChuangGuanInfo>();    // 闯关单元集合
    private ChuangGuanAdapter mChuangGuanAdapter;                // 关卡列表的adapter
    /**
     * List header that holds mDescription. It scrolls with the stage rows and cannot be selected.
     */
    View headView;
    /**
     * Taken from the "roomid" extra of the launching Intent.
     */
    String mRoomId;
    /**
     * 自定义的弹出框
     */
    private KXDialog dialog_pay = null;

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with the UmengCapture.onPause call so that the analytics session follows the
        // activity's visible time.
        UmengCapture.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UmengCapture.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Turns on Umeng's error reporting for this activity before the layout is built.
        MobclickAgent.onError(this);
        setContentView(R.layout.activity_chuangjianghu);
        // The views must exist before loading starts, because the load callbacks write into
        // mDescription, the tab views and the list view.
        initUI();
        mRoomId = getIntent().getExtras().getString("roomid");
        // On a freshly created instance the field still holds its initial null, so the server load
        // path runs. initData alone is used only when data is already present.
        if (mChuangGuanData == null)
        {
            loadChuangGuanInfo();
        }
        else
        {
            initData();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Every click, including back and unknown ids, falls through to the refresh below. The refresh
     * redraws the tabs and description and rebuilds the rows for mCurTab. Clicking the tab that is
     * already selected leaves mCurTab unchanged but still reloads its rows.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
        	case R.id.back_imageview:
        		finish();
        		break;
            case R.id.chuRuJiangHu: // 初入江湖
                if (mCurTab != 0)
                {
                    mCurTab = 0;
                }
                break;
            case R.id.baiShiXueYi:  // 拜师学艺
                if (mCurTab != 1)
                {
                    mCurTab = 1;
                }
                break;
            case R.id.chuangDangJiangHu:  // 闯荡江湖
                if (mCurTab != 2)
                {
                    mCurTab = 2;
                }
                break;
            default:
                break;
        }
        setTabCheck(mCurTab);
        setTheDescription(mCurTab);
        // The list is emptied first so that rows from the previous tab do not stay. The adapter
        // was built with this same list object, so refilling it in place changes what the adapter
        // shows.
        mChuangGuanList.clear();
        if (mChuangGuanData != null)
        {
            // task_ret is indexed by tab, so a tab without a group shows no rows.
            for (int i = 0; mCurTab < mChuangGuanData.getTask_ret().size() && i < mChuangGuanData.getTask_ret().get(mCurTab).size(); i++)
            {
                mChuangGuanList.add(mChuangGuanData.getTask_ret().get(mCurTab).get(i));
            }
            // Setting the existing adapter on the ListView again makes it re-read the refilled
            // list.
            setChuGuanListAdapter();
        }
    }

    /** 初始化UI操作 */
    protected void initUI()
    {
    	// The page name and title come from fixed string resources, and the title view is made
    	// visible here.
    	TextView page_name = (TextView)findViewById(R.id.page_name_textview);
    	TextView page_title = (TextView)findViewById(R.id.page_name_title);
    	page_title.setVisibility(View.VISIBLE);
		page_name.setText(R.string.card);
		page_title.setText(R.string.chuangjianghu_title);
		findViewById(R.id.back_imageview).setOnClickListener(this);
        mChuangGuanListView = (ListView)findViewById(R.id.chuangGuanList);  // 初始化页面控件
        headView = LayoutInflater.from(this).inflate(
                R.layout.chuangguan_listview_header_layout, null);
        // The header is added here, before any setAdapter call in setChuGuanListAdapter, because
        // older ListView versions only accept headers before an adapter is set. The false argument
        // keeps the header from being selected.
        mChuangGuanListView.addHeaderView(headView, null, false);
        // The description view is looked up in the inflated header, not in the activity layout.
        mDescription = (TextView)headView.findViewById(R.id.theDescription);
        mChuRuJiangHu = (TextView)findViewById(R.id.chuRuJiangHu);  // 初始化tab卡
        mChuRuJiangHu.setOnClickListener(this);
        mBaiShiXueYi = (TextView)findViewById(R.id.baiShiXueYi);
        mBaiShiXueYi.setOnClickListener(this);
        mChuangDangJiangHu = (TextView)findViewById(R.id.chuangDangJiangHu);
        mChuangDangJiangHu.setOnClickListener(this);

        mTabGroup.add(mChuRuJiangHu); // 初始化tab卡数组，方便操作
        mTabGroup.add(mBaiShiXueYi);
        mTabGroup.add(mChuangDangJiangHu);

        // Starts with the first tab highlighted. That matches mCurTab's initial value of 0.
        setTabCheck(0);
    }

    /** 设置tab卡选择状态 */
    protected void setTabCheck(int index)
    {
        // The highlight follows mCurTab, not the index argument, so callers must update mCurTab
        // before calling. The selected tab is drawn red with white text, and the others use the
        // unselected color with black text.
        for (int i = 0; i < mTabGroup.size(); i++)
        {
            if (i == mCurTab)
            {
                mTabGroup.get(i).setBackgroundColor(this.getResources().getColor(R.color.red)); 
                mTabGroup.get(i).setTextColor(this.getResources().getColor(R.color.white));
            }
            else
            {
                mTabGroup.get(i).setBackgroundColor(this.getResources().getColor(R.color.tab_chuangjianghu_unselect_bk));
                mTabGroup.get(i).setTextColor(this.getResources().getColor(R.color.black));
            }
        }
    }

    /** 设置闯关列表数据 */
    protected void setChuGuanListAdapter()
    {
        if (mChuangGuanData != null) 
        {
            // The adapter is created only once, with the shared row list and the whole data
            // object. Later calls reuse it.
            if (mChuangGuanAdapter == null)
            {
                mChuangGuanAdapter = new ChuangGuanAdapter(this, mChuangGuanList, mChuangGuanData);
                mChuangGuanListView.setAdapter(mChuangGuanAdapter);
            }
            else
            {
                mChuangGuanListView.setAdapter(mChuangGuanAdapter);
            }
        }
    }

    /** 设置tab卡的名字 */
    protected void setTabName()
    {
        // The count is capped at 3 because only three tab views exist. Each tab takes the group
        // name of the first stage in its group. If a group is empty, that tab keeps the label it
        // already has.
        for (int i = 0; i < mChuangGuanData.getTask_ret().size() && i < 3; i++)
        {
            if (mChuangGuanData.getTask_ret().get(i).size() > 0)
            {
                String tabName = mChuangGuanData.getTask_ret().get(i).get(0).getGroup_name();
                mTabGroup.get(i).setText(tabName);
            }
        }
    }

    /** 设置描述信息 */
    protected void setTheDescription(int curTab)
    {
        // Before the data arrives, tab clicks reach this method with a null field, so the
        // description stays unchanged.
        if (mChuangGuanData != null)
        {
            // The server text carries HTML entities. Each "&nbsp;" becomes two spaces and each
            // "<br>" becomes a line break, so "a&nbsp;b<br>c" is shown as "a  b", then a new line,
            // then "c".
            String description = mChuangGuanData.getTask_desc().get(curTab).replaceAll("&nbsp;", "  ").replaceAll("<br>", "\n");
            mDescription.setText(description);
        }
    }

    /** 加载闯关信息 */
    protected void loadChuangGuanInfo()
    {
        // 加载数据
        loading();
        HashMap<String, String> map = this.getPublicParams(); // 获取提交参数列表
        BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_war/task_box"), new RequestParams(map), new JSONHttpResponseHandler(ChuangGuanResponse.class)
        {
            @Override
            public void onSuccess(HttpBaseResponse response)
            {
                dismissProgerssDialog();
                // If the result is anything but 1, the progress dialog is closed but nothing else
                // happens: no data is stored and the list stays empty.
                if (response.getResult() == 1)
                {
                    ChuangGuanResponse data = (ChuangGuanResponse)response;
                    mChuangGuanData = data.getData();
                    initData();
                }
            }

            @Override
            public void onFailure(Throwable error, String content)
            {
                dismissProgerssDialog();
                // A network failure shows a toast-style tip, and the page stays without data.
                Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
            }
        });
    }

    /** 初始化闯关卡牌 */
    protected void initData()
    {
        // Runs after each successful load. It rebuilds rows, tab names and description for the tab
        // selected at that moment.
        if (mChuangGuanData != null)
        {
            // Records the hero level before any challenge. The success dialog compares the
            // result's level with it to decide whether to show the level-up dialog.
            mCurLevel = mChuangGuanData.getHero_level();
            if (mChuangGuanList != null)
            {
                mChuangGuanList.clear();
                for (int i = 0; i < mChuangGuanData.getTask_ret().get(mCurTab).size(); i++)
                {
                    mChuangGuanList.add(mChuangGuanData.getTask_ret().get(mCurTab).get(i));
                }
                setTabName();
                setTheDescription(mCurTab);
                // The adapter is bound only when the current group has at least one stage. When
                // the group is empty, the list view stays without an adapter until a tab click
                // binds one.
                if (mChuangGuanList.size() > 0)
                {
                    setChuGuanListAdapter();
                }
            }
        }
    }

    // 闯关成功响应 - 弹出框
    protected void onChuangGuanSucceed()
    {
        // The dialog is declared final because the image callback and the confirm button below
        // both use it.
        final KXDialog dialog = new KXDialog(this);
        dialog.setTitles(this.getResources().getString(R.string.title_chuangguan_succeed));
        View dialogView = null;
        dialogView = LayoutInflater.from(ChuangJiangHu.this).inflate(R.layout.chuangguan_succeed_dialog, null);
        String temp;
        if (dialogView != null)
        {
            dialog.setView(dialogView);
            // A non-empty image URL means the challenge gave a reward. Within that case, an empty
            // hero name means the reward is an item, shown in the goods layout; otherwise it is a
            // hero card, shown in the hero layout.
            if (!mChuangGuanResult.getImg().equals(""))
            {
                DisplayImageOptions options = Util.getDisplayImageOptions(R.drawable.card_default_head);
                ImageLoader imageLoader = ImageLoader.getInstance();
                if (mChuangGuanResult.getHero_name().equals(""))
                {
                    dialogView.findViewById(R.id.firstGoods).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.goodsLayout).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.heroInfoLayout).setVisibility(View.GONE);
                    ImageView imageView = (ImageView)dialogView.findViewById(R.id.firstGoodsImage);
                    imageLoader.displayImage(mChuangGuanResult.getImg(), imageView, options);
                }
                else
                {
                    dialogView.findViewById(R.id.goodsLayout).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.heroInfoLayout).setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView)dialogView.findViewById(R.id.heroImage);
                    // The hero's star bar, element background and element icon are filled and
                    // shown only in onLoadingComplete. If the image fails or is cancelled, these
                    // views stay in their layout state.
                    imageLoader.displayImage(mChuangGuanResult.getHero_img(), imageView, options, new ImageLoadingListener()
                    {
                        public void onLoadingStarted(String imageUri, View view)
                        {
                            
                        }
                        
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                        {
                            
                        }
                        
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                        {
                            // These views are looked up through the dialog, not through
                            // dialogView, after the image has loaded.
                            CardStar starBar = (CardStar)dialog.findViewById(R.id.starBar);
                            ImageView starBarBg = (ImageView)dialog.findViewById(R.id.starBarBg);
                            ImageView heroElement = (ImageView)dialog.findViewById(R.id.heroElement); 
                            starBar.setVisibility(View.VISIBLE);
                            starBarBg.setVisibility(View.VISIBLE);
                            heroElement.setVisibility(View.VISIBLE);
                            starBar.init(mChuangGuanResult.getStar_level());
                            starBarBg.setImageResource(Util.getMenEmelentbg(ChuangJiangHu.this, mChuangGuanResult.getElements()));
                            heroElement.setImageResource(Util.getMenEmelent(ChuangJiangHu.this, mChuangGuanResult.getElements()));
                        }
                        
                        public void onLoadingCancelled(String imageUri, View view)
                        {
                            
                        }
                    });
                }
                
                ((TextView)dialogView.findViewById(R.id.firstGoodsName)).setText(mChuangGuanResult.getGoods_name());
                // Reward text: succeed1, the sun gained, succeed2, the experience, then succeed3.
                // Example: with get_sun 50 and experience 20 it reads succeed1 + "50" + succeed2 +
                // "20" + succeed3.
                temp = this.getResources().getString(R.string.chuangguan_succeed1)
                    + String.valueOf(mChuangGuanResult.getGet_sun()) + this.getResources().getString(R.string.chuangguan_succeed2)
                    + String.valueOf(mChuangGuanResult.getExperience()) + this.getResources().getString(R.string.chuangguan_succeed3);
            }
            else
            {
                // Same text without a reward image, except that it ends with succeed4 instead of
                // succeed3.
                temp = this.getResources().getString(R.string.chuangguan_succeed1) + String.valueOf(mChuangGuanResult.getGet_sun())
                    + this.getResources().getString(R.string.chuangguan_succeed2) + String.valueOf(mChuangGuanResult.getExperience()) + this.getResources().getString(R.string.chuangguan_succeed4);
            }
            ((TextView)dialogView.findViewById(R.id.textGetWhat)).setText(temp);
            ((TextView)dialogView.findViewById(R.id.textCongratulation)).setText(this.getResources().getString(R.string.chuangguan_succeed5));
            // The level-up check waits until the user confirms, so the two dialogs appear one
            // after the other instead of stacking.
            dialog.setPositiveButton(this.getResources().getString(R.string.exit_app_confirm), new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    dialog.dismiss(); //关闭提示的对话框
                    // Example: with mCurLevel 5 and a result hero_level of 6, onLevelUp runs. With
                    // equal levels no level-up dialog is shown.
                    if (mCurLevel < mChuangGuanResult.getHero_level())
                    {
                        onLevelUp();
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * The again parameter is added to the request only when it equals 1. onNoEnoughPowerUsePill
     * passes 1 to retry the same stage using a stamina pill. Any other value sends a plain
     * challenge.
     */
    public void onClickChuangGuan(final ChuangGuanInfo info, int again)
    {
        if (info != null)
        {
            // 加载数据
            loading();
            HashMap<String, String> map = this.getPublicParams(); // 获取提交参数列表
            // The stage's key and numeric id name the stage on the server. The public parameters
            // from the base activity are sent with them.
            map.put("key", info.getKey());
            map.put("task_id", String.valueOf(info.getId()));
            if (again == 1)
            {
                map.put("again", String.valueOf(again));
            }
            BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_war/adventrue"), new RequestParams(map), new JSONHttpResponseHandler(ChuangGuanResultResponse.class)
            {
                @Override
                public void onSuccess(HttpBaseResponse response)
                {
                    dismissProgerssDialog();
                    int result = response.getResult();
                    String content = response.getMsg();
                    // The reply code picks the dialog. 1 means success, 2 a lost fight, 1024 too
                    // few coins, -99 a general notice, 3 too little stamina and 4 too little
                    // stamina with a pill available. Any other code only closes the progress
                    // dialog.
                    if (result == 1)    // 闯关成功
                    {
                        ChuangGuanResultResponse data = (ChuangGuanResultResponse)response;
                        mChuangGuanResult = data.getData();
                        if (mChuangGuanResult != null)
                        {
                            onChuangGuanSucceed();
                            // After the success dialog opens, the stage's row button is updated
                            // using the result's default_task value.
                            mChuangGuanAdapter.setButtonStat(info, mChuangGuanResult.getDefault_task());
                        }
                    }
                    else if (result == 2)   // 挑战失败
                    {
                        String title = getResources().getString(R.string.title_chuangguan_failed);
                        // The server's message is shown as the dialog body.
                        onChuangGuanFail(title, content);
                    }
                    else if (result == 1024) // 金币不够  去充值
                    {
                        String title = getResources().getString(R.string.recharge_remaid);
                        String content2 = getResources().getString(R.string.not_enough_coins_to_pay);
                        // The server message is not used here: title and body come from local
                        // resources.
                        onNoEnoughMoney(title, content2);
                    }
                    else if (result == -99)
                    {
                        String title = getResources().getString(R.string.title_chuangguan_normaltip);
                        onChuangGuanFail(title, content);
                    }
                    else if (result == 3) // 体力不够
                    {
                        String title = getResources().getString(R.string.title_chuangguan_normaltip);
                        onNoEnoughPower(title, content);
                    }
                    else if (result == 4) // 体力不够，使用体力药
                    {
                        String title = getResources().getString(R.string.title_chuangguan_normaltip);
                        // The stage info is passed on so that the pill dialog can resend the same
                        // stage with again set to 1.
                        onNoEnoughPowerUsePill(title, content, info);
                    }
                }

                @Override
                public void onFailure(Throwable error, String content)
                {
                    dismissProgerssDialog();
                    Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
                }
            });
        }
        
    }

    // 闯关 - 闯关失败
    protected void onChuangGuanFail(String title, String content)
    {
    	// A reply can arrive after the activity has started finishing. Showing a dialog on a
    	// finishing activity fails in Android, so the dialog is skipped then.
    	if (!isFinishing())
    	{
	        final KXDialog dialog = new KXDialog(this);
	        dialog.setTitles(title);
	
	        dialog.setMessage(content);
	        dialog.setPositiveButton(this.getResources().getString(R.string.exit_app_confirm), new View.OnClickListener()
	        {
	            public void onClick(View v)
	            {
	                dialog.dismiss(); //关闭提示的对话框
	            }
	        });
	
			// The show call is wrapped in a try block because the window can still go away between
			// the check and the call. An exception here is only printed.
			try
			{
	        	dialog.show();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
    	}
    }

    // 闯关 金币不足
    protected void onNoEnoughMoney(String title, String content)
    {
        final KXDialog dialog = new KXDialog(this);
        dialog.setTitles(title);

        dialog.setMessage(content);
        // Confirm opens RechargeActivity for a result with request code 101 and passes fromRoom as
        // true. It does not close this dialog; only the cancel button does.
        dialog.setPositiveButton(this.getResources().getString(R.string.exit_app_confirm), new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // 充值OP
            	Intent intent = new Intent(ChuangJiangHu.this, RechargeActivity.class);
        		intent.putExtra("fromRoom", true);
        		startActivityForResult(intent, 101);
            }
        });
        dialog.setNegativeButton(this.getResources().getString(R.string.exit_app_cancel), new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss(); //关闭提示的对话框
            }
        });
        dialog.show();
    }
    
    // 闯关 体力不足
    protected void onNoEnoughPower(String title, String content)
    {
        // The title and content arguments are not used. This dialog always uses the fixed
        // buy-stamina strings.
        final KXDialog dialog = new KXDialog(this);
        dialog.setTitles(this.getResources().getString(R.string.buy_power_title));

        dialog.setMessage(this.getResources().getString(R.string.buy_power_content));
        
        dialog.setPositiveButton(this.getResources().getString(R.string.exit_app_confirm), new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Confirm opens a second dialog with the buy-stamina layout, and then closes the
                // first dialog.
                final KXDialog buyPower = new KXDialog(ChuangJiangHu.this);
                buyPower.setTitles(ChuangJiangHu.this.getResources().getString(R.string.buy_power_title));
                View powerView = LayoutInflater.from(ChuangJiangHu.this).inflate(R.layout.buy_power_dialog, null);
                buyPower.setView(powerView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
                buyPower.show();
                // The buttons are looked up through the second dialog after show(). This is when
                // its inflated view is attached.
                Button btnSmallPower = (Button)buyPower.findViewById(R.id.power_confirm_1);
                btnSmallPower.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Buys one unit of goods id 1. The progress dialog opened just after the
                        // request is closed by onBuyPower's callbacks.
                        onBuyPower(1, 1);
                        loading();
                        buyPower.dismiss();
                    }
                });
                Button btnBigPower = (Button)buyPower.findViewById(R.id.power_confirm_2);
                btnBigPower.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Same purchase as above, but with goods id 2.
                        onBuyPower(1, 2);
                        loading();
                        buyPower.dismiss();
                    }
                });
                // Touching outside closes the purchase dialog without buying.
                buyPower.setCanceledOnTouchOutside(true);
                
                dialog.dismiss(); 
            }
        });
        dialog.setNegativeButton(this.getResources().getString(R.string.exit_app_cancel), new View.OnClickListener()
        {
            public void onClick(View v)
            {                
                dialog.dismiss(); 
            }
        });
        
        dialog.show();
    }
    
    // 闯关 体力不足 ，用药
    protected void onNoEnoughPowerUsePill(String title, String content, final ChuangGuanInfo info)
    {
        final KXDialog dialog = new KXDialog(this);
        dialog.setTitles(title);

        dialog.setMessage(content);
        dialog.setPositiveButton(this.getResources().getString(R.string.exit_app_confirm), new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // 使用体力丹，再次闯关
                onClickChuangGuan(info, 1);
                dialog.dismiss(); //关闭提示的对话框
            }
        });
        dialog.setNegativeButton(this.getResources().getString(R.string.exit_app_cancel), new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss(); //关闭提示的对话框
            }
        });
        dialog.show();
    }

    /**
     * 购买体力
     */
    protected void onBuyPower(int num, int type)
    {
        HashMap<String, String> params = getPublicParams(); // 获取提交参数列表
        params.put("goodsid", String.valueOf(type));
        params.put("num", String.valueOf(num));

        final JSONHttpResponseHandler handler = new JSONHttpResponseHandler(HttpBaseResponse.class)
        {

            @Override
            public void onSuccess(HttpBaseResponse response)
            {
                final HttpBaseResponse buyPowerBean = response;
                ChuangJiangHu.this.dismissProgerssDialog();
                // Results 1 and other non-1024 codes both show the server's message as a tip. Only
                // 1024 leads to the recharge prompt.
                if (buyPowerBean.getResult() == 1)
                {
                    Util.ShowTips(ChuangJiangHu.this, buyPowerBean.getMsg());
                }
                else if (buyPowerBean.getResult() == 1024) // 金币不够  去充值
                {
                    String title = getResources().getString(R.string.recharge_remaid);
                    String content2 = getResources().getString(R.string.not_enough_coins_to_pay);
                    onNoEnoughMoney(title, content2);
                }
                else
                {
                    Util.ShowTips(ChuangJiangHu.this, buyPowerBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error, String content)
            {
                // On network failure the tip is shown and the progress dialog closed.
                Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
                ChuangJiangHu.this.dismissProgerssDialog();
            }
        };
        BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_pay/buy_hero_goodsid"), new RequestParams(params), handler);
    }

    /**
    * 升级提示
    */
    protected void onLevelUp()
    {
        final KXDialog dialog = new KXDialog(this);
        dialog.setTitles(this.getResources().getString(R.string.title_chuangguan_levelup));
        // Each stat line reads old value, then level_up_8, then new value. The old values come
        // from mChuangGuanData and the new ones from mChuangGuanResult. This text must be built
        // before updateChuangGuanData below overwrites the old values.
        String content = this.getResources().getString(R.string.level_up_1) + String.valueOf(mCurLevel)
            + this.getResources().getString(R.string.level_up_8) + String.valueOf(mChuangGuanResult.getHero_level())
            + "\n" + this.getResources().getString(R.string.level_up_2) + String.valueOf(mChuangGuanData.getLeadership())
            + this.getResources().getString(R.string.level_up_8) + String.valueOf(mChuangGuanResult.getLeadership())
            + "\n" + this.getResources().getString(R.string.level_up_3) + String.valueOf(mChuangGuanData.getMax_bag())
            + this.getResources().getString(R.string.level_up_8) + String.valueOf(mChuangGuanResult.getMax_bag())
            + "\n" + this.getResources().getString(R.string.level_up_4) + String.valueOf(mChuangGuanData.getMax_power())
            + this.getResources().getString(R.string.level_up_8) + String.valueOf(mChuangGuanResult.getMax_power())
            + "\n" + this.getResources().getString(R.string.level_up_5) + String.valueOf(mChuangGuanData.getMax_sun())
            + this.getResources().getString(R.string.level_up_8) + String.valueOf(mChuangGuanResult.getMax_sun())
            + "\n" + this.getResources().getString(R.string.level_up_6) + String.valueOf(mChuangGuanData.getTeam_num())
            + this.getResources().getString(R.string.level_up_8) + String.valueOf(mChuangGuanResult.getTeam_num())
            + "\n" + this.getResources().getString(R.string.level_up_7) + String.valueOf(mChuangGuanData.getField_num())
            + this.getResources().getString(R.string.level_up_8) + String.valueOf(mChuangGuanResult.getField_num());
        dialog.setMessage(content);
        dialog.setPositiveButton(this.getResources().getString(R.string.exit_app_confirm), new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss(); //关闭提示的对话框
            }
        });

        dialog.show();
        // Moves the baseline forward, so a later success in this session asks for the level-up
        // dialog only when the level rises again.
        mCurLevel = mChuangGuanResult.getHero_level();
        // 升级后对闯关信息对应进行替换
        mChuangGuanData.setHero_level(mCurLevel);
        // Stores the new stats, so that the next level-up dialog shows these values as the old
        // ones.
        updateChuangGuanData();
    }

    /**
     * 更新闯关结果到对应数据中
     */
    protected void updateChuangGuanData()
    {
        // Copies the seven stats the level-up dialog shows from the latest result into the stage
        // data. It does nothing until both objects exist.
        if (mChuangGuanData != null && mChuangGuanResult != null)
        {
            mChuangGuanData.setHero_level(mChuangGuanResult.getHero_level());
            mChuangGuanData.setField_num(mChuangGuanResult.getField_num());
            mChuangGuanData.setLeadership(mChuangGuanResult.getLeadership());
            mChuangGuanData.setMax_bag(mChuangGuanResult.getMax_bag());
            mChuangGuanData.setMax_power(mChuangGuanResult.getMax_power());
            mChuangGuanData.setMax_sun(mChuangGuanResult.getMax_sun());
            mChuangGuanData.setTeam_num(mChuangGuanResult.getTeam_num());
        }
    }
    
    /**
     * Exposes the index of the selected tab, from 0 to 2.
     */
    public int getmCurTab()
    {
        return mCurTab;
    }

}

/*
 * Process-wide application object that exposes itself as a static singleton. At startup it sets up
 * crash handling, call-state listening, the image directory and the image loaders, and restores
 * the saved login. It also holds session state shared across screens and owns a lazily built
 * three-thread executor that it hands to HttpRequests. It wraps the lifecycle of one TcpClient and
 * posts the device activation report whose result ActiveReportCallback stores.
 */
package com.belnelio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.bean.http.AdvertisementInfo;
import com.belnelio.bean.http.ChuangGuanResponse.ChuangGuanData;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.c.ExpressionPrefs;
import com.belnelio.crash.CrashHandler;
import com.belnelio.http.HttpRequests;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.CallStateListener;
import com.belnelio.ui.live.MediaMode;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.ImageCache;
import com.belnelio.util.ImageOptions;
import com.belnelio.util.Logger;
import com.belnelio.util.LoginStore;
import com.belnelio.util.UserLoginHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import pl.droidsonroids.gif.DrawableCache;

public class BelneLioApplication extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null before the application has been created.
	 */
	private static BelneLioApplication instance;

	/**
	 * Created in onCreate and emptied by releaseResources.
	 */
	public Vector<Activity> activities = null;

	public int resumeCount = 0;

	/**
	 * Set false whenever the TCP client is paused or stopped; nothing in this class sets it true.
	 */
	public boolean callbackBound = false;
	
	public boolean debugFlag = false;
	
	/**
	 * The client driven by the callback methods; it is null until setCallback is called and null
	 * again after callbackStop.
	 */
	private TcpClient callback = null;

	public boolean loginFlag = false;

	public boolean autoPlay = true;

	public int count = 0;
	
	private boolean adShown = false;
	
	public String emceeUid = "0";
	
	private MediaMode liveMode = MediaMode.VIDEO_AUDIO;
	
	public String emceeUidKey = "emcee_uid";
	
	public boolean ready = false;
	
	public String sessionId = "";
	
	private ChuangGuanData chuangGuanData = null;
	
	private ArrayList<ArrayList<Integer>> chuangGuanList = null;
	
	private Register register;
	
	private static final ThreadFactory threadFactory = new WorkerThreadFactory();
	
	private AdvertisementInfo advertisement = null;

	private ArrayList<LabelInfo> adList = null;
	
	private int page = 0;
	
	/**
	 * Null until the first getExecutor call, which onCreate makes.
	 */
	private ExecutorService executor;
	
	public String uid = "0";

	public String openId = "";

	public String accessToken = "";

	/** 被踢出房间后在大厅提示 */
	public boolean kickedOut = false;

	public String kickedMessage = "";

	/** 小太阳开关，1为开 */
	public int sunOpenFlag = 0;

	/** 黄钻标志 "1"/"0" */
	public String yellowFlag = "0";

	/** 返利礼物id，"0"为无 */
	public String giftId = "0";

	public int identityCard = 0;

	private int sunNum = 0;

	@Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.getInstance().error("onLowMemory");
        DrawableCache.getInstance().clearCaches();
        ImageCache.getInstance().clear();
        ImageLoader.getInstance().clearMemoryCache();
    }

	@Override
    public void onCreate() {
        super.onCreate();
        Logger.getInstance().debug("BelneLioApplication");
        // Set first so that code run later in onCreate, and any later caller, can reach the
        // application through getInstance.
        instance = this;
        activities = new Vector<Activity>();
        
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        // As the default handler, the crash handler receives uncaught exceptions from every thread
        // that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Activity.TELEPHONY_SERVICE);
        // The call-state listener is registered once here and is not unregistered anywhere in this
        // class.
        mTelephonyManager.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
        
        File ef = new File(AppUrls.imageDir);
        if (!ef.exists()) {
        	ef.mkdirs();
        }
        
        // 创建图片加载配置
        Context context = getApplicationContext();
        // Loader threads get priority 5 - 2 = 3. Decoded images held in memory are capped at
        // 480x800, and the disc cache at 50 * 1024 * 1024 bytes. Only one size of each image is
        // kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                                  .threadPriority(Thread.NORM_PRIORITY - 2)
                                  .denyCacheImageMultipleSizesInMemory()
                                  .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                                  .tasksProcessingOrder(QueueProcessingType.LIFO)   // 线程队列样式，后进先出
                                  .writeDebugLogs()
                                  .memoryCache(new LruMemoryCache(41943040)) // 40M 缓存空间
                                  .threadPoolSize(3)
                                  .memoryCacheExtraOptions(480, 800)
                                  .discCacheSize(50 * 1024 * 1024)
                                  .build();// 生成配置
        ImageLoader.getInstance().init(config);
        ImageCache.getInstance().init(this, new ImageOptions("Image"));
        
        LoginStore store = LoginStore.getInstance();
        store.init(this);
        ExpressionPrefs.getInstance().init(this);
        
        // The saved openId and token are read only after LoginStore has been initialised; the
        // stored user profile is then looked up by that openId.
        openId = store.getOpenId();
        accessToken = store.getAccessToken();
        register = UserLoginHelper.getInstance(this).getUserinfo(openId);
        DrawableCache.getInstance().init();
        
        // The cast holds because Executors.newFixedThreadPool returns a ThreadPoolExecutor;
        // HttpRequests is given this same three-thread pool.
        HttpRequests.setExecutor((ThreadPoolExecutor)getExecutor());
    }

	/**
	 * 只检查本地是否有记录
	 */
	public final boolean isTencentLoggedIn(){
		LoginStore store = LoginStore.getInstance();
    	store.init(getApplicationContext());
    	
    	// 如果本地没有openId表明未授权
    	ItemInfo info = store.loadLogin(store.getOpenId());
    	// A stored record without a non-empty icon URL counts as not logged in, and the session
    	// check is skipped.
    	if(info != null && info.getIconUrl() != null && !"".equals(info.getIconUrl())){
    		String token = store.getAccessToken();
        	String openid = store.getOpenId();
        	String expire = store.getExpiresIn();
        	com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", BelneLioApplication.this);
        	tencent.setOpenId(openid);
        	tencent.setAccessToken(token, expire);
        	
        	// The SDK instance is rebuilt from the stored token and expiry on every call, so the
        	// result reflects the saved values; any other path returns false.
        	if(tencent.isSessionValid() && tencent.getOpenId() != null){
        		return true;
        	}
    	}
    	
    	return false;
	}
	
	/**
	 * 获取Application单例对象
	 * 
	 * @return Application单例对象
	 */
	public static BelneLioApplication getInstance() {
		return instance;
	}
	
	public final Register getRegister() {
		return register;
	}

	public final void setRegister(Register info) {
		register = info;
	}

	public final void setCallback(TcpClient callback) {
		this.callback = callback;
	}

	public final void callbackStart() {
		if (callback != null) {
			callback.connect();
		}
	}

	/**
	 * Pausing disconnects but keeps the client, so a later callbackStart can reconnect it;
	 * callbackStop drops the reference instead.
	 */
	public final void callbackPause() {
		if (callback != null) {
			callback.disconnect();
		}
		
		callbackBound = false;
	}

	public final void callbackStop() {
		if (callback != null) {
			callback.disconnect();
			callback = null;
		}
		callbackBound = false;
	}

	/**
	 * Returns false without sending when no client is set. A true result means the bytes were
	 * handed to the client, not that they were delivered.
	 */
	public final boolean sendCallbackData(byte[] data) {
		if (callback != null) {
			callback.send(data);
			return true;
		}
		return false;
	}

	public final ExecutorService getExecutor() {
		// The pool is built on first use with three threads from threadFactory and reused
		// afterwards; this class never shuts it down.
		if (executor == null) {
			executor = Executors.newFixedThreadPool(3, threadFactory);
		}
		return executor;
	}

	public final AdvertisementInfo getAdvertisement() {
		return advertisement;
	}

	public final void setAdvertisement(final AdvertisementInfo value) {
		advertisement = value;
	}

	public final ArrayList<LabelInfo> getAdList() {
		return adList;
	}

	public final void setAdList(final ArrayList<LabelInfo> list) {
		adList = list;
	}

	public final boolean isAdShown() {
		return adShown;
	}

	public final void setAdShown(final boolean value) {
		adShown = value;
	}
	
	/**
	 * Posts the Android release string, and the device unique id under the key "DeviceType", to
	 * the activation endpoint; on success ActiveReportCallback records the report time.
	 */
	public final void reportActivation() {
		Map<String, String> devices = new HashMap<String, String>();
		devices.put("DeviceSystemVersion", Build.VERSION.RELEASE);
		devices.put("DeviceType", DeviceUtils.getDeviceUniqueId(BelneLioApplication.this));

		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_api/active"),
				new RequestParams(devices), new ActiveReportCallback(this, HttpBaseResponse.class));
	}
	
	public final MediaMode getLiveMode() {
		return liveMode;
	}

	public final void setLiveMode(final MediaMode value) {
		liveMode = value;
	}

	public final int getPage() {
		return page;
	}

	public final void setPage(int pages) {
		this.page = pages;
	}

	public final int getSunNum() {
		return sunNum;
	}

	public final void setSunNum(int num) {
		sunNum = num;
	}

	/**
	 * 退出应用时断开聊天连接
	 */
	public final void releaseResources() {
		// Activities are only removed from the list here, not finished.
		callbackStop();
		activities.clear();
	}
	
}

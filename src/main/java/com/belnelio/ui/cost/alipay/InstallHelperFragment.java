/*
 * Guides the user through installing a helper package and then a payment app, using one button
 * whose action depends on state. In INSTALLHELPER the button downloads the APK into the app's
 * files directory through ApkDownloader, whose callbacks lead to installApk. In INSTALLPAY it asks
 * the bound remote service to start. In FINISH it asks the hosting activity to move on.
 * PackageChangeReceiver advances state as packages change.
 */
package com.belnelio.ui.cost.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.aidl.IPayCallback;
import com.belnelio.ui.cost.PayAbstractFragment;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.Logger;

import java.io.File;

public class InstallHelperFragment extends PayAbstractFragment implements android.view.View.OnClickListener{
	
	private ImageView expandImage1;
	private TextView tipsText1;
	private ImageView completeImage1;
	
	private ImageView expandImage2;
	private TextView tipsText2;
	private ImageView completeImage2;
	
	Button installButton;
	ProgressBar downloadProgressBar;
	
	private AlipayServiceManager payService;
	private IPayCallback payCallback = new PayCallbackAdapter(this);
	private ApkDownloadListener downloadListener = new DownloadStatusListener(this);
	
	Logger logger = Logger.getInstance();
	
	/**
	 * Overwritten from the arguments in onActivityCreated, and later by PackageChangeReceiver.
	 */
	InstallState state = InstallState.INSTALLHELPER;
	/**
	 * apk文件名
	 */
	String apkFileName;
	/**
	 * apk下载地址
	 */
	private String apkUrl;
	/**
	 * 文件保存目录
	 */
	public String apkDir;
	
	BroadcastReceiver packageReceiver =  new PackageChangeReceiver(this);
	
	/**
	 * Keeps state and URL in the arguments bundle so they survive re-creation of the fragment;
	 * onActivityCreated reads them back.
	 */
	public static InstallHelperFragment newInstance(InstallState state, String apkUrl){
		InstallHelperFragment f = new InstallHelperFragment();
		Bundle args = new Bundle();
		args.putSerializable("state_key", state);
		args.putString("url_apk_key", apkUrl);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		
		// Paired with the unregisterReceiver call in onDestroy. Unregistering a receiver that was
		// never registered throws.
		getActivity().registerReceiver(packageReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.install_fragment_layout, container, false);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		installButton = (Button)getActivity().findViewById(R.id.install_button);
		installButton.setOnClickListener(this);
		
		expandImage1 = (ImageView)getActivity().findViewById(R.id.install_tips_imageview1);
		tipsText1 = (TextView)getActivity().findViewById(R.id.install_text_tips_textView1);
		completeImage1 = (ImageView)getActivity().findViewById(R.id.install_complete_imageview1);
		
		expandImage2 = (ImageView)getActivity().findViewById(R.id.install_tips_imageview2);
		tipsText2 = (TextView)getActivity().findViewById(R.id.install_text_tips_textView2);
		completeImage2 = (ImageView)getActivity().findViewById(R.id.install_complete_imageview2);
		
		downloadProgressBar= (ProgressBar)getActivity().findViewById(R.id.downloading_progressBar);
		
		state = (InstallState) getArguments().getSerializable("state_key");
		apkUrl = getArguments().getString("url_apk_key");
		apkFileName = getFileName(apkUrl);
		 
		apkDir = getActivity().getFilesDir().getAbsolutePath();
		// Starting in INSTALLPAY marks step one as done and binds at once, so the button can call
		// startPay.
		if(state == InstallState.INSTALLPAY){
			updateStep(1);
			bindPayService();
			
			installButton.setText(R.string.install_helper);
		}
	}
	
	/**
	 * 获取apk文件名
	 * 
	 * @param str
	 * @return
	 */
	private static String getFileName(String str) {
		// A null str throws inside the try and is caught, leaving null. A string with no slash is
		// returned whole, because lastIndexOf gives -1.
		String fileName = null;
		try {
			fileName = str.substring(str.lastIndexOf("/") + 1, str.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}
	
	/** 绑定服务 */
	final void bindPayService() {
		// The callback is set before bind because RemoteServiceConnection registers it as soon as
		// the connection arrives.
		payService = new AlipayServiceManager(getActivity());
		payService.setListener(payCallback);
		payService.bind();
	}
	
	/**
	 * 更新进度
	 * 
	 * @param step
	 */
	void updateStep(int step) {
		// Only steps 1 and 2 have an effect; any other value leaves the views unchanged.
		if (step == 1) {
			expandImage1.setImageResource(R.drawable.install_s_1);
			tipsText1.setTextColor(getResources().getColor(R.color.install_text_complete_color));
			completeImage1.setVisibility(View.VISIBLE);
			
		} else if (step == 2) {
			expandImage2.setImageResource(R.drawable.install_s_2);
			tipsText2.setTextColor(getResources().getColor(R.color.install_text_complete_color));
			completeImage2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.install_button) {
			if (state == InstallState.INSTALLHELPER) {
				ApkDownloader downloadTask = new ApkDownloader(getActivity(),downloadListener, apkUrl, apkDir);
				downloadTask.start();
			} else if (state == InstallState.INSTALLPAY) {
				try {
					// Does nothing until the service connection has arrived.
					payService.startPay();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else if(state == InstallState.FINISH){
				if(getActivity() instanceof HallActivity){
					((HallActivity)getActivity()).showInstallHelper();
				}else if(getActivity() instanceof RechargeActivity){
					((RechargeActivity)getActivity()).showAlipayFragment();
				}
			}
		}
	}
	
	public final void installApk(String fileName, Context context){
		// Must match the path ApkDownloader wrote: apkDir, passed as savePath, plus the last
		// segment of the URL.
		String cmdstr = apkDir + "/" + fileName;  //apk文件的路径
		File f2= new File(cmdstr);
		if(f2.exists()){
			logger.debug("f");
		    }

		// Mode 644 lets the installer, which runs as a separate app, read a file in this app's
		// private files directory.
		CommonUtils.changeFilePermission("644", cmdstr);

		Intent intent2 =new Intent(Intent.ACTION_VIEW);
		// NEW_TASK allows starting from any Context, not only an Activity.
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
		intent2.setDataAndType(Uri.parse("file://" + cmdstr),"application/vnd.android.package-archive");
		context.startActivity(intent2);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(packageReceiver);
		
		if(payService != null){
			payService.unbind();
			payService = null;
		}
		
	}

}

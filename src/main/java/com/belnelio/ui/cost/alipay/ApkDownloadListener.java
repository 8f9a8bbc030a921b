package com.belnelio.ui.cost.alipay;

/**
 * 下载监听器
 *
 */
public interface ApkDownloadListener {
	
	/**
	 * 开启下载
	 */
	void onDownloadStart();
	
	/**
	 * 下载完成
	 * @param path 下载地址
	 */
	void onDownloadComplete(String path);

	/**
	 * 下载失败
	 */
	void onDownloadFailed();
}

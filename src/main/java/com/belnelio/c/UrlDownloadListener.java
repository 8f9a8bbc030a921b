package com.belnelio.c;

/**
 * download callback
 * 
 */
public interface UrlDownloadListener
{
	/**
	 * start download callback
	 */
	void onStart();

	/**
	 * download progress callback
	 * @param totalSize
	 * @param currentSzie
	 */
	void onProgress(int totalSize, int currentSzie, String url);

	/**
	 * download complete callback
	 */
	void onComplete(String path);

	/**
	 * cannot connect to url or cannot save the file
	 */
	void onError();
}

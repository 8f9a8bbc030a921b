package com.belnelio.c;

/**
 * download callback
 * 
 */
public interface ExpressionDownloadListener
{
	/**
	 * start download callback
	 */
	void onStart();

	/**
	 * download progress callback
	 * 
	 * @param percent
	 */
	void onProgress(int percent);

	/**
	 * download complete callback
	 */
	void onComplete(String subPath);

	/**
	 * cannot connect to url or cannot save the file
	 */
	void onFailure();

	/**
	 * download complete
	 */
	void onDownloaded();

	/**
	 * user cancel download
	 */
	void onCancel();
}

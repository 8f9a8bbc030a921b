/*
 * Downloads the file at url on a background thread into a file from CommonUtils.createDownloadFile
 * and reports to SoftwareService through its DownloadHandler. Progress messages (what 3) go out in
 * steps of at least five percent, completion (what 2) carries the file, and any exception becomes
 * a failure message (what 4). The service's cancelled flag is checked on every chunk; when set, it
 * stops the copy and the partial file is deleted.
 */
package com.belnelio.service;

import android.os.Message;

import com.belnelio.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

/**
 * 下载线程
 */
final class DownloadThread extends Thread {
    private final String url;

    final SoftwareService service;

    DownloadThread(SoftwareService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            URL myFileUrl = null;
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setReadTimeout(20000);
            // Is -1 when the server sends no length, and then no progress messages are sent.
            long length = conn.getContentLength();

            InputStream is = null;
            int count = -1;
            is = conn.getInputStream();
            long duration = 0;
            if (is != null) {
                // create file
                service.apkFile = CommonUtils.createDownloadFile(url);
                BufferedInputStream bis = new BufferedInputStream(is);
                FileOutputStream os = new FileOutputStream(service.apkFile);
                BufferedOutputStream bos = new BufferedOutputStream(os);
                try {
                    byte[] buf = new byte[1024];
                    // Stops at end of stream, or when the service sets cancelled, which is checked
                    // every 1 KB chunk.
                    while ((count = bis.read(buf)) != -1 && !service.cancelled) {
                        bos.write(buf, 0, count);
                        duration += count;
                        if (length > 0) {
                            int process = (int) (((double)duration / length) * 100);
                            // Only a rise of 5 or more points since the last report sends a
                            // message, e.g. 150,000 of 2,000,000 bytes gives 7, which is sent if
                            // the last report was 0 but not if it was 5; this keeps updates to
                            // about twenty per download.
                            if ((process - service.progress) >= 5) {
                                service.progress = process;
                                Message msg = service.downloadHandler.obtainMessage(3, Integer.valueOf(process));
                                service.downloadHandler.sendMessage(msg);
                            }
                        }
                    }
                } finally {
                    // Closes every stream and the connection even when the copy throws.
                    CommonUtils.closeStreams(bos, os, is, bis, conn);
                }
            }
            // A cancelled download never reaches install; its partial file is removed instead.
            if (!service.cancelled) {
                Message msg = service.downloadHandler.obtainMessage(2, service.apkFile);
                service.downloadHandler.sendMessage(msg);
            } else {
                service.apkFile.delete();
            }
        } catch (ClientProtocolException e) {
            Message msg = service.downloadHandler.obtainMessage(4, "下载更新文件失败");
            service.downloadHandler.sendMessage(msg);
        } catch (IOException e) {
            Message msg = service.downloadHandler.obtainMessage(4, "下载更新文件失败");
            service.downloadHandler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = service.downloadHandler.obtainMessage(4, "下载更新文件失败");
            service.downloadHandler.sendMessage(msg);
        }
    }

}

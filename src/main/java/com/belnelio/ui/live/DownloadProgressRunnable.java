/*
 * Shows living.downloadProgress with a percent sign, so 42 appears as "42%". It also sets
 * downloading to true on every update.
 */
package com.belnelio.ui.live;

final class DownloadProgressRunnable
    implements Runnable
{
    final Living living;

    DownloadProgressRunnable(Living living1)
    {
        living = living1;
    }

    @Override
    public final void run()
    {
        living.downloading = true;
        living.downloadProgressText.setText((new StringBuilder(String.valueOf(String.valueOf(living.downloadProgress)))).append("%").toString());
    }
}

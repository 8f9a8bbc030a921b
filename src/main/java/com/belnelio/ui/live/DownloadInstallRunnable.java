/*
 * Puts the download row into its install phase. downloading stays true, the label shows
 * download_install and the button is disabled.
 */
package com.belnelio.ui.live;

import com.belnelio.R;

final class DownloadInstallRunnable
    implements Runnable
{
    final Living living;

    DownloadInstallRunnable(Living living1)
    {
        living = living1;
    }

    @Override
    public final void run()
    {
        living.downloading = true;
        living.downloadText.setText(living.getString(R.string.download_install));
        living.downloadButton.setEnabled(false);
    }
}

/*
 * Switches the download row to its in-progress look. The icon and hint are hidden, the progress
 * text is shown, the label changes to download_cancel, the button is recoloured and downloading is
 * set true.
 */
package com.belnelio.ui.live;

import android.view.View;
import com.belnelio.R;

final class DownloadStartRunnable
    implements Runnable
{
    final Living living;

    DownloadStartRunnable(Living living1)
    {
        living = living1;
    }

    @Override
    public final void run()
    {
        living.downloading = true;
        living.downloadIcon.setVisibility(View.INVISIBLE);
        living.downloadText.setText(living.getString(R.string.download_cancel));
        living.downloadButton.setBackgroundColor(-1817532);
        living.downloadHint.setVisibility(View.INVISIBLE);
        living.downloadProgressText.setVisibility(View.VISIBLE);
    }
}

package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

/**
 * Shows a failure toast first, then resets the download row through showDownloadState.
 */
final class DownloadFailRunnable
    implements Runnable
{
    final Living living;

    DownloadFailRunnable(Living living1)
    {
        living = living1;
    }

    @Override
    public final void run()
    {
        CommonUtils.showToast(living, living.getString(R.string.download_fail));
        living.showDownloadState();
    }
}

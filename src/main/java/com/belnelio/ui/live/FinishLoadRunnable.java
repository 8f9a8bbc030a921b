/*
 * Refreshes the download row through showDownloadState, and only after that clears
 * living.downloading.
 */
package com.belnelio.ui.live;

final class FinishLoadRunnable
    implements Runnable
{
    final Living living;

    FinishLoadRunnable(Living living1)
    {
        living = living1;
    }

    @Override
    public final void run()
    {
        living.showDownloadState();
        living.downloading = false;
    }
}

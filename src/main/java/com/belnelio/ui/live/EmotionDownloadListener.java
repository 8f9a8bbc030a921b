package com.belnelio.ui.live;

import com.belnelio.c.ExpressionDownloadListener;

/**
 * Posts each download callback to handler5 as the matching runnable, so the UI work runs on that
 * handler's thread.
 */
final class EmotionDownloadListener implements ExpressionDownloadListener
{
    final Living living;

    EmotionDownloadListener(Living living1)
    {
        living = living1;
    }

    @Override
    public final void onComplete(String s)
    {
        // Path and progress go into fields before posting because the runnables read them from
        // Living when they run.
        living.downloadPath = s;
        living.handler5.post(living.emotionLoadRunnable);
    }

    @Override
    public final void onStart()
    {
        living.handler5.post(living.downloadStartRunnable);
    }

    @Override
    public final void onCancel()
    {
        living.handler5.post(living.finishLoadRunnable);
    }

    @Override
    public final void onFailure()
    {
        living.handler5.post(living.downloadFailRunnable);
    }

    @Override
    public final void onProgress(int i)
    {
        living.downloadProgress = i;
        living.handler5.post(living.downloadProgressRunnable);
    }

    @Override
    public final void onDownloaded()
    {
        living.handler5.post(living.downloadInstallRunnable);
    }
}

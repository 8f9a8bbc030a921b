/*
 * Forwards each download callback by posting the matching prepared runnable from LivingOld to
 * living.uiHandler, after storing any payload on living.
 */
package com.belnelio.ui.live;

import com.belnelio.c.ExpressionDownloadListener;

final class PlayerCallbackAdapter implements ExpressionDownloadListener {
    final LivingOld living;

    PlayerCallbackAdapter(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onStart() {
        living.uiHandler.post(living.startRunnable);
    }

    @Override
    public final void onProgress(int paramInt) {
        // The percent is stored before posting so the runnable reads it when it runs; several
        // quick calls may all show the latest value.
        living.downloadPercent = paramInt;
        living.uiHandler.post(living.progressRunnable);
    }

    @Override
    public final void onDownloaded()
    {
        living.uiHandler.post(living.completeRunnable);
    }

    @Override
    public final void onComplete(String paramString)
    {
        // The message is likewise stored on living before messageRunnable is posted.
        living.downloadMessage = paramString;
        living.uiHandler.post(living.messageRunnable);
    }

    @Override
    public final void onFailure()
    {
        living.uiHandler.post(living.failureRunnable);
    }

    @Override
    public final void onCancel()
    {
        living.uiHandler.post(living.cancelRunnable);
    }


}

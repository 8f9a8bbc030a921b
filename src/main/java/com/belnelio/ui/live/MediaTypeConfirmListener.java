/*
 * Confirm-button handler for the media-type dialog. It dismisses the dialog, maps the video and
 * audio checkboxes to a MediaMode, and applies that mode only when it differs from the screen's
 * current mode.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.CheckBox;

import com.belnelio.view.CommonDialog;

final class MediaTypeConfirmListener
        implements View.OnClickListener {

    private final CommonDialog dialog;
    private final CheckBox checkVideo;
    private final CheckBox checkAudio;
    final LivingOld livingOld;

    MediaTypeConfirmListener(LivingOld livingOld, CommonDialog dialog,
                             CheckBox checkVideo, CheckBox checkAudio) {
        this.livingOld = livingOld;
        this.dialog = dialog;
        this.checkVideo = checkVideo;
        this.checkAudio = checkAudio;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        MediaMode mode;
        boolean video = checkVideo.isChecked();
        boolean audio = checkAudio.isChecked();
        // Both boxes checked gives VIDEO_AUDIO, one box gives VIDEO or AUDIO, and none gives NULL.
        // Choosing the current mode again changes nothing.
        if (video && audio)
            mode = MediaMode.VIDEO_AUDIO;
        else if (video)
            mode = MediaMode.VIDEO;
        else if (audio)
            mode = MediaMode.AUDIO;
        else
            mode = MediaMode.NULL;
        if (mode != livingOld.currentMediaMode) {
            LivingOld.applyMediaMode(livingOld, mode);
        }
    }
}

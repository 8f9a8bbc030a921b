/*
 * Confirm handler for the media choice dialog. After dismissing it, the handler maps the two check
 * boxes to a MediaMode: both checked gives VIDEO_AUDIO, one gives VIDEO or AUDIO, and none gives
 * NULL. Living.switchMode is called only when that mode differs from appSession, so confirming an
 * unchanged choice does nothing more.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.CheckBox;

import com.belnelio.view.CommonDialog;

final class VideoAudioClickListener implements android.view.View.OnClickListener {

    final Living living;
    private final CommonDialog dialog;
    private final CheckBox videoBox;
    private final CheckBox audioBox;

    VideoAudioClickListener(Living living, CommonDialog commonDialog, CheckBox videoCheckBox, CheckBox audioCheckBox) {
        this.living = living;
        dialog = commonDialog;
        videoBox = videoCheckBox;
        audioBox = audioCheckBox;
    }

    @Override
    public final void onClick(View view) {
        MediaMode mode;
        dialog.dismiss();
        if(videoBox.isChecked() && audioBox.isChecked())
            mode = MediaMode.VIDEO_AUDIO;
        else
        if(videoBox.isChecked())
            mode = MediaMode.VIDEO;
        else
        if(audioBox.isChecked())
            mode = MediaMode.AUDIO;
        else
            mode = MediaMode.NULL;
        if(mode != living.appSession)
            Living.switchMode(living, mode);
    }
}

package com.belnelio.ui.live;

import android.view.View;
import android.widget.CheckBox;

import com.belnelio.view.CommonDialog;

final class VideoAudioClickListener implements android.view.View.OnClickListener {

    final Living living;
    private final CommonDialog dialog;
    private final CheckBox videoBox;
    private final CheckBox audioBox;

    VideoAudioClickListener(Living living, CommonDialog commondialog, CheckBox checkbox, CheckBox checkbox1) {
        this.living = living;
        dialog = commondialog;
        videoBox = checkbox;
        audioBox = checkbox1;
    }

    @Override
    public final void onClick(View view) {
        MediaMode layoutmode;
        // The dialog closes first. Both boxes give VIDEO_AUDIO, one box its own mode, and none
        // NULL.
        dialog.dismiss();
        if(videoBox.isChecked() && audioBox.isChecked())
            layoutmode = MediaMode.VIDEO_AUDIO;
        else
        if(videoBox.isChecked())
            layoutmode = MediaMode.VIDEO;
        else
        if(audioBox.isChecked())
            layoutmode = MediaMode.AUDIO;
        else
            layoutmode = MediaMode.NULL;
        // The switch call runs only when the mode differs from appSession, so confirming the same
        // choice again does nothing.
        if(layoutmode != living.appSession)
            Living.switchMode(living, layoutmode);
    }
}

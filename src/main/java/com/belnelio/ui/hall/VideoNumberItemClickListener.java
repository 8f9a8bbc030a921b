/*
 * Takes the tapped number view's tag as the MyVideo to enable: it becomes selectedVideo, and its
 * goodid is passed to changeNumid.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.bean.http.MyVideoNumber.MyVideo;

/**
 * 设置靓号点击事件
 */
final class VideoNumberItemClickListener  implements View.OnClickListener {

    final VideoNumberActivity activity;

    VideoNumberItemClickListener(VideoNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be a MyVideo; any other tag fails the cast.
        activity.selectedVideo = (MyVideo) v.getTag();
        activity.changeNumid(activity.selectedVideo.getGoodid());
    }
}

package com.belrato.ffmpeg;

import android.graphics.Bitmap;

/**
 * One decoded video frame as Player queues it: the picture and its presentation time in seconds.
 */
class Frame {
    Bitmap bitmap;
    double timestamp;
}

package com.belnelio.service;

public enum PlayState {

    EXIT,// 退出直播间
    INIT,// 没有播放
    ONLINE_REST,// 直播间线上休息
    FIRST_PLAYING,// 第一次播放成功
    ONLINE_PLAYING,// 直播间线上播放
    OFFLINE,// 直播间离线
    PAUSE;// 暂停
}

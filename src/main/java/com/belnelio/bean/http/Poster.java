/*
 * Holds one record as plain fields, several of them ArrayLists, reached through getters and
 * setters that store and return values as given. It implements Serializable with a fixed
 * serialVersionUID, so writing an instance out includes every field, the lists and their elements
 * among them. List getters return the stored list itself, not a copy, so a caller that changes it
 * changes this Poster too. Some values of similar kind differ in type, such as the boolean
 * is_playing and the String is_fav.
 */
package com.belnelio.bean.http;

import java.io.Serializable;
import java.util.ArrayList;

public class Poster implements Serializable {
    /**
     * A fixed id keeps deserialization matching streams after fields are added or removed. Fields
     * absent from a stream get their defaults and extra stream fields are skipped, whereas a
     * computed id would change and reading would throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String roomid;
    private String roomname;
    private String master_pic;
    private String rtmp_url;
    private String nickname;
    private String rtmp_token;
    /**
     * Its getter is isIs_playing, because the boolean is prefix is placed in front of the full
     * field name.
     */
    private boolean is_playing;
    private String type;
    private int chat_port;
    private String chat_url;
    private int time;
    private int master_online;
    private int master_c;
    private String m_nickname;
    /**
     * An int here but a String in Heloinfo, so uids from the two beans cannot be compared without
     * converting one side.
     */
    private int uid;
    private String chat_token;
    private ArrayList<String> photos;
    private int online;
    private String msgin;
    private String is_fav;
    private String extra;
    private String face_url;
    private String rnumId;
    /**
     * Serializing a Poster also writes each element of this list, so LatestMsgBean must implement
     * Serializable or writeObject throws NotSerializableException once the list holds elements.
     */
    private ArrayList<LatestMsgBean> latest_10;
    private ArrayList<String> more_master_list;
    private ArrayList<String> rtmp_urls;
    /**
     * Elements are Integer objects; reading one into an int unboxes it and throws
     * NullPointerException if that element is null.
     */
    private ArrayList<Integer> luxury_gift;
    private String mic_now;
    private int diamond_num;
    private String room_type;
    private int robot_num;

    public int getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(int diamond_num) {
        this.diamond_num = diamond_num;
    }

    public int getRobot_num() {
        return robot_num;
    }

    public void setRobot_num(int robot_num) {
        this.robot_num = robot_num;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public ArrayList<Integer> getLuxury_gift() {
        return luxury_gift;
    }

    public void setLuxury_gift(ArrayList<Integer> luxury_gift) {
        this.luxury_gift = luxury_gift;
    }

    /**
     * Declared among the methods but still an ordinary instance field, so it is serialized like
     * the rest, and its getter returns this same list.
     */
    private ArrayList<Integer> putian;

    public ArrayList<Integer> getPutian() {
        return putian;
    }

    public void setPutian(ArrayList<Integer> putian) {
        this.putian = putian;
    }

    public String getMsgin() {
        return msgin;
    }

    public void setMsgin(String msgin) {
        this.msgin = msgin;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public ArrayList<LatestMsgBean> getLatest_10() {
        return latest_10;
    }

    public void setLatest_10(ArrayList<LatestMsgBean> latest_10) {
        this.latest_10 = latest_10;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isIs_playing() {
        return is_playing;
    }

    public void setIs_playing(boolean is_playing) {
        this.is_playing = is_playing;
    }

    public String getChat_url() {
        return chat_url;
    }

    public void setChat_url(String chat_url) {
        this.chat_url = chat_url;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getMaster_pic() {
        return master_pic;
    }

    public void setMaster_pic(String master_pic) {
        this.master_pic = master_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRtmp_token() {
        return rtmp_token;
    }

    public void setRtmp_token(String rtmp_token) {
        this.rtmp_token = rtmp_token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChat_port() {
        return chat_port;
    }

    public void setChat_port(int chat_port) {
        this.chat_port = chat_port;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMaster_online() {
        return master_online;
    }

    public void setMaster_online(int master_online) {
        this.master_online = master_online;
    }

    public int getMaster_c() {
        return master_c;
    }

    public void setMaster_c(int master_c) {
        this.master_c = master_c;
    }

    public String getM_nickname() {
        return m_nickname;
    }

    public void setM_nickname(String m_nickname) {
        this.m_nickname = m_nickname;
    }

    public String getChat_token() {
        return chat_token;
    }

    public void setChat_token(String chat_token) {
        this.chat_token = chat_token;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setRnumId(String rnumId) {
        this.rnumId = rnumId;
    }

    public String getRnumId() {
        return rnumId;
    }

    public String getMic_now() {
        return mic_now;
    }

    public void setMic_now(String mic_now) {
        this.mic_now = mic_now;
    }

    public ArrayList<String> getMore_master_list() {
        return more_master_list;
    }

    public void setMore_master_list(ArrayList<String> more_master_list) {
        this.more_master_list = more_master_list;
    }

    public ArrayList<String> getRtmp_urls() {
        return rtmp_urls;
    }

    public void setRtmp_urls(ArrayList<String> rtmp_urls) {
        this.rtmp_urls = rtmp_urls;
    }

    /**
     * Like latest_10, each TodayFans element is written when a Poster is serialized, so that type
     * must be Serializable as well.
     */
    private ArrayList<TodayFans> today_fans;

    public ArrayList<TodayFans> getToday_fans() {
        return today_fans;
    }

    public void setToday_fans(ArrayList<TodayFans> today_fans) {
        this.today_fans = today_fans;
    }
}

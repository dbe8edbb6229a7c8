/*
 * Describes one row of the local video encryption table: the user and video it belongs to, the
 * file path, where the altered range starts, how long it is, and the original bytes of that range.
 */
package com.brivilio.swwy.entity;

/**
 * 本地视频加密记录：被打乱的文件头原内容（表 video_encrypt）
 */
public class VideoEncryptInfo {

    private int _id;
    private int userId;
    private int videoId;
    private String videoPath; // 视频文件路径
    /**
     * start is an int while size is a long, so offsets are limited to int range but lengths are
     * not.
     */
    private int start; // 加密起始位置
    private long size; // 加密长度
    /**
     * The getter and setter pass the array reference itself, so a caller that changes the returned
     * bytes changes this record too.
     */
    private byte[] content; // 原内容

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}

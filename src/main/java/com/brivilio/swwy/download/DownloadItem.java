/*
 * Plain holder for one downloadable course video: its owner, the course, chapter and video it
 * belongs to, its URL and size, and its download progress, stored as an int rather than as the
 * enum.
 */
package com.brivilio.swwy.download;

/**
 * 课程视频下载项 (表 download)
 */
public class DownloadItem {

    /**
     * Progress is stored as ordinal(): WAITING 0, DOWNLOADING 1, SUCCEED 2, FAILED 3. Reordering
     * these constants or inserting a new one changes the numbers that every already stored value
     * maps to.
     */
    public enum DownloadState {
        WAITING, DOWNLOADING, SUCCEED, FAILED
    }

    private int userId;
    private int courseId;
    private String courseName;
    private int chapterId;
    private String chapterName;
    private int videoId;
    private String videoUrl;
    /**
     * A long, so sizes above Integer.MAX_VALUE still fit.
     */
    private long videoSize;
    /**
     * Defaults to 0, which is WAITING's ordinal, so a new item reads as waiting until it is set.
     */
    private int downloadState;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * DownloadState 的 ordinal
     */
    public int getDownloadState() {
        return downloadState;
    }

    /**
     * Accepts any int without checking; only 0 to 3 correspond to a DownloadState constant.
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}

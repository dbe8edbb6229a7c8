/*
 * Serializable chapter record holding a name, video id and MP4 URL, each defaulting to an empty
 * string; only the name has a getter.
 */
package com.brivilio.swwy.entity;

import java.io.Serializable;

/**
 * 任务详情里课程的章节
 */
public class CourseChapter implements Serializable {
	private String name = ""; // 章节名称
	private String videoId = ""; // 视频id
	private String mp4Url = ""; // 视频地址

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setMp4Url(String mp4Url) {
		this.mp4Url = mp4Url;
	}
}

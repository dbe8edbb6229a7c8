package com.brivilio.swwy.entity;

/**
 * 视频空间的视频列表项
 */
public class VideoEntity3 extends VideoEntity2 {
}

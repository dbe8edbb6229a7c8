package com.brivilio.swwy.entity;

/**
 * 视频空间的课程（与视频空间列表项同结构，显示在同一个列表里）
 */
public class Course extends VideoEntity2 {
}

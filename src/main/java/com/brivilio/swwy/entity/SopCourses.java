/*
 * Public nested holders: a sop id with its courses, and each course with named chapters that carry
 * a video id and an mp4 URL; both lists start empty.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;
import java.util.List;

public class SopCourses {
	public String sopId;
	public List<CourseEntry> courseList = new ArrayList<SopCourses.CourseEntry>();

	public static class CourseEntry {
		public String courseId;
		public String name;
		
		public List<ChapterEntry> chapterList = new ArrayList<SopCourses.CourseEntry.ChapterEntry>();

		public static class ChapterEntry {
			public String name;
			public String videoId;
			public String mp4Url;
		}
	}
}

/*
 * Plain record of a course name, an add time and a staff string, all public and null until set.
 */
package com.brivilio.swwy.entity;

public class TrainingRecord {
	public String courseName;
	public String addTime;
	public String staff;
}

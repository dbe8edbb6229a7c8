/*
 * Keeps three SearchItem2 lists, for videos, courses and sops, each starting empty; the setters
 * can replace any of them with another list or with null.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

public class StudyResources {
	
	/**
	 * Getters return the fields themselves, so changes made to a returned list change this object.
	 */
	private ArrayList<SearchItem2> mVideoes = new ArrayList<SearchItem2>();
	private ArrayList<SearchItem2> mCourses =  new ArrayList<SearchItem2>();
	private ArrayList<SearchItem2> mSops = new ArrayList<SearchItem2>();
	
	
	
	public ArrayList<SearchItem2> getmVideoes() {
		return mVideoes;
	}
	public void setmVideoes(ArrayList<SearchItem2> mVideoes) {
		this.mVideoes = mVideoes;
	}
	public ArrayList<SearchItem2> getmCourses() {
		return mCourses;
	}
	public void setmCourses(ArrayList<SearchItem2> mCourses) {
		this.mCourses = mCourses;
	}
	public ArrayList<SearchItem2> getmSops() {
		return mSops;
	}
	public void setmSops(ArrayList<SearchItem2> mSops) {
		this.mSops = mSops;
	}
	
	
	
}

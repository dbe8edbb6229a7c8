/*
 * Holds a summary response: nine int totals and nine typed lists, used with fastjson. Totals
 * default to 0 and lists to null when the payload leaves them out, so callers must null-check
 * every list getter. Only the videos list carries a JSONField rename; the others use fastjson's
 * default names taken from the accessors.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

import com.alibaba.fastjson.annotation.JSONField;

public class SummaryStats {
	/**
	 * Each total is an int that is 0 until set; nothing ties a total to the size of its matching
	 * list.
	 */
	private int total_consult;
	private int total_enterprise;
	private int total_hospital;
	private int total_department;
	private int total_doctor;
	private int total_sop;
	private int total_cource;
	private int total_video;
	private int total_laborators;
	
	/**
	 * Accessors follow the field names exactly, including total_cource and total_laborators, so
	 * renaming an accessor changes the default key fastjson uses.
	 */
	public int getTotal_laborators() {
		return total_laborators;
	}

	public void setTotal_laborators(int total_laborators) {
		this.total_laborators = total_laborators;
	}

	public int getTotal_video() {
		return total_video;
	}

	public void setTotal_video(int total_video) {
		this.total_video = total_video;
	}

	public int getTotal_cource() {
		return total_cource;
	}

	public void setTotal_cource(int total_cource) {
		this.total_cource = total_cource;
	}

	public int getTotal_sop() {
		return total_sop;
	}

	public void setTotal_sop(int total_sop) {
		this.total_sop = total_sop;
	}

	public int getTotal_doctor() {
		return total_doctor;
	}

	public void setTotal_doctor(int total_doctor) {
		this.total_doctor = total_doctor;
	}

	public int getTotal_department() {
		return total_department;
	}

	public void setTotal_department(int total_department) {
		this.total_department = total_department;
	}

	public int getTotal_hospital() {
		return total_hospital;
	}

	public void setTotal_hospital(int total_hospital) {
		this.total_hospital = total_hospital;
	}

	public int getTotal_enterprise() {
		return total_enterprise;
	}

	public void setTotal_enterprise(int total_enterprise) {
		this.total_enterprise = total_enterprise;
	}

	public int getTotal_consult() {
		return total_consult;
	}

	public void setTotal_consult(int total_consult) {
		this.total_consult = total_consult;
	}

	
	/**
	 * Read from and written to the key videoData rather than videos.
	 */
	@JSONField(name = "videoData")
	private ArrayList<SearchItem> videos = null;
	
	/**
	 * cources and sops share the SearchItem type with videos, so the field an item sits in is the
	 * only thing that separates the three groups.
	 */
	private ArrayList<SearchItem> cources = null;
	private ArrayList<SearchItem> sops = null;
	
	private ArrayList<Doctor> doctors = null;
	/**
	 * The departments list holds ExpertProfile items, not a separate department type.
	 */
	private ArrayList<ExpertProfile> departments = null;
	private ArrayList<Hospital> hospitals = null;
	private ArrayList<Enterprise> enterprises = null;
	
	private ArrayList<Consult> consults = null;
	/**
	 * laborators holds Laboratory items, and its count is kept separately in total_laborators.
	 */
	private ArrayList<Laboratory> laborators = null;

	public ArrayList<SearchItem> getVideos() {
		return videos;
	}

	public void setVideos(ArrayList<SearchItem> videos) {
		this.videos = videos;
	}

	public ArrayList<SearchItem> getCources() {
		return cources;
	}

	public void setCources(ArrayList<SearchItem> cources) {
		this.cources = cources;
	}

	public ArrayList<SearchItem> getSops() {
		return sops;
	}

	public void setSops(ArrayList<SearchItem> sops) {
		this.sops = sops;
	}

	public ArrayList<Doctor> getDoctors() {
		return doctors;
	}

	public void setDoctors(ArrayList<Doctor> doctors) {
		this.doctors = doctors;
	}

	public ArrayList<ExpertProfile> getDepartments() {
		return departments;
	}

	public void setDepartments(ArrayList<ExpertProfile> departments) {
		this.departments = departments;
	}

	public ArrayList<Hospital> getHospitals() {
		return hospitals;
	}

	public void setHospitals(ArrayList<Hospital> hospitals) {
		this.hospitals = hospitals;
	}

	public ArrayList<Enterprise> getEnterprises() {
		return enterprises;
	}

	public void setEnterprises(ArrayList<Enterprise> enterprises) {
		this.enterprises = enterprises;
	}

	public ArrayList<Consult> getConsults() {
		return consults;
	}

	public void setConsults(ArrayList<Consult> consults) {
		this.consults = consults;
	}

	public ArrayList<Laboratory> getLaborators() {
		return laborators;
	}

	public void setLaborators(ArrayList<Laboratory> laborators) {
		this.laborators = laborators;
	}
	
}

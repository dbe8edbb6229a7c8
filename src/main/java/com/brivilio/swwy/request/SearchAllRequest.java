/*
 * Sends a keyword search to a single endpoint and turns the JSON reply into one SummaryStats
 * holding a total and a result list per category. getMapParams builds the request parameters from
 * the keyword. parse then reads up to nine optional sections of the reply in a fixed order: video,
 * course, sop, doctor, office, hospital, enterprise, lab and news. The first three are flattened
 * into SearchItem objects tagged with a type string, while the others map onto their own entity
 * classes. All parsing sits in one try block, so a failure in one section keeps the earlier
 * sections and skips every later one.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.entity.Consult;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.entity.Enterprise;
import com.brivilio.swwy.entity.ExpertProfile;
import com.brivilio.swwy.entity.Hospital;
import com.brivilio.swwy.entity.Laboratory;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.entity.SummaryStats;
import com.brivilio.swwy.network.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索入口的请求。
 */
public class SearchAllRequest extends BaseRequest<SummaryStats> {

	public SearchAllRequest(Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected String getHttpUrl() {
		// The address is constant, so what gets searched depends only on the parameters built in
		// getMapParams.
		return "http://www.service.example/app/android/searchApi.php";
	}

	@Override
	protected Map<String, String> getMapParams(Object... params) {
		// The keyword must be the first vararg. A call with no arguments throws
		// ArrayIndexOutOfBoundsException, and a non-String first argument throws
		// ClassCastException. Any further arguments are ignored, and a null keyword is still
		// stored because HashMap accepts null values.
		String keyword = (String) params[0];
		Map<String, String> maps = new HashMap<String, String>();
		// The action is fixed to searchAll, so one request asks for every category that parse
		// reads.
		maps.put("action", "searchAll");
		maps.put("keyword", keyword);
		return maps;
	}

	@Override
	protected SummaryStats parse(JSONObject json_dt) {
		// stats is created before the try so it can be returned even when parsing fails. Sections
		// whose key is absent leave their fields at the defaults SummaryStats starts with.
		SummaryStats stats = new SummaryStats();
		try {

			/* 视频搜索结果 */
			if (json_dt.has("videoData")) {
				// If videoData exists but is not a JSON object, getJSONObject throws, which jumps
				// to the catch and skips all later sections.
				JSONObject json_video = json_dt.getJSONObject("videoData");
				// The total is read from the reply, not counted from the list, so the two can
				// differ. For example, a total of 40 with a five-item list gives total_video 40
				// and only five SearchItems.
				int total_video = JsonUtils.getInt(json_video, "total");
				stats.setTotal_video(total_video);

				// A section that has no list key still gets an empty list set. The setter stays
				// uncalled only when the whole section is absent.
				ArrayList<SearchItem> videoList = new ArrayList<>();
				if (json_video.has("list")) {
					JSONArray json_video_array = json_video
							.getJSONArray("list");
					int length = json_video_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_video_one = json_video_array
								.getJSONObject(i);
						SearchItem searchItem = new SearchItem();
						// The type tag is the only thing that tells video, course and sop entries
						// apart, since all three share the SearchItem class.
						searchItem.setType("video");
						searchItem.setId(JsonUtils.getString(json_video_one,
								"id"));
						searchItem.setPraiseNum(JsonUtils.getString(
								json_video_one, "up"));
						searchItem.setPicUrl(JsonUtils.getString(
								json_video_one, "picurl"));
						// Video entries report views under click, while course entries use hits.
						// Both end up in clickNum.
						searchItem.setClickNum(JsonUtils.getString(
								json_video_one, "click"));
						searchItem.setName(JsonUtils.getString(json_video_one,
								"title"));
						videoList.add(searchItem);
					}
				}
				stats.setVideos(videoList);
			}

			/* 课程搜索结果 */
			if (json_dt.has("courseData")) {
				JSONObject json_course = json_dt.getJSONObject("courseData");
				int total_course = JsonUtils.getInt(json_course, "total");
				stats.setTotal_cource(total_course);

				ArrayList<SearchItem> courseList = new ArrayList<>();
				if (json_course.has("list")) {
					JSONArray json_course_array = json_course
							.getJSONArray("list");
					int length = json_course_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_course_one = json_course_array
								.getJSONObject(i);
						SearchItem searchItem = new SearchItem();
						searchItem.setType("course");
						// Course entries carry their identifier under courseId instead of id.
						searchItem.setId(JsonUtils.getString(json_course_one,
								"courseId"));
						searchItem.setPraiseNum(JsonUtils.getString(
								json_course_one, "up"));
						searchItem.setPicUrl(JsonUtils.getString(
								json_course_one, "picurl"));
						searchItem.setClickNum(JsonUtils.getString(
								json_course_one, "hits"));
						searchItem.setName(JsonUtils.getString(json_course_one,
								"name"));
						courseList.add(searchItem);
					}
				}
				stats.setCources(courseList);
			}

			/* sop搜索结果 */
			if (json_dt.has("sopData")) {
				JSONObject json_sop = json_dt.getJSONObject("sopData");
				int total_sop = JsonUtils.getInt(json_sop, "total");
				stats.setTotal_sop(total_sop);

				ArrayList<SearchItem> sopList = new ArrayList<>();
				// The sop section is parsed the same way as video, with the type tag sop.
				if (json_sop.has("list")) {
					JSONArray json_sop_array = json_sop.getJSONArray("list");
					int length = json_sop_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_sop_one = json_sop_array
								.getJSONObject(i);
						SearchItem searchItem = new SearchItem();
						searchItem.setType("sop");
						searchItem.setId(JsonUtils.getString(json_sop_one,
								"id"));
						searchItem.setPraiseNum(JsonUtils.getString(
								json_sop_one, "up"));
						// Sop entries spell this key picUrl, unlike picurl for video and course.
						// JSONObject keys are case-sensitive, so the spelling must match the reply
						// exactly.
						searchItem.setPicUrl(JsonUtils.getString(json_sop_one,
								"picUrl"));
						searchItem.setClickNum(JsonUtils.getString(
								json_sop_one, "click"));
						searchItem.setName(JsonUtils.getString(json_sop_one,
								"name"));
						sopList.add(searchItem);
					}
				}
				stats.setSops(sopList);
			}

			/* 名医搜索结果 */
			if (json_dt.has("doctorData")) {
				JSONObject json_doctor = json_dt.getJSONObject("doctorData");
				int total_doctor = JsonUtils
						.getInt(json_doctor, "total");
				stats.setTotal_doctor(total_doctor);

				// From here on, entries are not flattened into SearchItem and carry no type tag.
				// Each section maps onto its own entity with its own field set.
				ArrayList<Doctor> doctors = new ArrayList<>();
				if (json_doctor.has("list")) {
					JSONArray json_doctor_array = json_doctor
							.getJSONArray("list");
					int length = json_doctor_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_doctor_one = json_doctor_array
								.getJSONObject(i);
						Doctor doctor = new Doctor();
						doctor.setRealname(JsonUtils.getString(json_doctor_one,
								"realname"));
						doctor.setUid(JsonUtils.getString(json_doctor_one,
								"uid"));
						doctor.setSid(JsonUtils.getString(json_doctor_one,
								"sid"));
						doctor.setImgUrl(JsonUtils.getString(json_doctor_one,
								"imgUrl"));
						// isAuth is copied as a string without any conversion.
						doctor.setIsAuth(JsonUtils.getString(json_doctor_one,
								"isAuth"));
						doctor.setGoodat(JsonUtils.getString(json_doctor_one,
								"goodat"));
						doctor.setJobTitleName(JsonUtils.getString(
								json_doctor_one, "jobTitleName"));
						doctors.add(doctor);
					}
				}
				stats.setDoctors(doctors);
			}

			/* 科室搜索结果 */
			if (json_dt.has("officeData")) {
				// The officeData section fills the department total and list, stored as
				// ExpertProfile objects rather than a department type.
				JSONObject json_office = json_dt.getJSONObject("officeData");
				int total_office = JsonUtils.getInt(json_office, "total");
				stats.setTotal_department(total_office);

				ArrayList<ExpertProfile> experts = new ArrayList<>();
				if (json_office.has("list")) {
					JSONArray json_office_array = json_office
							.getJSONArray("list");
					int length = json_office_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_office_one = json_office_array
								.getJSONObject(i);
						ExpertProfile profile = new ExpertProfile();
						profile.setUid(JsonUtils.getString(json_office_one,
								"uid"));
						profile.setSid(JsonUtils.getString(json_office_one,
								"sid"));
						profile.setImgUrl(JsonUtils.getString(json_office_one,
								"imgUrl"));
						profile.setRealname(JsonUtils.getString(json_office_one,
								"realname"));
						profile.setDivisionName(JsonUtils.getString(
								json_office_one, "divisionName"));
						profile.setSkill(JsonUtils.getString(json_office_one,
								"skill"));
						// industry_id is read with its underscore spelling here and in the
						// hospital, enterprise and lab sections.
						profile.setIndustry_id(JsonUtils.getString(
								json_office_one, "industry_id"));
						experts.add(profile);
					}
				}
				stats.setDepartments(experts);
			}

			/* 医院信息搜索结果 */
			if (json_dt.has("hosData")) {
				JSONObject json_hos = json_dt.getJSONObject("hosData");
				int total_hospital = JsonUtils.getInt(json_hos, "total");
				stats.setTotal_hospital(total_hospital);

				// Hospitals read the same six fields as enterprises and labs below, plus levelStr.
				ArrayList<Hospital> hospitals = new ArrayList<>();
				if (json_hos.has("list")) {
					JSONArray json_hos_array = json_hos.getJSONArray("list");
					int length = json_hos_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_hos_one = json_hos_array
								.getJSONObject(i);
						Hospital hospital = new Hospital();
						hospital.setUid(JsonUtils.getString(json_hos_one, "uid"));
						hospital.setSid(JsonUtils.getString(json_hos_one, "sid"));
						hospital.setImgUrl((JsonUtils.getString(json_hos_one,
								"imgUrl")));
						hospital.setSkill((JsonUtils.getString(json_hos_one,
								"skill")));
						hospital.setIndustry_id((JsonUtils.getString(
								json_hos_one, "industry_id")));
						hospital.setRealnmae((JsonUtils.getString(json_hos_one,
								"realname")));
						hospital.setLevelStr(JsonUtils.getString(json_hos_one,
								"levelStr"));
						hospitals.add(hospital);
					}
				}
				stats.setHospitals(hospitals);
			}

			/* 企业搜索结果 */
			if (json_dt.has("enterpriseData")) {
				// Enterprise entries use the same keys as hospital entries, minus levelStr.
				JSONObject json_enter = json_dt.getJSONObject("enterpriseData");
				int total_enter = JsonUtils.getInt(json_enter, "total");
				stats.setTotal_enterprise(total_enter);

				ArrayList<Enterprise> enterprises = new ArrayList<>();
				if (json_enter.has("list")) {
					JSONArray json_enter_array = json_enter
							.getJSONArray("list");
					int length = json_enter_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_enter_one = json_enter_array
								.getJSONObject(i);
						Enterprise enterprise = new Enterprise();
						enterprise.setUid(JsonUtils.getString(json_enter_one,
								"uid"));
						enterprise.setSid(JsonUtils.getString(json_enter_one,
								"sid"));
						enterprise.setImgUrl((JsonUtils.getString(
								json_enter_one, "imgUrl")));
						enterprise.setSkill((JsonUtils.getString(json_enter_one,
								"skill")));
						enterprise.setIndustry_id((JsonUtils.getString(
								json_enter_one, "industry_id")));
						enterprise.setRealname((JsonUtils.getString(
								json_enter_one, "realname")));
						enterprises.add(enterprise);
					}
				}
				stats.setEnterprises(enterprises);
			}

			/* 实验室搜索结果 */
			if (json_dt.has("labData")) {
				// The lab section mirrors the enterprise section field for field.
				JSONObject json_lab = json_dt.getJSONObject("labData");
				int total_lab = JsonUtils.getInt(json_lab, "total");
				stats.setTotal_laborators(total_lab);

				ArrayList<Laboratory> laboratorys = new ArrayList<>();
				if (json_lab.has("list")) {
					JSONArray json_lab_array = json_lab.getJSONArray("list");
					int length = json_lab_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_lab_one = json_lab_array
								.getJSONObject(i);
						Laboratory laboratory = new Laboratory();
						laboratory.setUid((JsonUtils.getString(json_lab_one,
								"uid")));
						laboratory.setSid(JsonUtils.getString(json_lab_one,
								"sid"));
						laboratory.setImgUrl((JsonUtils.getString(json_lab_one,
								"imgUrl")));
						laboratory.setSkill((JsonUtils.getString(json_lab_one,
								"skill")));
						laboratory.setIndustry_id((JsonUtils.getString(
								json_lab_one, "industry_id")));
						laboratory.setRealname((JsonUtils.getString(
								json_lab_one, "realname")));
						laboratorys.add(laboratory);
					}
				}
				stats.setLaborators(laboratorys);
			}

			/* 新闻资讯搜索结果 */
			if (json_dt.has("newsData")) {
				// News entries become Consult objects. No identifier is read, so an entry is known
				// only by its title and the link taken from the linkURL key.
				JSONObject json_consult = json_dt.getJSONObject("newsData");
				int total_consult = JsonUtils.getInt(json_consult, "total");
				stats.setTotal_consult(total_consult);

				ArrayList<Consult> consults = new ArrayList<>();
				if (json_consult.has("list")) {
					JSONArray json_consult_array = json_consult
							.getJSONArray("list");
					int length = json_consult_array.length();
					for (int i = 0; i < length; i++) {
						JSONObject json_consult_one = json_consult_array
								.getJSONObject(i);
						Consult consult = new Consult();
						consult.setClickNum(JsonUtils.getString(
								json_consult_one, "click"));
						// The reply key is spelled linkURL in capitals, unlike the camel-case keys
						// of other sections.
						consult.setLinkUrl(JsonUtils.getString(json_consult_one,
								"linkURL"));
						consult.setDetail(JsonUtils.getString(json_consult_one,
								"detail"));
						consult.setTitle(JsonUtils.getString(json_consult_one,
								"title"));
						consult.setTitlePic(JsonUtils.getString(
								json_consult_one, "titlePic"));

						consults.add(consult);
					}
				}
				stats.setConsults(consults);
			}

		} catch (Exception e) {
			// Any exception, such as a JSONException from a section with the wrong type, is only
			// printed. The partly filled stats is still returned, and the caller gets no signal
			// that parsing stopped early.
			e.printStackTrace();
		}
		// The result is never null. An empty JSON object yields a SummaryStats on which no setter
		// has been called.
		return stats;
	}
}

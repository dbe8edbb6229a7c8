package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivilio.swwy.network.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节实体
 * 
 */
public class ChapterEntity implements Parcelable {

	private int id;
	private String name;// 章节名称
	private boolean isTry;//章节是否可预览
	private VideoEntity video;
	private int testPaperCount;//考试数量  
	private List<TestPaperEntity> papers;// 试卷列表

	/**
	 * 是否包含测试
	 */
	public boolean hasTextPaper() {
		// This follows the paperCount field, not the size of papers, so the two can disagree.
		return testPaperCount > 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isTry() {
		return isTry;
	}

	public void setTry(boolean isTry) {
		this.isTry = isTry;
	}

	public VideoEntity getVideo() {
		return video;
	}

	public void setVideo(VideoEntity video) {
		this.video = video;
	}

	public int getTestPaperCount() {
		return testPaperCount;
	}

	public void setTestPaperCount(int testPaperCount) {
		this.testPaperCount = testPaperCount;
	}

	public List<TestPaperEntity> getPapers() {
		return papers;
	}

	public void setPapers(List<TestPaperEntity> papers) {
		this.papers = papers;
	}

	@Override
	public String toString() {
		return "ChapterEntity [id=" + id + ", name=" + name + ", isTry=" + isTry + ", video=" + video + ", paperCount=" + testPaperCount + ", papers=" + papers + "]";
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: id, name, isTry, video,
	 * testPaperCount, papers. Adding or moving a field on only one side shifts every later read.
	 */
	private ChapterEntity(final Parcel in) {
		id = in.readInt();
		name = in.readString();
		// isTry travels as an int, written as 1 for true and 0 for false, so any nonzero value
		// reads back as true.
		isTry = in.readInt() != 0;
		video = in.readParcelable(VideoEntity.class.getClassLoader());
		testPaperCount = in.readInt();
		// A null papers list written by writeList reads back as null, and an empty list reads back
		// as an empty ArrayList.
		papers = in.readArrayList(TestPaperEntity.class.getClassLoader());
	}

	public ChapterEntity() {
	}

	/**
	 * The interface that generates instances of Parcelable.
	 */
	public static final Parcelable.Creator<ChapterEntity> CREATOR = new Parcelable.Creator<ChapterEntity>() {
		/**
		 * Create a new Parcelable instance from a Parcel.
		 * 
		 * @param source
		 *            The Parcel containing the object contents.
		 * @return The new instance.
		 */
		@Override
		public ChapterEntity createFromParcel(final Parcel source) {
			return new ChapterEntity(source);
		}

		/**
		 * Create an array of Parcelable instances.
		 * 
		 * @param size
		 *            The number of items in the array.
		 * @return An array of Parcelable items of length "size".
		 */
		@Override
		public ChapterEntity[] newArray(final int size) {
			return new ChapterEntity[size];
		}
	};

	/**
	 * Describe content.
	 * 
	 * @return The bitmask indicating the set of special object types marshaled
	 *         by the Parcelable.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write the object contents to the given parcel.
	 * 
	 * @param dest
	 *            The parcel to write into.
	 * @param flags
	 *            A bit mask of flags.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(isTry ? 1 : 0);
		dest.writeParcelable(video, flags);
		dest.writeInt(testPaperCount);
		dest.writeList(papers);
	}

	/**
	 * 章节解析（含试卷列表）
	 */
	public static ChapterEntity parseChapter(JSONObject jobj) throws JSONException {
		ChapterEntity entity = new ChapterEntity();
		entity.setId(JsonUtils.getInt(jobj, "id"));// 章节id
		entity.setTestPaperCount(JsonUtils.getInt(jobj, "paperCount"));// 考试数量
		entity.setName(JsonUtils.getString(jobj, "name"));// 章节名称
		entity.setVideo(VideoEntity.parseVideo(jobj));
		List<TestPaperEntity> list = new ArrayList<TestPaperEntity>();
		// The papers array is read only when paperCount is positive, and then a missing "papers"
		// key throws JSONException. With a zero count the list is left empty, not null.
		if (entity.hasTextPaper()) {
			JSONArray jar = jobj.getJSONArray("papers");
			int count = jar.length();
			for (int i = 0; i < count; i++) {
				JSONObject temp = jar.getJSONObject(i);
				list.add(new TestPaperEntity(temp));
			}
		}
		entity.setPapers(list);
		return entity;
	}

	/**
	 * 任务解析
	 */
	public static ChapterEntity parseChapterWithTask(JSONObject jobj) throws JSONException {
		ChapterEntity entity = new ChapterEntity();
		// Task payloads carry the id as chapterId. testPaperCount stays 0 and papers stays null,
		// so hasTextPaper is false for these chapters.
		entity.setId(JsonUtils.getInt(jobj, "chapterId"));
		entity.setName(JsonUtils.getString(jobj, "name"));
		entity.setVideo(VideoEntity.parseVideo(jobj));
		return entity;
	}

	public enum ChapterType {
		PRIVATE_CLOUD,  //私有云
		TASK,	// 任务
		STUDY,	//学习
		MANAGER
	}

}

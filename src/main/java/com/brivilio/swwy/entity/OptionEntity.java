/*
 * Represents one answer option of an exam question: a letter label, its text, and whether it is a
 * correct answer. The letter is stored as given, but getIndex() exposes it as its position in the
 * A–Z table held in option, and getIndexString turns a position back into a letter. The answer
 * flag crosses a Parcel as the text "true" or "false".
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 考试题答案选项实体
 */
public class OptionEntity implements Parcelable {
	private String index; // 选项角标A,B,C,D...
	private String content; // 选项内容
	/**
	 * Lookup table shared by getIndex and getIndexString, where position 0 is A and 25 is Z. As a
	 * field initializer it is also set on instances rebuilt from a Parcel.
	 */
	private String option = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * 此选项是否为答案 如果是多选题，则可能同时存在多个true
	 */
	private boolean isAnswer;

	public OptionEntity() {
	}

	private OptionEntity(Parcel in) {
		index = in.readString();
		content = in.readString();
		isAnswer = str2boolean(in.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(index);
		dest.writeString(content);
		dest.writeString(boolean2Str(isAnswer));
	}

	/**
	 * Only the exact string "true" gives true. Null or any other text gives false.
	 */
	private boolean str2boolean(String value) {
		if ("true".equals(value)) {
			return true;
		} else {
			return false;
		}
	}

	private String boolean2Str(boolean value) {
		if (value) {
			return "true";
		} else {
			return "false";
		}
	}

	public static final Parcelable.Creator<OptionEntity> CREATOR = new Parcelable.Creator<OptionEntity>() {
		@Override
		public OptionEntity createFromParcel(Parcel source) {
			return new OptionEntity(source);
		}

		@Override
		public OptionEntity[] newArray(int size) {
			return new OptionEntity[size];
		}
	};

	/**
	 * Uses the first character of index, so index must be set and non-empty, or charAt throws.
	 */
	public int getIndex() {
		return getIndex(index);
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isAnswer() {
		return isAnswer;
	}

	public void setAnswer(boolean isAnswer) {
		this.isAnswer = isAnswer;
	}

	@Override
	public String toString() {
		return "OptionEntity [index=" + index + ", content=" + content + ", isAnswer=" + isAnswer + "]";
	}

	public int getIndex(String value) {
		return getIndex(value.charAt(0));
	}

	/**
	 * Linear scan of the table, so 'C' returns 2. A character not in the table, such as a
	 * lowercase 'a', also returns 0, the same result as 'A'.
	 */
	private int getIndex(char ch) {
		int strLength = option.length();
		for (int i = 0; i < strLength; i++) {
			if (option.charAt(i) == ch) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Inverse of getIndex, so 2 gives "C". A position outside 0 to 25 makes charAt throw
	 * StringIndexOutOfBoundsException.
	 */
	public String getIndexString(int postion) {
		return String.valueOf(option.charAt(postion));
	}

}

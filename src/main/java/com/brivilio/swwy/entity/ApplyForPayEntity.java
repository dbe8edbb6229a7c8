/*
 * A goods item for which payment is requested, made Parcelable so it can travel in a Bundle or
 * Intent. writeToParcel and the private Parcel constructor handle the six fields in the same
 * order: id, type, name, image, description, money. Parcel reads are positional, so any mismatch
 * in order shifts every later field. CREATOR is the entry point the platform calls to rebuild
 * instances.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请代付的商品
 */
public class ApplyForPayEntity implements Parcelable {
	private String goodsId = ""; // 商品id
	/**
	 * Written as an int: 0 course, 1 video, 2 SOP.
	 */
	private int goodsType; // 商品类型 0:课程 1:视频 2:SOP
	private String goodsName = ""; // 商品名称
	private String goodsUrl = ""; // 商品图片
	private String description = ""; // 商品简介
	private String money = ""; // 价格

	/**
	 * Public no-arg constructor for building an instance with setters; the Parcel constructor is
	 * private and reached only through CREATOR.
	 */
	public ApplyForPayEntity() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes; a new field must be added at the same
	 * position in both methods.
	 */
	private ApplyForPayEntity(Parcel in) {
		goodsId = in.readString();
		goodsType = in.readInt();
		goodsName = in.readString();
		goodsUrl = in.readString();
		description = in.readString();
		money = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(goodsId);
		dest.writeInt(goodsType);
		dest.writeString(goodsName);
		dest.writeString(goodsUrl);
		dest.writeString(description);
		dest.writeString(money);
	}

	/**
	 * newArray only allocates an array of the requested size, with every slot null.
	 */
	public static final Parcelable.Creator<ApplyForPayEntity> CREATOR = new Parcelable.Creator<ApplyForPayEntity>() {
		@Override
		public ApplyForPayEntity createFromParcel(Parcel source) {
			return new ApplyForPayEntity(source);
		}

		@Override
		public ApplyForPayEntity[] newArray(int size) {
			return new ApplyForPayEntity[size];
		}
	};

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsUrl() {
		return goodsUrl;
	}

	public void setGoodsUrl(String goodsUrl) {
		this.goodsUrl = goodsUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}

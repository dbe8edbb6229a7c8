/*
 * Holds the common fields of a video-space course detail, filled from JSON by fastjson through the
 * @JSONField names and passed between Android components as a Parcelable. Subclasses supply name,
 * picture, type, introduction and author through the abstract getters. To extend the parcel, a
 * subclass calls this class's writeToParcel and Parcel constructor first, then handles its own
 * fields in the same order. The fields written here and those read back in the Parcel constructor
 * form one fixed sequence that both sides must keep in step. isHomemade and reset read or
 * overwrite this shared state using the app's current user and a VideoInfoEntity.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.swwy.App;

import java.util.ArrayList;

/**
 * <p>类描述：视频空间课程基类</p>
 */

public abstract class BaseVideoSpaceDetailEntity implements Parcelable {
    /**
     * Most String fields start as empty strings, so an object built with the no-argument
     * constructor returns "" rather than null. Values restored from a Parcel may still be null,
     * because readString gives back whatever was written, null included.
     */
    private String id = "";
    @JSONField(name = "click")
    private String clickNum = "";
    private String duration = "";
    @JSONField(name = "category")
    private String category = "";
    @JSONField(name = "comment_type")
    private String commentType = "";
    @JSONField(name = "comment_cid")
    private String commentCid = "";
    @JSONField(name = "person_price")
    private String personPrice = "";
    @JSONField(name = "group_price")
    private String groupPrice = "";
    @JSONField(name = "ext_permission")
    private String exPermission = "";
    @JSONField(name = "int_permission")
    private String inPermission = "";
    private String price = "";
    @JSONField(name = "buy")
    private String buyStatus = "";
    @JSONField(name = "check_word")
    private String checkWord = "";
    @JSONField(name = "buy_cid")
    private String buyCid = "";
    private String uid = "";
    @JSONField(name = "link_url")
    private String linkUrl = "";
    @JSONField(name = "vipTips")
    private String vipTips = "";
    @JSONField(name = "comment_total")
    private String commentTotal;
    @JSONField(name = "up")
    private int up;
    @JSONField(name = "isPraise")
    private int isPraise;
    @JSONField(name = "isMember")
    private int isMember;
    @JSONField(name = "extra_permission")
    private int extra_permission;

    /**
     * Restored with createStringArrayList, which yields null when null was written, so callers of
     * getMemberType should expect a possible null.
     */
    @JSONField(name = "memberType")
    private ArrayList<String> memberType;

    public abstract String getName();

    public abstract void setName(String name);

    public abstract String getPicUrl();

    public abstract String getType();

    public abstract String getIntroduction();

    public abstract String getFrom();

    /**
     * Compares the app's current user id with uid, so a course owned by the signed-in user returns
     * true; a null uid, possible after unparcelling, gives false because equals(null) is false.
     */
    public boolean isHomemade() {
        return App.getInstance().getUid().equals(uid);
    }

    /**
     * Copies the name, both permission fields, the check word and both price fields from info;
     * every other field, including price and buyStatus, keeps its current value. info must not be
     * null.
     */
    public void reset(VideoInfoEntity info) {
        setName(info.getName());
        inPermission = info.getInPermission();
        exPermission = info.getExPermission();
        checkWord = info.getCheckWord();
        personPrice = info.getPersonPrice();
        groupPrice = info.getGroupPrice();
    }

    public ArrayList<String> getMemberType() {
        return memberType;
    }

    public void setMemberType(ArrayList<String> memberType) {
        this.memberType = memberType;
    }


    public int getExtra_permission() {
        return extra_permission;
    }

    public void setExtra_permission(int extra_permission) {
        this.extra_permission = extra_permission;
    }

    public String getVipTips() {
        return vipTips;
    }

    public void setVipTips(String vipTips) {
        this.vipTips = vipTips;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getCommentCid() {
        return commentCid;
    }

    public void setCommentCid(String commentCid) {
        this.commentCid = commentCid;
    }

    public String getPersonPrice() {
        return personPrice;
    }

    public void setPersonPrice(String personPrice) {
        this.personPrice = personPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getExPermission() {
        return exPermission;
    }

    public void setExPermission(String exPermission) {
        this.exPermission = exPermission;
    }

    public String getInPermission() {
        return inPermission;
    }

    public void setInPermission(String inPermission) {
        this.inPermission = inPermission;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getCheckWord() {
        return checkWord;
    }

    public void setCheckWord(String checkWord) {
        this.checkWord = checkWord;
    }

    public String getBuyCid() {
        return buyCid;
    }

    public void setBuyCid(String buyCid) {
        this.buyCid = buyCid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Written out because declaring the Parcel constructor below removes the implicit no-argument
     * one, which subclass constructors such as CourseDetailEntity() call implicitly.
     */
    public BaseVideoSpaceDetailEntity() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.clickNum);
        dest.writeString(this.duration);
        dest.writeString(this.category);
        dest.writeString(this.commentType);
        dest.writeString(this.commentCid);
        dest.writeString(this.commentTotal);
        dest.writeString(this.personPrice);
        dest.writeString(this.groupPrice);
        dest.writeString(this.exPermission);
        dest.writeString(this.inPermission);
        dest.writeString(this.price);
        dest.writeString(this.buyStatus);
        dest.writeString(this.checkWord);
        dest.writeString(this.buyCid);
        dest.writeString(this.uid);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.up);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.isMember);
        dest.writeInt(this.extra_permission);
        dest.writeStringList(this.memberType);
        dest.writeString(this.vipTips);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Any mismatch shifts every later value;
     * for example, swapping the first two readString calls would put the click count into id.
     */
    protected BaseVideoSpaceDetailEntity(Parcel in) {
        this.id = in.readString();
        this.clickNum = in.readString();
        this.duration = in.readString();
        this.category = in.readString();
        this.commentType = in.readString();
        this.commentCid = in.readString();
        this.commentTotal = in.readString();
        this.personPrice = in.readString();
        this.groupPrice = in.readString();
        this.exPermission = in.readString();
        this.inPermission = in.readString();
        this.price = in.readString();
        this.buyStatus = in.readString();
        this.checkWord = in.readString();
        this.buyCid = in.readString();
        this.uid = in.readString();
        this.linkUrl = in.readString();
        this.up = in.readInt();
        this.isPraise = in.readInt();
        this.isMember = in.readInt();
        this.extra_permission = in.readInt();
        this.memberType = in.createStringArrayList();
        this.vipTips = in.readString();
    }

    /**
     * Declared for subclasses to write their own fields; CourseDetailEntity's version writes none
     * of the fields this class writes.
     */
    public abstract void writeParcel(Parcel dest, int flags);
}

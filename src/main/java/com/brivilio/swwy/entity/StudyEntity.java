/*
 * Records a course the user is currently studying as id, name, introduction and image url; these
 * fields start as null, unlike sibling entities here that default to empty strings.
 */
package com.brivilio.swwy.entity;

/**
 * 学习记录（正在学习的课程）
 */
public class StudyEntity {

    private String studyId;
    private String studyName;
    private String studyIntroduction;
    private String studyImageUrl;

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public void setStudyName(String studyName) {
        this.studyName = studyName;
    }

    public void setStudyIntroduction(String studyIntroduction) {
        this.studyIntroduction = studyIntroduction;
    }

    public void setStudyImageUrl(String studyImageUrl) {
        this.studyImageUrl = studyImageUrl;
    }
}

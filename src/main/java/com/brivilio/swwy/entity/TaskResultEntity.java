/*
 * Holds one past task's result: name and deadline as text, plus score, rank and pass flag as ints
 * that default to 0 when never set.
 */
package com.brivilio.swwy.entity;

/**
 * 历史任务成绩
 */
public class TaskResultEntity {

    private String name = ""; // 任务名称
    private String deadline = ""; // 截止日期
    private int score; // 正确率
    private int rank; // 排名
    /**
     * Only 0 is documented, meaning not passed; an instance whose flag was never set also reads as
     * 0 and so as not passed.
     */
    private int isPassed; // 是否通过 0:未通过

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(int isPassed) {
        this.isPassed = isPassed;
    }
}

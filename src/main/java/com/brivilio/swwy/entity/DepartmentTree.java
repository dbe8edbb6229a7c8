/*
 * Collects AccountInfo entries into three separate lists, one per level. The add methods append to
 * a level, and the getters return the live list, so a caller that changes a returned list changes
 * this object.
 */
package com.brivilio.swwy.entity;

import java.util.ArrayList;

public class DepartmentTree {

    private ArrayList<AccountInfo> firstLevelData = new ArrayList<>();

    private ArrayList<AccountInfo> secondLevelData = new ArrayList<>();

    private ArrayList<AccountInfo> thirdLevelData = new ArrayList<>();

    public void addFirstLevelItem(AccountInfo first) {
        this.firstLevelData.add(first);
    }

    public ArrayList<AccountInfo> getFirstLevelData() {
        return this.firstLevelData;
    }

    public void addSecondLevelItem(AccountInfo first) {
        this.secondLevelData.add(first);
    }

    public ArrayList<AccountInfo> getSecondLevelData() {
        return this.secondLevelData;
    }

    public void addThirdLevelItem(AccountInfo first) {
        this.thirdLevelData.add(first);
    }

    public ArrayList<AccountInfo> getThirdLevelData() {
        return this.thirdLevelData;
    }

    /**
     * Maps a zero-based level to its list: 0 gives the first, 1 the second and 2 the third. Any
     * other value, such as 3 or -1, gets a fresh empty list that is not stored, so items added to
     * it are not kept here.
     */
    public ArrayList<AccountInfo> getData(int level) {
        switch (level) {
            case 0:
                return this.firstLevelData;
            case 1:
                return this.secondLevelData;
            case 2:
                return this.thirdLevelData;
        }
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "DepartmentsEntity [firstLevelData=" + this.firstLevelData + ", secondLevelData="
                   + this.secondLevelData + ", thirdLevelData=" + this.thirdLevelData + "]";
    }
}

/*
 * Pairs an employee's name with their study hours for one list row; both are strings defaulting to
 * empty, so an unset row shows blank text.
 */
package com.brivilio.swwy.entity;

/**
 * 员工学时记录（item_employee_study_hours：姓名、学时）
 */
public class StudyHoursItem {

    private String name = "";
    private String hours = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }
}

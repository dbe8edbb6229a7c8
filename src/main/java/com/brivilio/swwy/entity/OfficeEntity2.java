package com.brivilio.swwy.entity;

/**
 * 机构主页信息（科室/医院/企业/实验室共用，页面按 DepartmentEntity2 读取）
 */
public class OfficeEntity2 extends DepartmentEntity2 {
}

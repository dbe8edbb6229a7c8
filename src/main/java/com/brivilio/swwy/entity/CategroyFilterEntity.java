package com.brivilio.swwy.entity;

/**
 * 分类列表的筛选条件（请求里目前没有用到其中的字段）
 */
public class CategroyFilterEntity {
}

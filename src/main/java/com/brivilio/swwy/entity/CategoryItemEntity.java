package com.brivilio.swwy.entity;

/**
 * 商城子分类（与上级分类同结构，显示在同一个分类网格里）
 */
public class CategoryItemEntity extends MallCategoryItemEntity {
}

/*
 * Node of a department tree for choosing departments when a task is published. Its ids are
 * Strings, unlike the int ids in AccountInfo. level gives the depth, and hasChildren, expanded and
 * selected hold view state.
 */
package com.brivilio.swwy.entity;

/**
 * 部门树节点（发布任务时选择部门）
 */
public class DepartmentNode {
	private String id = ""; // 部门id
	private String parentId = ""; // 父部门id
	private String text = ""; // 部门名称
	private int level; // 级数，顶级为0
	private boolean hasChildren; // 是否有子部门
	private boolean expanded; // 是否已展开
	/**
	 * expanded and selected are per-node flags; nothing here propagates them to child nodes.
	 */
	private boolean selected; // 是否被选中

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isHasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

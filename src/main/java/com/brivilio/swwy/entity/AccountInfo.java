/*
 * Mutable node of a department tree: id and parentId link a node to its parent, and level gives
 * its depth. hasChildren, expanded and checked hold display and selection state. Numbers start at
 * 0, flags at false, and content at an empty string.
 */
package com.brivilio.swwy.entity;

/**
 * 部门树节点（DepartmentTree 的一项）
 */
public class AccountInfo {
	private int id; // 部门id
	private int parentId; // 父部门id
	private int level; // 级数 0:顶级 1:一级 2:二级
	/**
	 * Starts as "" so the name is not null unless null is set explicitly.
	 */
	private String content = ""; // 部门名称
	private boolean hasChildren; // 是否有子部门
	/**
	 * expanded and checked change only through their setters; nothing here keeps a parent's
	 * children in step with the parent's state.
	 */
	private boolean expanded; // 是否已展开
	private boolean checked; // 是否被选中

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}

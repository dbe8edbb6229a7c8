/*
 * Shows a three-level department tree (levels 0, 1 and 2) as an indented check list and keeps
 * checkedNodes, a SparseArray keyed by department id, in step with each node's checked flag. The
 * constructor preselects every node whose id appears in the departments list. A checkbox click
 * flips that item, updates checkedNodes, pushes the new state down to the item's children in the
 * lower levels and redraws the list. The getSelected methods then build comma-separated strings
 * from checkedNodes, so every selection query reads only that map.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.AccountInfo;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.DepartmentTree;
import com.brivilio.swwy.util.Logger;

import java.util.ArrayList;

/**
 * 部门选择适配器
 */
public class DepartmentSelectAdapter extends BaseListAdapter<AccountInfo> {
	/**
	 * Left margin added per tree level, in pixels because it is written straight into leftMargin;
	 * a level 2 row is pushed in by 2 * 50 = 100.
	 */
	private int indentWidth = 50;// 每级缩进的距离
	private DepartmentTree tree;// 部门树结构
	/**
	 * Source for all getSelected strings; each change to a node's checked flag in this class is
	 * paired with a put or remove here.
	 */
	private SparseArray<AccountInfo> checkedNodes;// 被选中的选项 key:部门id
	private boolean checkable = true;// 是否允许直接选中子节点
	/**
	 * Initial selection: a node is preselected when a DepartmentEntity's deptId string equals its
	 * id converted to a string.
	 */
	private ArrayList<DepartmentEntity> departments;// 改变选择的list集合的初始值，与checkedNodes一起使用

	// 需要恢复选中状态的部门名称
	private ArrayList<String> checkedNames;

	/**
	 * checkedNodes and departments must be set before preselect runs, because preselect reads
	 * departments and fills checkedNodes.
	 */
	public DepartmentSelectAdapter(Context context, DepartmentTree tree,
			ArrayList<DepartmentEntity> departments) {
		super(context);
		checkedNodes = new SparseArray<AccountInfo>();
		this.departments = departments;
		this.tree = preselect(tree);
	}

	@Override
	protected View getItemView(int position, AccountInfo data, View convertView) {
		DepartmentItemHolder sv;
		if (null == convertView) {
			convertView = View.inflate(getContext(),
					R.layout.item_select_department_list, null);
			sv = new DepartmentItemHolder(convertView);
			convertView.setTag(sv);
		} else {
			sv = (DepartmentItemHolder) convertView.getTag();
		}

		// Indent, checkbox and icon are rebound on every call because a recycled row may still
		// hold another item's state.
		setIndent(convertView, data.getLevel());
		bindCheckBox(sv.checkBox, data);
		bindExpandIcon(sv.expandIcon, data);

		return convertView;
	}

	// 设置缩进
	private void setIndent(View view, int level) {
		// Assumes the row root is a ViewGroup whose first child uses LinearLayout.LayoutParams;
		// any other layout makes these casts throw ClassCastException.
		ViewGroup vg = (ViewGroup) view;
		View child = vg.getChildAt(0);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child
				.getLayoutParams();
		lp.leftMargin = level * indentWidth;
		child.setLayoutParams(lp);
	}

	/**
	 * The checkbox tag stores the item's checked flag at bind time, and the click handler toggles
	 * from that tag rather than from the box's visible state.
	 */
	private void bindCheckBox(CheckBox checkBox, final AccountInfo data) {
		boolean checked = data.isChecked();
		checkBox.setChecked(checked);
		restoreChecked(checkBox, data);
		checkBox.setTag(checked);
		checkBox.setText(data.getContent());
		// A new listener is set on each bind so a recycled checkbox acts on the item now shown,
		// not the one it was first bound to.
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 这里的v为CheckBox
				// 记录控件上一次被选中的状态
				boolean oldChecked = (Boolean) v.getTag();
				// Item flag and tag are flipped together so a second click toggles back, e.g. tag
				// false becomes true, then true becomes false.
				data.setChecked(!oldChecked);
				v.setTag(!oldChecked);
				// 部门id
				int depId = data.getId();

				// 同步SparseArray的状态
				if (oldChecked) {
					// Unchecking drops the id from the selection; checking adds it, replacing any
					// entry already under that id.
					checkedNodes.delete(depId);
				} else {
					checkedNodes.put(depId, data);
				}
				int currentLevel = data.getLevel();
				// 状态改变影响子节点的状态
				onNodeChecked(currentLevel, depId, !oldChecked);
				// Listeners are told about cancellations only, and they receive the item that was
				// just unchecked.
				setNodeChecked(!oldChecked, data);
				if (oldChecked) {
					EventCenter.getInstance().notifyDepartmentCanceled(data);
				}

				// Redraw so children changed by the cascade show their new state.
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * 名字在checkedNames中的节点重新设为选中
	 */
	private void restoreChecked(CheckBox checkBox, AccountInfo data) {
		// Any row whose content equals one of the names is shown checked; only the box is changed,
		// not the item's flag or the tag.
		if (checkedNames != null && checkedNames.size() != 0) {
			for (int i = 0; i < checkedNames.size(); i++) {
				if (data.getContent().equals(checkedNames.get(i))) {
					checkBox.setChecked(true);
				}
			}
		}

	}

	// 绑定展开图标
	private void bindExpandIcon(ImageView imageView, AccountInfo data) {
		// INVISIBLE rather than GONE keeps the icon's space, so leaf rows stay aligned with rows
		// that have an arrow.
		if (!data.isHasChildren()) {
			imageView.setVisibility(View.INVISIBLE);
		} else {
			imageView
					.setImageResource(data.isExpanded() ? R.drawable.arrow_top
							: R.drawable.arrow_right);
			imageView.setVisibility(View.VISIBLE);
		}
	}

	// 节点被点击
	private void onNodeChecked(int currentLevel, int parentId, boolean isChecked) {
		// 如果是顶级节点 则一二级子节点影响则状态改变
		if (currentLevel == 0) {
			// A top node cascades to its level 1 children, and through them to level 2; a level 2
			// node has no children to update.
			checkLevelOneChildren(parentId, isChecked);
		} else if (currentLevel == 1) {
			// 如果是第一级节点，则第三级的子节点状态影响改变
			checkLevelTwoChildren(parentId, isChecked);
		}
	}

	// 影响第二级子节点状态改变
	private void checkLevelOneChildren(int parentId, boolean isChecked) {
		// getData takes a level index: 0 is the top level, 1 the next, 2 the deepest.
		ArrayList<AccountInfo> levelTwoDepartment = tree.getData(1);

		int size = levelTwoDepartment.size();
		for (int i = 0; i < size; i++) {
			AccountInfo department = levelTwoDepartment.get(i);
			if (department.getParentId() == parentId) {
				department.setChecked(isChecked);
				syncSelection(department);

				// 影响第三级子节点状态改变
				if (department.isHasChildren()) {
					// Only children that report having children are searched again at level 2.
					checkLevelTwoChildren(department.getId(), isChecked);
				}
			}
		}
	}

	// 影响第三级子节点状态改变
	private void checkLevelTwoChildren(int parentId, boolean isChecked) {
		ArrayList<AccountInfo> levelTwoDepartment = tree.getData(2);

		int size = levelTwoDepartment.size();
		for (int i = 0; i < size; i++) {
			AccountInfo department = levelTwoDepartment.get(i);
			if (parentId == department.getParentId()) {
				department.setChecked(isChecked);
				syncSelection(department);
			}
		}
	}

	// 状态传递(isChecked表示是否被选中,currentLevel为当前节点级数)
	private void dispatchCheck(int currentLevel, int parentId, boolean isChecked) {
		// Upward rule: checking a child checks its parent chain, while unchecking clears a parent
		// only after no child of that parent is still checked.
		if (isChecked) {
			if (currentLevel == 1) {// 一级节点的选中影响顶级节点选中
				checkTopNode(parentId);
			} else if (currentLevel == 2) {// 二级节点的选中影响一级节点选中
				checkLevelOneNode(parentId);
			}
		} else {
			if (currentLevel == 1) {// 一级节点的取消影响顶级未选中的集合
				uncheckLevelOneNode(parentId);
			} else if (currentLevel == 2) {// 二级节点的取消影响一级未选中集合
				uncheckLevelTwoNode(parentId);
			}
		}
	}

	// Sync Item checked status
	private void syncSelection(AccountInfo data) {
		// Keeps the map matching the flag: a checked item is stored under its id, an unchecked one
		// is removed.
		if (data.isChecked()) {
			checkedNodes.put(data.getId(), data);
		} else {
			checkedNodes.remove(data.getId());
		}
	}

	// check first level department
	private void checkTopNode(int depId) {
		ArrayList<AccountInfo> topDepartments = tree.getData(0);

		int size = topDepartments.size();
		for (int i = 0; i < size; i++) {
			AccountInfo department = topDepartments.get(i);
			// The isChecked guard skips nodes that are already selected, so an existing entry in
			// checkedNodes is not replaced.
			if (department.getId() == depId && !department.isChecked()) {
				department.setChecked(true);
				checkedNodes.put(depId, department);
			}
		}
	}

	// 选中第一级节点(由二级节点选中引起的)
	private void checkLevelOneNode(int depId) {
		ArrayList<AccountInfo> levelOneDepartments = tree.getData(1);

		int size = levelOneDepartments.size();
		for (int i = 0; i < size; i++) {
			AccountInfo department = levelOneDepartments.get(i);
			if (department.getId() == depId && !department.isChecked()) {
				department.setChecked(true);
				checkedNodes.put(depId, department);
				// check parent
				checkTopNode(department.getParentId());
			}
		}
	}

	// 取消第一级节点(二级节点)
	private void uncheckLevelOneNode(int depId) {
		// depId is a top node id; e.g. if top node 10 has level 1 children 11 and 12 and 12 is
		// still checked, node 10 stays selected.
		ArrayList<AccountInfo> levelTwoDepartments = tree.getData(1);

		int size = levelTwoDepartments.size();
		boolean find = false;
		for (int i = 0; i < size; i++) {
			AccountInfo department = levelTwoDepartments.get(i);
			if (department.getParentId() == depId && department.isChecked()) {
				find = true;
				break;
			}
		}
		if (!find) {
			// Only nodes present in checkedNodes are cleared; a node missing from the map is left
			// unchanged.
			AccountInfo department = checkedNodes.get(depId);
			if (null != department) {
				department.setChecked(false);
				checkedNodes.remove(depId);
			}
		}
	}

	// 取消二级节点(三级节点)
	private void uncheckLevelTwoNode(int depId) {
		// depId is a level 1 id; once it is cleared, the same test runs one level up for its top
		// node.
		ArrayList<AccountInfo> levelThreeDepartments = tree.getData(2);

		int size = levelThreeDepartments.size();
		boolean find = false;
		for (int i = 0; i < size; i++) {
			AccountInfo department = levelThreeDepartments.get(i);
			if (department.getParentId() == depId && department.isChecked()) {
				find = true;
				break;
			}
		}

		if (!find) {
			AccountInfo department = checkedNodes.get(depId);
			if (null != department) {
				department.setChecked(false);
				checkedNodes.remove(depId);
				// uncheck parent
				uncheckLevelOneNode(department.getParentId());
			}
		}
	}

	// 打印已选中的节点
	private void logSelection() {
		int size = checkedNodes.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				int key = checkedNodes.keyAt(i);
				Logger.debug(checkedNodes.get(key).toString());
			}
		} else {
			Logger.debug("no saved");
		}
	}

	/**
	 * 获取选中名字
	 *
	 * @return 用逗号隔开的名字
	 */
	public String getSelectedNames() {
		// SparseArray keeps keys in ascending order, so names follow department id order; e.g. ids
		// 3 and 7 give "nameOf3,nameOf7". An empty selection gives "".
		StringBuilder sb = new StringBuilder();
		int size = checkedNodes.size();
		for (int i = 0; i < size; i++) {
			int key = checkedNodes.keyAt(i);
			AccountInfo department = checkedNodes.get(key);
			sb.append(department.getContent());
			if (i != size - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * 获取所选中的父节点Id号码，用逗号隔开
	 */
	public String getSelectedParentIds(){
		// Entries are parent ids of selected nodes in the same id order and may repeat; two
		// selected children of parent 5 give "5,5".
		StringBuilder sb = new StringBuilder();
		int size = checkedNodes.size();
		for (int i = 0; i < size; i++) {
			int key = checkedNodes.keyAt(i);
			AccountInfo department = checkedNodes.get(key);
			sb.append(department.getParentId());
			if (i != size - 1) {
				sb.append(",");
			}
		}

		return sb.toString();
	}

	/***
	 * 获取id
	 *
	 * @return 用逗号隔开的id
	 */
	public String getSelectedIds() {
		// Keys are the department ids, so the ids come out in ascending order, separated by commas
		// with no trailing comma.
		StringBuilder sb = new StringBuilder();
		int size = checkedNodes.size();
		for (int i = 0; i < size; i++) {
			int key = checkedNodes.keyAt(i);
			sb.append(key);
			if (i != size - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * @return the departments
	 */
	public ArrayList<DepartmentEntity> getDepartments() {
		return departments;
	}

	/**
	 * 设置所有节点的选中状态或未选中状态
	 */
	private void setNodeChecked(boolean isChecked, AccountInfo data) {
		if (data.isHasChildren()) {
			for (DepartmentEntity department : getDepartments()) {
				if (String.valueOf(data.getId()) == department.getDeptId()) {
					setNodeChecked(isChecked, data);
				}
			}
		} else {
			for (DepartmentEntity department : getDepartments()) {
				if (String.valueOf(data.getId()) == department.getDeptId()) {
					data.setChecked(isChecked);
				}
			}
		}
	}

	/**
	 * @param departments
	 *            the departments to set
	 */
	public void setDepartments(ArrayList<DepartmentEntity> departments) {
		this.departments = departments;
	}

	// 预选择第一、二、三级节点
	private DepartmentTree preselect(DepartmentTree tree) {
		// With no initial departments, the tree is returned unchanged and the selection stays
		// empty.
		if (departments == null || departments.size() == 0) {
			return tree;
		}
		// Each level is checked against every department entity, so the cost is the node count
		// times the list size.
		ArrayList<AccountInfo> topDepartments = tree.getFirstLevelData();
		ArrayList<AccountInfo> levelOneDepartments = tree
				.getSecondLevelData();
		ArrayList<AccountInfo> levelTwoDepartments = tree
				.getThirdLevelData();

		for (int i = 0; i < topDepartments.size(); i++) {
			for (DepartmentEntity department : departments) {
				AccountInfo info = topDepartments.get(i);
				// Ids are compared as strings, so a deptId such as "07" does not match an id of 7.
				if (department.getDeptId().equals(String.valueOf(info.getId()))) {
					info.setChecked(true);
					checkedNodes.put(info.getId(), info);
				}
			}
		}

		for (int i = 0; i < levelOneDepartments.size(); i++) {
			AccountInfo info = levelOneDepartments.get(i);
			for (DepartmentEntity department : departments) {
				if (department.getDeptId().equals(String.valueOf(info.getId()))) {
					info.setChecked(true);
					checkedNodes.put(info.getId(), info);
				}
			}
		}

		for (int i = 0; i < levelTwoDepartments.size(); i++) {
			AccountInfo info = levelTwoDepartments.get(i);
			for (DepartmentEntity department : departments) {
				if (department.getDeptId().equals(String.valueOf(info.getId()))) {
					info.setChecked(true);
					checkedNodes.put(info.getId(), info);
				}
			}
		}

		for (AccountInfo info : topDepartments) {
			Log.i("info", "Level: " + info.getLevel() + " ParentId: "
					+ info.getParentId() + " Id: " + info.getId()
					+ " content: " + info.getContent() + " isCheck: "
					+ info.isChecked());
		}
		Log.i("info", "=============================================");
		for (AccountInfo info : levelOneDepartments) {
			Log.i("info", "Level: " + info.getLevel() + " ParentId: "
					+ info.getParentId() + " Id: " + info.getId()
					+ " content: " + info.getContent() + " isCheck: "
					+ info.isChecked());
		}

		return tree;

	}

	/**
	 * Caches the row's checkbox and expand arrow so getItemView avoids repeated findViewById calls
	 * on recycled rows.
	 */
	private static class DepartmentItemHolder {
		private ImageView expandIcon;
		private CheckBox checkBox;

		private DepartmentItemHolder(View view) {
			checkBox = (CheckBox) view.findViewById(R.id.select_department_cb);
			expandIcon = (ImageView) view.findViewById(R.id.expand_im);
		}
	}
}

/*
 * Shows a department tree as a flat list of checkable rows, indents each row by its level, and
 * shows an arrow that reflects whether the node has children and is expanded. Checking or
 * unchecking a row marks that node and, by matching parent ids in the separate nodes list set
 * through setItems, its descendants; an unchecked node is also reported through EventCenter. Rows
 * are bound from the base adapter's items, while the cascade and the debug log read the nodes and
 * departments lists held here, so setItems must be called before any row is clicked.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.DepartmentNode;

import java.util.ArrayList;

public class DepartmentTreeAdapter extends BaseListAdapter<DepartmentNode> {
    private LayoutInflater inflater;
    /**
     * Indent per tree level in raw pixels; for example, a level-2 node gets a 100 px left margin.
     */
    private int indentStep;
    private boolean checkable;
    /**
     * Full node list used to find children by parent id; it is separate from the base adapter's
     * items.
     */
    private ArrayList<DepartmentNode> nodes;
    private ArrayList<DepartmentEntity> departments;

    public DepartmentTreeAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        indentStep = 50;
        checkable = true;
    }

    /**
     * Returns the base adapter's bound rows, cast to ArrayList.
     */
    public ArrayList<DepartmentNode> getAllItems() {
        return (ArrayList<DepartmentNode>) items;
    }

    /**
     * Stores only the lookup list used by the cascade and the log; it does not change which rows
     * are displayed.
     */
    public void setItems(ArrayList<DepartmentNode> items) {
        this.nodes = items;
    }

    public ArrayList<DepartmentNode> getAllNodes() {
        return nodes;
    }

    public void clearItems() {
        nodes.clear();
    }

    @Override
    protected View bindView(final int position, final DepartmentNode item, View convertView) {
        TreeHolder holder = null;
        if (convertView == null) {
            holder = new TreeHolder();
            convertView = inflater.inflate(R.layout.treeview_item, null);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.disclosureImg);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (TreeHolder) convertView.getTag();
        }
        int level = item.getLevel();

        // 设置缩进
        ViewGroup vg = (ViewGroup) convertView;
        View view = vg.getChildAt(0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = level * indentStep;
        vg.getChildAt(0).setLayoutParams(lp);

        holder.checkBox.setText(item.getText());
        // A click listener is used instead of a checked-change listener, so the setChecked call
        // made while binding below does not start the cascade.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so this reads
                // the new state.
                boolean isChecked = ((CheckBox) v).isChecked();
                Log.i("info", "isChecked:" + isChecked);
                ((CheckBox) v).setChecked(isChecked);
                item.setSelected(isChecked);
                //查找item的所有子项并设置选中状态
                setChildrenSelected(isChecked, item);
                //如果isChecked为false
                if (!isChecked) {
                    //将取消选中的节点通过EventCenter发送出去
                    EventCenter.getInstance().notifyDepartmentNodeCanceled(item);
                }
                // Rebinding shows the new check state on every visible descendant row.
                notifyDataSetChanged();
            }
        });
        holder.checkBox.setChecked(item.isSelected());

        // Collapsed parents get a right arrow and expanded parents an up arrow; leaves keep an
        // invisible arrow so their checkboxes line up with those of parents at the same level.
        if (item.isHasChildren() && !item.isExpanded()) {
            holder.arrowView.setImageResource(R.drawable.arrow_right);
            holder.arrowView.setVisibility(View.VISIBLE);
        } else if (item.isHasChildren() && item.isExpanded()) {
            holder.arrowView.setImageResource(R.drawable.arrow_top);
            holder.arrowView.setVisibility(View.VISIBLE);
        } else if (!item.isHasChildren()) {
            holder.arrowView.setImageResource(R.drawable.arrow_right);
            holder.arrowView.setVisibility(4);
        }

        return convertView;
    }

    /**
     * 设置子项的选中状态
     */
    private void setChildrenSelected(boolean isChecked, DepartmentNode item) {
        // Finds children by comparing each node's parent id with this node's id, scanning the
        // whole nodes list once per visited node. A node flagged as having children recurses into
        // its children's children, while any other node sets only its direct matches.
        if (item.isHasChildren()) {
            for (DepartmentNode children : getAllNodes()) {
                if (item.getId().equals(children.getParentId())) {
                    children.setSelected(isChecked);
                    setChildrenSelected(isChecked, children);
                }
            }
        } else {
            for (DepartmentNode children : getAllNodes()) {
                if (item.getId().equals(children.getParentId())) {
                    children.setSelected(isChecked);
                }
            }
        }
    }

    public void setDepartments(ArrayList<DepartmentEntity> departments) {
        this.departments = departments;
    }

    static class TreeHolder {
        ImageView arrowView;
        CheckBox checkBox;
    }

    /**
     * 打印两个集合中的部门数据
     */
    public void logTreeData() {
        // Returns early when no nodes are set; otherwise it logs each node and then each
        // department, which needs setDepartments to have been called.
        if (nodes == null || nodes.size() == 0) {
            return;
        }
        for (DepartmentNode node : nodes) {
            Log.i("info", "level" + node.getLevel() + "depId:" + node.getParentId() + "id:" + node.getId() + "name:" + node.getText() + "\n");
        }
        for (int i = 0; i < departments.size(); i++) {
            DepartmentEntity d = departments.get(i);
            Log.i("info", "level" + d.getLevel() + "depId:" + d.getDeptId() + "name:" + d.getDeptName() + "\n");
        }
    }
}

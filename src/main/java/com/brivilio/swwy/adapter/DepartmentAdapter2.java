/*
 * Backs a list of departments shown as removable rows, each with a shortened name and a delete
 * icon. Callers fill it through updateDepartments, which copies the entries into the adapter's own
 * list. getView binds rows from that list and wires each delete icon to a confirmation dialog.
 * Confirming removes the entry, refreshes the list and then reports the removed index to the
 * OnDeleteListener, which must be set before any delete is confirmed. joinDepartments turns the
 * current contents into one comma-separated string.
 */
package com.brivilio.swwy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.DepartmentEntity;

import java.util.ArrayList;

public class DepartmentAdapter2 extends BaseAdapter {
    /**
     * Owned by the adapter and created in the constructor; updateDepartments refills it in place,
     * so the same list instance is used for the adapter's whole life.
     */
    private ArrayList<DepartmentEntity> departments;
    private Context context;
    private LayoutInflater inflater;
    
    private ArrayList<Integer> heights = new ArrayList<Integer>();
    
    public DepartmentAdapter2(Context context) {
        this.context = context;
        if (departments == null) {
        	departments = new ArrayList<DepartmentEntity>();
        }
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Copies the given entries into the adapter's own list rather than keeping the caller's list,
     * so later changes to the argument do not reach the adapter until this is called again.
     */
    public void updateDepartments(ArrayList<DepartmentEntity> departments) {
        this.departments.clear();;
        this.departments.addAll(departments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return departments.size();
    }

    @Override
    public Object getItem(int position) {
        return departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and has its two child views looked up; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_receiver, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        String deptName = departments.get(position).getDeptName();
        // Names longer than four characters show their first five characters plus an ellipsis, so
        // a seven-character name shows characters 0 to 4 followed by "...".
        if (deptName.length() > 4) {
            holder.nameView.setText(deptName.substring(0, 5) + "...");
        } else {
            holder.nameView.setText(deptName);
        }

        // The listener captures the position at bind time; after a removal notifyDataSetChanged
        // rebinds the rows, so each icon gets its new index.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(context, position);
            }
        });

        heights.add(convertView.getHeight());
        
        return convertView;
    }
    
    private void removeDepartment(int position) {
        heights.clear();
        departments.remove(position);
        notifyDataSetChanged();
    }
    
    private int sumHeights(ArrayList<Integer> heights) {
        int sum = 0;
        for(int i = 0; i < heights.size(); i++) {
            sum += heights.get(i);
        }
        return sum;
    }
    
    private OnDeleteListener listener;
    
    public interface OnDeleteListener {
        public void onDelete(int position);
    }
    
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }
    
    private class ViewHolder {
        TextView nameView;
        ImageView deleteView;
    }
    
    private void showDeleteDialog(Context context, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定删除该收件人？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the row and refreshes before notifying the listener, which receives the
                // index the entry had before removal; the listener must be non-null at this point.
                removeDepartment(position);
                listener.onDelete(position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Appends each entry's toString() with commas between entries and none after the last; an
     * empty list gives an empty string.
     */
    public String joinDepartments() {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < departments.size(); i++) {
            sb.append(departments.get(i));
            if(i != departments.size() - 1) {
                sb.append(",");
            }
        }
       
        return sb.toString();
    }
}

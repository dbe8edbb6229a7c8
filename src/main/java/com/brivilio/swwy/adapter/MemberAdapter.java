/*
 * Shows a list of members as removable rows, each with a shortened name and a delete icon, backed
 * by a list the adapter owns. updateMembers copies new entries in and refreshes the list. getView
 * binds a row and hooks its delete icon to a confirmation dialog. Confirming removes that member,
 * refreshes the list and then passes the old index to the OnDeleteListener, which has to be set
 * before then. joinMembers returns the current entries as one comma-separated string.
 */
package com.brivilio.swwy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.MemberEntity;

import java.util.ArrayList;

public class MemberAdapter extends BaseAdapter {
    private ArrayList<MemberEntity> members;
    private Context context;
    private LayoutInflater inflater;
    
    private ArrayList<Integer> heights = new ArrayList<Integer>();
    
    public MemberAdapter(Context context) {
        this.context = context;
        if (members == null) {
            members = new ArrayList<MemberEntity>();
        }
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Replaces the contents, not the list instance, so the adapter never shares the caller's list;
     * the log line reports the new size.
     */
    public void updateMembers(ArrayList<MemberEntity> members) {
        this.members.clear();;
        this.members.addAll(members);
        Log.i("info", "==========mItems.size():" + this.members.size() + "===========");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and has its views looked up; a recycled row brings its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_receiver, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        String name = members.get(position).getName();
        // Names over four characters are cut to five plus an ellipsis, so a six-character name
        // shows its first five followed by "...", while a four-character name is shown whole.
        if (name.length() > 4) {
            holder.nameView.setText(name.substring(0, 5) + "...");
        } else {
            holder.nameView.setText(name);
        }

        // Re-set on every bind, so a recycled row's icon deletes the position it now shows rather
        // than the one it showed before.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(context, position);
            }
        });

        heights.add(convertView.getHeight());
        
        return convertView;
    }
    
    private void removeMember(int position) {
        heights.clear();
        members.remove(position);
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
                // By the time onDelete runs, the member is already gone from the list, so the
                // index passed to it no longer refers to that member.
                removeMember(position);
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
     * Uses each member's toString() through StringBuilder.append, separating entries with commas
     * and adding none after the last; an empty list gives an empty string.
     */
    public String joinMembers() {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < members.size(); i++) {
            sb.append(members.get(i));
            if(i != members.size() - 1) {
                sb.append(",");
            }
        }
       
        return sb.toString();
    }
}

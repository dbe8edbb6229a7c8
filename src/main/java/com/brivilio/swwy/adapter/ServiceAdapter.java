/*
 * Shows a company's service entries as expandable rows, built directly on BaseAdapter over the
 * list given to the constructor or to setServices. Each header shows the grade name, the money,
 * and an audit status whose text, color and icon come from AuditStatusHelper; tapping the header
 * toggles a detail box. The audit value chooses between a section with staff count, term and add
 * or extend buttons, and a section with an apply button. Each button opens AddServicNoActivity
 * with the entry and a type code.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.AddServicNoActivity;
import com.brivilio.swwy.entity.MemberInfoQiyeEntity;
import com.brivilio.swwy.status.AuditStatusHelper;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Used as given, not copied; setServices swaps in another list and redraws.
     */
    private List<MemberInfoQiyeEntity.ServiceEntity> services;

    public ServiceAdapter(Context context, List<MemberInfoQiyeEntity.ServiceEntity> services) {
        this.context = context;
        this.services = services;
    }

    public void setServices(List<MemberInfoQiyeEntity.ServiceEntity> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_service_info_jigou, null, false);
            holder = new ServiceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below can capture this row's entry.
        final MemberInfoQiyeEntity.ServiceEntity service = (MemberInfoQiyeEntity.ServiceEntity) getItem(position);
        holder.titleLabel.setText(service.gradeName);
        holder.moneyLabel1.setText(service.money);
        holder.auditLabel.setText(AuditStatusHelper.getAuditStatusText(service.audit));
        holder.auditLabel.setTextColor(AuditStatusHelper.getAuditStatusColor(context, service.audit));
        holder.stateIcon.setBackgroundResource(AuditStatusHelper.getAuditStatusIcon(service.audit));

        // The expanded state lives on the entity, not on the view, so it survives scrolling and is
        // restored each time the row is bound again.
        if (service.isExpand) {
            holder.detailBox.setVisibility(View.VISIBLE);
        } else {
            holder.detailBox.setVisibility(View.GONE);
        }

        // A final copy of the holder lets the header listener change this row's detail box
        // directly.
        final ServiceViewHolder holderRef = holder;
        // The listener flips isExpand and updates only this row's visibility, without calling
        // notifyDataSetChanged.
        holder.headBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                service.isExpand = !service.isExpand;
                if (service.isExpand) {
                    holderRef.detailBox.setVisibility(View.VISIBLE);
                } else {
                    holderRef.detailBox.setVisibility(View.GONE);
                }
            }
        });

        // Audit "0" and "1" show the pass section, and "1" also shows the add and extend buttons.
        // Any other value, such as "2", shows the apply section instead.
        if (service.audit.equals("0") || service.audit.equals("1")) {
            holder.infoPassBox.setVisibility(View.VISIBLE);
            holder.infoApplyBox.setVisibility(View.GONE);

            if (service.audit.equals("0")) {
                holder.optBox.setVisibility(View.GONE);
            } else {
                holder.optBox.setVisibility(View.VISIBLE);
            }
        } else {
            holder.infoPassBox.setVisibility(View.GONE);
            holder.infoApplyBox.setVisibility(View.VISIBLE);
        }

        // For example, money "300" reads "300元/年/人" and staff "5" reads "5人".
        holder.moneyLabel.setText(service.money+"元/年/人");
        holder.studentsLabel.setText(service.staff+"人");
        // The year count comes first, then the audit and expire times in parentheses; year 1 reads
        // "1年(" followed by the two times joined by "-" and a closing ")".
        holder.termLabel.setText(service.year+"年("+service.auditTime+"-"+service.expireTime+")");

        // Listeners are replaced on every bind, so the buttons of a reused row always act on the
        // entry now shown.
        holder.addStudentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three buttons start the same activity with the entry as the "entity" extra.
                // Only the "type" extra, "1", "2" or "3", tells them apart.
                Intent intent = new Intent(context, AddServicNoActivity.class);
                intent.putExtra("entity", service);
                intent.putExtra("type", "1"); //1 添加人数
                context.startActivity(intent);
            }
        });

        holder.extendTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddServicNoActivity.class);
                intent.putExtra("entity", service);
                intent.putExtra("type", "2"); //2 延长时间
                context.startActivity(intent);
            }
        });

        holder.detailLabel.setText(service.detail);

        holder.applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddServicNoActivity.class);
                intent.putExtra("entity", service);
                intent.putExtra("type", "3"); //3 申请服务
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches every child view of a row once, at inflation. headBox, detailBox, optBox and the two
     * info sections are the views getView shows or hides.
     */
    private static class ServiceViewHolder {
        TextView titleLabel;
        TextView moneyLabel1;
        TextView auditLabel;
        View stateIcon;

        LinearLayout headBox;
        View detailBox;
        TextView detailLabel;

        View optBox;
        Button addStudentBtn;
        Button extendTimeBtn;

        TextView studentsLabel;
        TextView termLabel;
        TextView moneyLabel;

        View infoPassBox;

        Button applyBtn;

        View infoApplyBox;

        public ServiceViewHolder(View view) {
            titleLabel = (TextView)view.findViewById(R.id.titleLabel);
            moneyLabel1 = (TextView)view.findViewById(R.id.moneyLabel1);
            auditLabel = (TextView)view.findViewById(R.id.auditLabel);
            stateIcon = view.findViewById(R.id.state_icon);

            headBox = (LinearLayout)view.findViewById(R.id.headBox);
            detailBox = view.findViewById(R.id.detailBox);
            detailLabel = (TextView)view.findViewById(R.id.detailLabel);

            optBox = view.findViewById(R.id.optBox);
            addStudentBtn = (Button)view.findViewById(R.id.addStudentBtn);
            extendTimeBtn = (Button)view.findViewById(R.id.extendTimeBtn);

            studentsLabel = (TextView)view.findViewById(R.id.studentsLabel);
            termLabel = (TextView)view.findViewById(R.id.termLabel);
            moneyLabel = (TextView)view.findViewById(R.id.moneyLabel);

            infoPassBox = view.findViewById(R.id.infoPassBox);

            applyBtn = (Button)view.findViewById(R.id.applyBtn);

            infoApplyBox = view.findViewById(R.id.infoApplyBox);
        }
    }
}

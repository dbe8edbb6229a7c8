/*
 * Shows a member's enterprise service entries as a fixed, non-refreshing list whose rows expand
 * into a detail panel. The fragment reads the entries from its arguments in onCreateView, builds
 * ServiceInfoAdapter over them in onViewCreated, and later swaps the data through updateServices.
 * Each row's expand state is kept on its entity, so it survives view recycling and data swaps. A
 * row's audit code picks the status text, colour and icon and which detail box is shown, and the
 * buttons inside open AddServicNoActivity with a type code for the chosen action.
 */
package com.brivilio.swwy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.AddServicNoActivity;
import com.brivilio.swwy.entity.MemberInfoQiyeEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.status.AuditStatusHelper;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 企业会员服务条列表
 */
public class MemberServiceInfoListQiyeFragment extends BaseFragment {
    /**
     * Entries read from the "serviceList" argument; the adapter is built over this same list.
     */
    private List<MemberInfoQiyeEntity.ServiceEntity> services;
    private PullToRefreshListView listView;
    private ServiceInfoAdapter adapter;

    /**
     * 更新服务条数据
     */
    public void updateServices(List<MemberInfoQiyeEntity.ServiceEntity> services) {
        // Only valid after onViewCreated has built the adapter, since adapter is null before that.
        // The given list replaces the adapter's reference rather than being copied into it.
        adapter.updateData(services);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        services = getArguments().getParcelableArrayList("serviceList");
        return inflater.inflate(R.layout.fragment_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        // Pull gestures are switched off, so new data arrives only through updateServices.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new ServiceInfoAdapter(getActivity(), services);
        listView.setAdapter(adapter);
    }

    /**
     * Binds one expandable row per entry. The current user is read once at construction, so the
     * personal or enterprise rules chosen in getView follow the user as they were when the adapter
     * was created.
     */
    private static class ServiceInfoAdapter extends BaseAdapter {
        private Context context;
        private UserInfo user;
        private List<MemberInfoQiyeEntity.ServiceEntity> services;

        public ServiceInfoAdapter(Context context, List<MemberInfoQiyeEntity.ServiceEntity> services) {
            this.context = context;
            this.services = services;
            user = App.getInstance().getUserInfo();
        }

        /**
         * Swaps the backing list and redraws; the expand flags carried on the new entities decide
         * which rows open.
         */
        public void updateData(List<MemberInfoQiyeEntity.ServiceEntity> services) {
            this.services = services;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return services.size();
        }

        public MemberInfoQiyeEntity.ServiceEntity getService(int position) {
            return services.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getService(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they shift whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceInfoViewHolder viewHolder = null;
            // A row is inflated and tagged with a new holder only when no recycled view is
            // offered; otherwise the stored holder is reused. Because of that reuse, every field
            // below must be set on each call, or values left by an earlier row would show.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mamber_service_qiye, null, false);
                viewHolder = new ServiceInfoViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ServiceInfoViewHolder) convertView.getTag();
            }
            final MemberInfoQiyeEntity.ServiceEntity service = getService(position);
            // Visibility follows the flag stored on the entity rather than the recycled view, so a
            // row that scrolled away comes back in the state the user left it.
            if (service.isExpand) {
                viewHolder.detailBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.detailBox.setVisibility(View.GONE);
            }
            // 同一等级下有任何一条处于待审核（0）时不可展开
            boolean canExpand = true;
            // Each bind scans the whole list, and gradeId and audit must be non-null on every
            // entry. Example: entries A (gradeId "2", audit "1") and B (gradeId "2", audit "0")
            // both get canExpand false because B is pending, while an entry of grade "5" is
            // unaffected.
            for (int i = 0; i < services.size(); i++) {
                MemberInfoQiyeEntity.ServiceEntity tempService = services.get(i);

                if (tempService.gradeId.equals(service.gradeId)) {
                    if (tempService.audit.equals("0")) {
                        canExpand = false;
                    }
                }
            }

            Log.i("info", "canExpand: " + canExpand + " position: " + position);
            // The listener is set or cleared on every bind, because a recycled itemBox would
            // otherwise keep the click handler of the row it last showed.
            if (canExpand) {
                // The anonymous listener needs a final reference; it targets the holder of the row
                // as bound on this call.
                final ServiceInfoViewHolder viewHolder_ = viewHolder;
                viewHolder.itemBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换当前项的展开状态
                        service.isExpand = !service.isExpand;
                        // The panel is toggled on the view directly without notifyDataSetChanged,
                        // while the flag on the entity keeps later binds consistent with it.
                        if (service.isExpand) {
                            viewHolder_.detailBox.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder_.detailBox.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                viewHolder.itemBox.setOnClickListener(null);
            }


            viewHolder.titleLabel.setText(service.gradeName);
            // Fills the service_apply_info string resource with year and staff as its two format
            // arguments.
            viewHolder.infoLabel.setText(context.getString(R.string.service_apply_info, service
                    .year, service.staff));
            // AuditStatusHelper maps the same audit code to text, colour and icon, which keeps the
            // three in step.
            String auditText = AuditStatusHelper.getAuditStatusText(service.audit);
            viewHolder.auditLabel.setText(auditText);
            viewHolder.auditLabel.setTextColor(AuditStatusHelper.getAuditStatusColor(context, service
                    .audit));
            viewHolder.stateIcon.setBackgroundResource(AuditStatusHelper.getAuditStatusIcon(service.audit));

            // Both branches follow the same audit rules: "0" hides the pass box and the apply box,
            // "1" shows the pass box with the extend button, and any other code shows the apply
            // box. They differ only in the add-student button, which is hidden for personal users
            // and shown for enterprise users.
            if (user.isPersonal()) {
                // 个人展开详情
                if (service.audit.equals("0")) {
                    // 审核状态
                    viewHolder.infoPassBox.setVisibility(View.GONE);
                    viewHolder.infoApplyBox.setVisibility(View.GONE);
                } else if (service.audit.equals("1")) {
                    // 审核通过
                    viewHolder.infoApplyBox.setVisibility(View.GONE);
                    viewHolder.infoPassBox.setVisibility(View.VISIBLE);
                    // 添加学生
                    viewHolder.addStudentButton.setVisibility(View.GONE);
                    // 延期
                    viewHolder.extendTimeButton.setVisibility(View.VISIBLE);
                } else {
                    // 审核不通过
                    viewHolder.infoPassBox.setVisibility(View.GONE);
                    viewHolder.infoApplyBox.setVisibility(View.VISIBLE);
                }
            } else {
                // 企业展开详情
                if (service.audit.equals("0")) {
                    // 待审核
                    viewHolder.infoPassBox.setVisibility(View.GONE);
                    viewHolder.infoApplyBox.setVisibility(View.GONE);
                } else if (service.audit.equals("1")) {
                    // 审核通过
                    viewHolder.infoApplyBox.setVisibility(View.GONE);
                    viewHolder.infoPassBox.setVisibility(View.VISIBLE);
                    viewHolder.addStudentButton.setVisibility(View.VISIBLE);
                    // 延期
                    viewHolder.extendTimeButton.setVisibility(View.VISIBLE);
                } else {
                    // 审核不通过
                    viewHolder.infoPassBox.setVisibility(View.GONE);
                    viewHolder.infoApplyBox.setVisibility(View.VISIBLE);
                }
            }
            // Concatenating with an empty string turns each value into a String for setText.
            viewHolder.moneyLabel.setText(service.money + "");
            viewHolder.studentsLabel.setText(service.staff + "");
            // The term label joins year, auditTime, a dash and expireTime in that order.
            viewHolder.termLabel.setText(service.year + ""
                    + service.auditTime + "-" + service.expireTime + ")");

            // 添加学生
            viewHolder.addStudentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddServicNoActivity.class);
                    intent.putExtra("entity", service);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });

            // 延期
            viewHolder.extendTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddServicNoActivity.class);
                    intent.putExtra("entity", service);
                    intent.putExtra("type", "2");
                    context.startActivity(intent);
                }
            });
            viewHolder.detailLabel.setText(service.detail);
            // 重新申请
            viewHolder.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddServicNoActivity.class);
                    intent.putExtra("entity", service);
                    intent.putExtra("type", "3");
                    context.startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Holds a row's subviews, looked up once per inflated row so that rebinding skips repeated
         * findViewById calls.
         */
        private static class ServiceInfoViewHolder {
            View detailBox;
            View itemBox;
            TextView titleLabel;
            TextView infoLabel;
            View stateIcon;
            TextView moneyLabel;
            TextView auditLabel;
            TextView studentsLabel;
            TextView termLabel;
            Button addStudentButton;
            Button extendTimeButton;
            View infoPassBox;
            View infoApplyBox;
            View optBox;
            TextView detailLabel;
            Button applyButton;


            public ServiceInfoViewHolder(View itemView) {
                detailBox = itemView.findViewById(R.id.detailBox);
                itemBox = itemView.findViewById(R.id.itemBox);
                titleLabel = (TextView) itemView.findViewById(R.id.titleLabel);
                infoLabel = (TextView) itemView.findViewById(R.id.info_tv);
                stateIcon = itemView.findViewById(R.id.state_icon);
                moneyLabel = (TextView) itemView.findViewById(R.id.moneyLabel);
                auditLabel = (TextView) itemView.findViewById(R.id.auditLabel);
                studentsLabel = (TextView) itemView.findViewById(R.id.studentsLabel);
                termLabel = (TextView) itemView.findViewById(R.id.termLabel);
                addStudentButton = (Button) itemView.findViewById(R.id.addStudentBtn);
                extendTimeButton = (Button) itemView.findViewById(R.id.extendTimeBtn);

                infoPassBox = itemView.findViewById(R.id.infoPassBox);
                infoApplyBox = itemView.findViewById(R.id.infoApplyBox);
                optBox = itemView.findViewById(R.id.optBox);

                detailLabel = (TextView) itemView.findViewById(R.id.detailLabel);
                applyButton = (Button) itemView.findViewById(R.id.applyBtn);
            }
        }
    }
}

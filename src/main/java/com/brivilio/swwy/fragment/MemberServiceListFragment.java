/*
 * Lists a member's service entries with their audit status and reloads them from the server when
 * an app-wide refresh event arrives. The entries and member id come from the fragment arguments.
 * The fragment registers with EventCenter in onCreateView, then unregisters and stops its request
 * queue in onDestroyView, so events are handled only while the view exists. On event type 6 it
 * posts a MemberInfoRequest, parses the JSON reply into service entities and pushes them into
 * ServiceListAdapter, and tapping a row opens MemberServiceInfoActivity for that entry.
 */
package com.brivilio.swwy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.MemberServiceInfoActivity;
import com.brivilio.swwy.entity.MemberServiceEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberInfoRequest;
import com.brivilio.swwy.status.AuditStatusHelper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberServiceListFragment extends BaseFragment implements Observer {

    private static final String TAG = MemberServiceListFragment.class.getSimpleName();

    // 网络请求通信端口
    private RequestQueue requestQueue;
    private ListView listView;
    private ServiceListAdapter adapter;
    /**
     * Falls back to the empty string when the "member_id" argument is absent; it is sent with
     * every reload.
     */
    private String memberId;

    //服务条列表数据
    private List<MemberServiceEntity.ServiceEntity> services;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        services = getArguments().getParcelableArrayList("serviceList");
        memberId = getArguments().getString("member_id", "");
        requestQueue = Volley.newRequestQueue(getActivity());
        // Paired with deleteObserver in onDestroyView; dropping either side would leave the
        // fragment getting events after its view is gone, or never getting them.
        EventCenter.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_member_service_list2, null, false);
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().deleteObserver(this);
        requestQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new ServiceListAdapter(getActivity(), services);
        listView.setAdapter(adapter);
        bindListeners();

    }

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the raw entity from the adapter's list, so this cast holds.
                MemberServiceEntity.ServiceEntity entity = (MemberServiceEntity.ServiceEntity) parent
                        .getItemAtPosition(position);

                Intent intent = new Intent(getActivity(),MemberServiceInfoActivity.class);
                // The entry's id is passed under the "memberId" key.
                intent.putExtra("memberId",entity.id);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        // Event type 6 means the member's services should be refreshed; every other event type is
        // ignored.
        if (uiState.getEventType() == 6) {
            Log.i("info","================刷新会员服务=================");
            loadServices();
        }
    }

    // 获取服务请求
    private void loadServices() {
        // 请求服务条数据
        PostRequest request = new MemberInfoRequest(getActivity(),
                TAG).postRequest(new BaseRequest.Listener() {

            @Override
            public void onSucceed(Object response) {
                parseResponse((JSONObject) response);
            }

            @Override
            public void onFailed(String message) {
            }

            // 解析数据
            public void parseResponse(JSONObject response) {
                MemberServiceEntity entity = new MemberServiceEntity();
                // 解析个人信息数据
                try {
                    entity.avatar = response.getString("avatar");
                    entity.introduction = response.getString("introduction");
                    entity.realname = response.getString("realname");
                    entity.serviceList.clear();
                    JSONArray jsonArray = response.getJSONArray("list");
                    // Each array element yields one entity with audit, gradeName, id, staff and
                    // year read as strings; its other fields stay unset.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MemberServiceEntity.ServiceEntity serviceEntity = new MemberServiceEntity
                                .ServiceEntity();
                        serviceEntity.audit = object.getString("audit");
                        serviceEntity.gradeName = object.getString("gradeName");
                        serviceEntity.id = object.getString("id");
                        serviceEntity.staff = object.getString("staff");
                        serviceEntity.year = object.getString("year");
                        entity.serviceList.add(serviceEntity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Example: a reply whose "list" has two elements leaves the list showing exactly
                // those two entries, since updateData clears before adding.
                adapter.updateData(entity.serviceList);
            }
        }, memberId);
        requestQueue.add(request);
    }

    /**
     * 服务条列表适配器
     */
    public static class ServiceListAdapter extends BaseAdapter {

        private List<MemberServiceEntity.ServiceEntity> services;
        private Context context;

        public ServiceListAdapter(Context context, List<MemberServiceEntity.ServiceEntity>
                services) {
            this.services = services;
            this.context = context;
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
            ServiceListViewHolder holder = null;
            // A holder is inflated and tagged only when no recycled row is offered, and all four
            // views are rewritten on every bind.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_member_service, null);
                holder = new ServiceListViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ServiceListViewHolder) convertView.getTag();
            }
            // 根据审核状态填写信息内容
            MemberServiceEntity.ServiceEntity entity = (MemberServiceEntity.ServiceEntity) getItem
                    (position);

            holder.auditLabel.setText(AuditStatusHelper.getAuditStatusText(entity.audit));

            holder.auditLabel.setTextColor(AuditStatusHelper.getAuditStatusColor(context, entity
                    .audit));

            // The format resource takes year and staff as its two arguments.
            holder.infoLabel.setText(context.getString(R.string.service_apply_info, entity.year,
                    entity.staff));
            holder.titleLabel.setText(entity.gradeName);

            holder.stateIcon.setBackgroundResource(AuditStatusHelper.getAuditStatusIcon(entity.audit));

            return convertView;
        }

        /**
         * Clears and refills the list the adapter was built with, the one read from the fragment
         * arguments, so that list object is changed in place rather than replaced.
         */
        public void updateData(List<MemberServiceEntity.ServiceEntity> list) {
            Log.i("info","================Size:"+list.size()+"==============");
            services.clear();
            services.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Caches a row's three labels and its status icon.
         */
        private static class ServiceListViewHolder {

            TextView titleLabel;
            TextView infoLabel;
            TextView auditLabel;

            View stateIcon;

            public ServiceListViewHolder(View itemView) {
                titleLabel = (TextView) itemView.findViewById(R.id.titleLabel);
                infoLabel = (TextView) itemView.findViewById(R.id.info_tv);
                auditLabel = (TextView) itemView.findViewById(R.id.auditLabel);

                stateIcon = itemView.findViewById(R.id.state_icon);
            }
        }
    }
}

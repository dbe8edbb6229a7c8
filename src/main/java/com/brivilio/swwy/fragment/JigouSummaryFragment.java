/*
 * Displays an organisation's introduction text, the number of services it offers and a list of
 * those services, all taken from fragment arguments. onCreateView reads the arguments and
 * onViewCreated binds them; setServices works only after onViewCreated, because the adapter is
 * created there.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.ServiceAdapter;
import com.brivilio.swwy.entity.MemberInfoQiyeEntity;
import com.brivilio.swwy.widget.MyListView;

import java.util.List;

public class JigouSummaryFragment extends BaseFragment {
    private TextView infoText;
    private TextView countText;

    private MyListView serviceList;
    private ServiceAdapter serviceAdapter;

    private String introduction;
    private List<MemberInfoQiyeEntity.ServiceEntity> services;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_member_info_jigou, null, false);

        services = getArguments().getParcelableArrayList("jigouServiceList");
        introduction = getArguments().getString("introduction");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoText = (TextView) view.findViewById(R.id.infoLabel);
        infoText.setText(introduction);

        countText = (TextView) view.findViewById(R.id.numLabel);
        // The count shows the size of the list passed in the arguments; later setServices calls do
        // not update it.
        String countStr = services.size() + "";
        countText.setText(countStr);
        serviceList = (MyListView) view.findViewById(R.id.listView);
        serviceAdapter = new ServiceAdapter(getActivity(), services);
        serviceList.setAdapter(serviceAdapter);
    }

    /**
     * Requires onViewCreated to have run, since serviceAdapter is assigned there.
     */
    public void setServices(List<MemberInfoQiyeEntity.ServiceEntity> list){
        serviceAdapter.setServices(list);
    }
}

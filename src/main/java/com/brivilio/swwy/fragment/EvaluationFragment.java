/*
 * Lists paged evaluations for one doctor, loaded with DoctorEvaluateRequest using the uid from the
 * dovtor_uid argument. A button opens EvaluationActivity for the same doctor. The fragment
 * observes EventCenter from onCreateView until onDestroyView, and an event of type 13 reloads the
 * list.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.EvaluationActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.EvaluationAdapter;
import com.brivilio.swwy.entity.EvaluationEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.DoctorEvaluateRequest;

import java.util.Observable;
import java.util.Observer;

public class EvaluationFragment extends RefreshListFragment<EvaluationEntity>
        implements Observer
{
    public static final String TAG = EvaluationFragment.class.getSimpleName();

    private EvaluationAdapter adapter;
    private String doctorUid = "";
    private TextView evaluateButton;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Registered here and removed in onDestroyView, so each created view adds one observer,
        // and a destroyed view stops receiving events.
        EventCenter.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_evaluation, container, false);
    }

    private void initViews(View rootView)
    {
        // The key is spelled dovtor_uid, the same key put on the intent below; a missing key
        // leaves an empty uid.
        doctorUid = getArguments().getString("dovtor_uid", "");

        evaluateButton = (TextView) rootView.findViewById(R.id.evalution_btn);
        evaluateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), EvaluationActivity.class);
                // The field is read when the click happens, so the activity gets the uid held at
                // that moment.
                intent.putExtra("dovtor_uid", doctorUid);
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        doctorUid = getArguments().getString("dovtor_uid", "");
        initViews(view);
        // initList is called after doctorUid is set, so any request it leads to already carries
        // the uid.
        initList(view, R.id.evaluation_lv);
    }

    @Override
    public void onDestroyView()
    {
        // Removes the observer added in onCreateView before the parent tears the view down.
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroyView();
    }


    @Override
    protected int getPageSize()
    {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<EvaluationEntity>> listener)
    {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback)
    {
        super.sendRequest(callback);

        // A new request is built for each page load, combining the page helper's paging state with
        // the doctor uid.
        new DoctorEvaluateRequest(TAG, getPageHelper(), doctorUid).send(callback);

    }

    @Override
    protected BaseListAdapter<EvaluationEntity> createAdapter()
    {
        adapter = new EvaluationAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {

    }

    @Override
    public void update(Observable observable, Object data) {
        // The payload is cast to UiState; any other object type throws a ClassCastException here.
        UiState state = (UiState) data;
        int pageCount = state.getEventType();
        switch (pageCount) {
            // Event type 13 reloads with true, and every other type is ignored.
            case 13:
                reloadData(true);
                break;
            default:
                break;
        }
    }
}

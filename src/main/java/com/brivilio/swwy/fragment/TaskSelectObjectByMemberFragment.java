/*
 * Searches members by keyword and lets the user pick some of them from the results. search stores
 * the keyword and reloads; createRequest builds a MemberRequest only when the keyword is
 * non-empty, so the list stays empty until the first search. The memberType from the arguments
 * selects the URL, the action and the JSON field names the request uses. The confirm button either
 * shows a type-specific toast when nothing is selected, or notifies the listener.
 */
package com.brivilio.swwy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.TaskSelectMemberAdapter;
import com.brivilio.swwy.entity.MemberEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskSelectObjectByMemberFragment extends RefreshListFragment<MemberEntity> {

    /**
     * These values match MemberRequest's own constants (0 for department, 1 for member), so
     * memberType is passed to the request unchanged.
     */
    private static final int DEPARTMENT_TYPE = 0;
    private static final int MEMBER_TYPE = 1;
    private Button confirmButton;
    private Button searchButton;
    private EditText searchEditText;
    private TaskSelectMemberAdapter memberAdapter;
    private int memberType;
    private String keyword = "";
    private MemberSelectListener selectListener;
    private InputMethodManager inputMethodManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is missing, which falls into DEPARTMENT_TYPE.
        memberType = getArguments().getInt("typeMember");
        return inflater.inflate(R.layout.fragment_task_select_member, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view, R.id.listView);
        searchEditText = (EditText) view.findViewById(R.id.searchET);
        searchButton = (Button) view.findViewById(R.id.searchBtn);
        confirmButton = (Button) view.findViewById(R.id.confirmBtn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces becomes "", and createRequest then
                // sends nothing.
                String key = searchEditText.getText().toString().trim();
                search(key);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    if (getSelectedMembers().size() == 0) {
                        // The toast text depends on the type; any type other than 0 or 1 gets no
                        // toast.
                        if (memberType == MEMBER_TYPE) {
                            showToast(R.string.notice_please_select_member, false);
                        } else if (memberType == DEPARTMENT_TYPE) {
                            showToast(R.string.notice_please_select_train_member, false);
                        }
                    } else {
                        selectListener.onSelected();
                    }
                }
            }
        });
    }

    public void resetSearch() {
        clearSearch();
    }

    private void initViews(View view) {
    }

    private void releaseFocus() {
    }

    private void clearSearch() {
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseFocus();
        Log.i("info", "onStop()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("info", "onDetach()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initViews(searchEditText);
        Log.i("info", "onDestroy()");
    }

    public void search(String keyword) {
        this.keyword = keyword;
        reloadData(true);
    }


    /**
     * Filters the adapter's current items, so only rows from the loaded results can be returned.
     */
    public List<MemberEntity> getSelectedMembers() {
        List<MemberEntity> entities = memberAdapter.getItemList();
        List<MemberEntity> selectEntities = new ArrayList<>();
        for (MemberEntity entity : entities) {
            if (entity.isSelected()) {
                selectEntities.add(entity);
            }
        }
        return selectEntities;
    }

    @Override
    protected int getPageSize() {
        return 100;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<MemberEntity>> l) {
        // nothing is searched until a keyword has been entered
        if ("".equals(keyword))
            return null;

        // The keyword travels as the first vararg and is read back as params[0] in getMapParams.
        return new MemberRequest(getActivity(), memberType, "TaskSelectObjectByMemberFragment").postRequest(l, keyword);
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        startRequest(false);
    }

    @Override
    protected BaseListAdapter<MemberEntity> createAdapter() {
        memberAdapter = new TaskSelectMemberAdapter(getActivity());
        return memberAdapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void setSelectListener(MemberSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface MemberSelectListener {
        void onSelected();
    }

    /**
     * Request that searches members or staff by keyword and parses the results into MemberEntity
     * objects.
     */
    public static class MemberRequest extends BaseRequest {
        public static int MEMBER_TYPE = 1;//member
        public static int DEPARTMENT_TYPE = 0;//department
        private int type = 0;//0 为查询人员，1为查询部门

        @Override
        protected Object parse(JSONObject json) {
            return parseResponse(json);
        }

        public MemberRequest(Context context, int type, String tag) {
            super(context, tag);
            this.type = type;
        }

        @Override
        protected String getHttpUrl() {
            // Type 0 (DEPARTMENT_TYPE) uses the department URL; any other value uses the member
            // URL.
            return type == DEPARTMENT_TYPE ? API_URL : API_MEMBER;
        }

        @Override
        protected Map<String, String> getMapParams(Object... params) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", App.getInstance().getUid());
            paramsMap.put("userType", App.getInstance().getUserInfo().getType());
            if (type == DEPARTMENT_TYPE) {
                paramsMap.put("action", "searchStaff");
            } else {
                paramsMap.put("action", "searchMember");
            }
            // Requires at least one String argument. postRequest must pass the keyword first.
            paramsMap.put("keyword", (String) params[0]);
            return paramsMap;
        }

        protected final static String API_URL = "http://www.service.example/app/android/department.php";
        protected final static String API_MEMBER = "http://www.service.example/app/android/member.php";

        /**
         * The count comes from "total", defaulting to "0". Field names depend on type: type 0
         * reads uid and realname, any other type reads id and name. If a JSONException occurs, it
         * is logged and the items parsed so far are returned.
         */
        protected PagedList<MemberEntity> parseResponse(JSONObject json) {
            PagedList<MemberEntity> memberEntityPagedList = new PagedList<>();
            try {
                String count = JsonUtils.getString(json, "total", "0");
                memberEntityPagedList.setCount(count);
                if (json.has("list")) {
                    JSONArray jsonArray = json.getJSONArray("list");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MemberEntity node = new MemberEntity();
                        if (type == DEPARTMENT_TYPE) {
                            node.setId(object.getString("uid"));
                            node.setName(object.getString("realname"));
                        } else {
                            node.setId(object.getString("id"));
                            node.setName(object.getString("name"));
                        }
                        memberEntityPagedList.addItem(node);
                    }
                }
            } catch (JSONException e) {
                Logger.e(e.getMessage());
            }

            return memberEntityPagedList;
        }
    }
}

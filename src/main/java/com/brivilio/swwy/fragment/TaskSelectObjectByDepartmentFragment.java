/*
 * Lets the user pick departments, or member groups, from a tree loaded in a single request.
 * DepartmentRequest turns the nested JSON into a flat, depth-first list of all nodes, gives that
 * list to the adapter with setItems, and returns a page holding only the level-0 nodes. Before the
 * page is handed to the base class, nodes whose ids match the departments passed in the arguments
 * are marked selected. Tapping a node that has children expands it by inserting its direct
 * children after it, or collapses it by removing the deeper rows that follow it. The confirm
 * button calls the listener only when at least one node is selected.
 */
package com.brivilio.swwy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.DepartmentTreeAdapter;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.DepartmentNode;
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

public class TaskSelectObjectByDepartmentFragment extends RefreshListFragment<DepartmentNode> {

    private Button confirmButton;
    private DepartmentTreeAdapter treeAdapter;
    /**
     * Read from "typeMember" with a default of -1. Any value other than DEPARTMENT_TYPE, including
     * -1, makes DepartmentRequest use the member URL and the "getGrade" action.
     */
    private int memberType;// DepartmentRequest.MEMBER_TYPE or DEPARTMENT_TYPE
    /**
     * Departments to preselect, read from "department_data". This can be null, in which case
     * nothing is marked.
     */
    private ArrayList<DepartmentEntity> departments;
    private DepartmentSelectListener selectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        memberType = getArguments().getInt("typeMember", -1);
        departments = (ArrayList<DepartmentEntity>) getArguments().get("department_data");
        return inflater.inflate(R.layout.fragment_task_select_object_department, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view, R.id.listView);
        confirmButton = (Button) view.findViewById(R.id.confirmBtn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the confirm button does nothing, not even the
                // empty-selection toast.
                if (selectListener != null) {
                    if (getSelectedDepartments().size() == 0) {
                        Toast.makeText(getActivity(), getString(R.string.error_department_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        selectListener.onSelected();
                    }
                }
            }
        });
    }


    @Override
    protected int getPageSize() {
        // Page size 100, although the whole tree arrives in one response.
        return 100;
    }

    /**
     * Scans every node the adapter holds, not only the visible rows, so selected nodes under
     * collapsed parents are included. Each selected node is copied into a new DepartmentEntity
     * with its id, parent, name and level.
     */
    public List<DepartmentEntity> getSelectedDepartments() {
        ArrayList<DepartmentNode> departmentNodes = treeAdapter.getAllNodes();
        List<DepartmentEntity> entities = new ArrayList<>();
        for (DepartmentNode node : departmentNodes) {
            if (node.isSelected()) {
                DepartmentEntity entity = new DepartmentEntity();
                entity.setDeptId(node.getId());
                entity.setParentId(node.getParentId());
                entity.setDeptName(node.getText());
                entity.setLevel(node.getLevel());
                entities.add(entity);
            }
        }
        return entities;
    }

    @Override
    protected void onPageLoaded(PagedList<DepartmentNode> items) {
        // mark the departments passed in by the activity as selected
        if (departments != null) {
            for (DepartmentEntity entity : departments) {
                // Top-level page items are matched directly. For any item that has children, the
                // whole adapter node list is also scanned, which reaches nested nodes that are not
                // in `items`.
                for (DepartmentNode node : items.getList()) {
                    if (entity.getDeptId().equals(node.getId())) {
                        node.setSelected(true);
                    }
                    if (node.isHasChildren()) {
                        for (DepartmentNode node1 : treeAdapter.getAllNodes()) {
                            if (entity.getDeptId().equals(node1.getId())) {
                                node1.setSelected(true);
                            }
                        }
                    }
                }
            }
        }
        // Called after the marking so the base class receives nodes that already carry their
        // selected state.
        super.onPageLoaded(items);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<DepartmentNode>> l) {
        // The adapter is passed in so parseResponse can fill it with the full flattened tree.
        return new DepartmentRequest(getActivity(), treeAdapter, memberType, "TaskSelectObjectByDeparmentFragment").postRequest(l);
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        startRequest(false);
    }

    @Override
    protected BaseListAdapter<DepartmentNode> createAdapter() {
        treeAdapter = new DepartmentTreeAdapter(getActivity());
        return treeAdapter;
    }


    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        DepartmentNode node = (DepartmentNode) parent.getItemAtPosition(position);
        DepartmentTreeAdapter adapter = treeAdapter;
        // treeNodes is edited in place and then notifyDataSetChanged is called, while allNodes is
        // only read to find children.
        ArrayList<DepartmentNode> treeNodes = adapter.getAllItems();
        ArrayList<DepartmentNode> allNodes = adapter.getAllNodes();
        if (node.isHasChildren()) {
            int keyNo = treeNodes.indexOf(node);
            if (node.isExpanded()) {
                // collapse: drop every following node that is deeper than this one
                node.setExpanded(false);
                ArrayList<DepartmentNode> tmp = new ArrayList<DepartmentNode>();
                // Stops at the first following row whose level is not deeper than this node's. For
                // a level-0 node followed by rows of levels 1, 2, 1, 0, the first three are
                // removed and the loop stops at the 0. Grandchildren are removed along with
                // children.
                for (int j = keyNo + 1; j < treeNodes.size(); j++) {
                    if (node.getLevel() >= treeNodes.get(j).getLevel())
                        break;
                    tmp.add(treeNodes.get(j));
                }
                treeNodes.removeAll(tmp);
                adapter.notifyDataSetChanged();
            } else {
                // expand: insert the direct children right after this node
                node.setExpanded(true);
                int i = 1;
                for (DepartmentNode child : allNodes) {
                    if (child.getParentId() == node.getId()) {
                        // Each inserted child is reset to collapsed, so its own children stay
                        // hidden until it is tapped. Children keep the order they have in
                        // allNodes, at keyNo+1, keyNo+2, and so on.
                        child.setExpanded(false);
                        treeNodes.add(keyNo + i, child);
                        i++;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setSelectListener(DepartmentSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface DepartmentSelectListener {
        void onSelected();
    }

    /**
     * Request that fetches the department or member tree and parses it into DepartmentNode
     * objects. It writes the full node list straight into the adapter it was given.
     */
    public static class DepartmentRequest extends BaseRequest {
        public static int MEMBER_TYPE = 0;//member
        public static int DEPARTMENT_TYPE = 1;//department
        DepartmentTreeAdapter adapter;
        private int type = 0;//0 为查询人员，1为查询部门

        @Override
        protected Object parse(JSONObject json) {
            return parseResponse(json);
        }

        public DepartmentRequest(Context context, DepartmentTreeAdapter adapter, int type, String tag) {
            super(context, tag);
            this.adapter = adapter;
            this.type = type;
        }

        @Override
        protected String getHttpUrl() {
            // DEPARTMENT_TYPE uses the department URL; every other type value uses the member URL.
            return type == DEPARTMENT_TYPE ? API_URL : API_MEMBER;
        }

        @Override
        protected Map<String, String> getMapParams(Object... params) {
            Map<String, String> paramsMap = new HashMap<>();
            // The user id and user type come from the App singleton. The action is "getDept" for
            // DEPARTMENT_TYPE and "getGrade" otherwise.
            paramsMap.put("userId", App.getInstance().getUid());
            paramsMap.put("userType", App.getInstance().getUserInfo().getType());
            if (type == DEPARTMENT_TYPE) {
                paramsMap.put("action", "getDept");
            } else {
                paramsMap.put("action", "getGrade");
            }
            return paramsMap;
        }

        protected final static String API_URL = "http://www.service.example/app/android/department.php";
        protected final static String API_MEMBER = "http://www.service.example/app/android/member.php";

        /**
         * The count comes from "total", defaulting to "0". If a JSONException occurs, it is logged
         * and parsing stops, and the adapter and page still get whatever nodes were parsed before
         * the error.
         */
        protected PagedList<DepartmentNode> parseResponse(JSONObject json) {
            PagedList<DepartmentNode> departmentEntityPagedList = new PagedList<>();
            ArrayList<DepartmentNode> treeNodes = new ArrayList<>();
            int level = 0;
            try {
                String count = JsonUtils.getString(json, "total", "0");
                departmentEntityPagedList.setCount(count);
                if (json.has("list")) {
                    JSONArray jsonArray = json.getJSONArray("list");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // String.valueOf turns a numeric parent_id, or a JSON null, into its
                        // string form.
                        parseNode(String.valueOf(object.get("parent_id")), level, object, treeNodes, departmentEntityPagedList);
                    }
                }
            } catch (JSONException e) {
                Logger.e(e.getMessage());
            }
            adapter.setItems(treeNodes);
            return departmentEntityPagedList;
        }

        // flattens the node and its children into treeNodes; only top-level nodes go into the page
        private void parseNode(String parentId, int level, JSONObject json, ArrayList<DepartmentNode> treeNodes, PagedList<DepartmentNode> departmentEntityPagedList) throws JSONException {
            // Builds one node, adds it to treeNodes before its children (a pre-order walk), and
            // recurses with level + 1 and its own id as the parent. For example, {deptId "1",
            // children [{deptId "2"}]} gives treeNodes [1 at level 0, 2 at level 1 with parent
            // "1"], and the page gets only [1].
            DepartmentNode node = new DepartmentNode();
            String id;
            // The id and label keys depend on type: deptId/deptName for departments, id/text
            // otherwise.
            if (type == DEPARTMENT_TYPE) {
                id = json.getString("deptId");
                node.setId(id);
                node.setText(json.getString("deptName"));
            } else {
                id = json.getString("id");
                node.setId(id);
                node.setText(json.getString("text"));
            }
            if (json.has("children")) {
                node.setHasChildren(true);
            }
            node.setExpanded(false);
            node.setParentId(parentId);
            node.setLevel(level);
            if (level == 0) {
                departmentEntityPagedList.addItem(node);
            }
            treeNodes.add(node);
            if (json.has("children")) {
                JSONArray jsonArray = json.getJSONArray("children");
                level = level + 1;
                for (int i = 0; i < jsonArray.length(); i++) {
                    parseNode(id, level, (JSONObject) jsonArray.get(i), treeNodes, departmentEntityPagedList);
                }
            }
        }
    }
}

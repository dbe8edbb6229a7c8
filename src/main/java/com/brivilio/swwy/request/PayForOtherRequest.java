/*
 * Lists one page of orders from the payForOther endpoint and decodes them as a PagedList of
 * EmployeePaidItemEntity. The caller passes a PageHelper for paging and an OrderQuery for status
 * and sort order, and getParams merges both with the current user's id and type.
 */
package com.brivilio.swwy.request;

import com.alibaba.fastjson.TypeReference;
import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.EmployeePaidItemEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 代付订单查询
 */
public class PayForOtherRequest extends PagedRequest<PagedList<EmployeePaidItemEntity>> {
    public PayForOtherRequest(String tag, Object... params) {
        super(tag, params);
    }

    @Override
    protected TypeReference getSubPojoType() {
        return new TypeReference<PagedList<EmployeePaidItemEntity>>() {
        };
    }

    @Override
    protected Map<String, String> getParams() {
        PageHelper mPager = (PageHelper) mParams[0];
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "list");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getUserInfo().getType());
        params.put("page", mPager.currentPage());
        params.put("pageSize", mPager.getPageSize());
        // The OrderQuery must be at mParams[1]. A null one throws NullPointerException when its
        // fields are read.
        OrderQuery query = (OrderQuery) mParams[1];
        params.put("sort", query.sort);
        params.put("status", query.status);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "http://www.app-server.example/app/android/payForOther.php";
    }

    /**
     * Filter holder for this request. Both fields are public and are sent as they are.
     */
    public static class OrderQuery {
        public OrderQuery(String status, String sort) {
            this.status = status;
            this.sort = sort;
        }

        public String status;
        /**
         * The constructor assigns this field after the initializer has run, so an OrderQuery built
         * through it carries the caller's sort value, null included. For example, new
         * OrderQuery(status, null) sends a null sort.
         */
        public String sort = "updateTime";
    }
}

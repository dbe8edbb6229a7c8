/*
 * Shows a paged grid of courses for one category, which is passed as a Parcelable argument. Each
 * page is fetched by CourseCategoryListRequest with the page helper, the inherited filter and that
 * category. Keyword and status changes are written into the category object, and tapping a cell
 * opens CourseDetailActivity for that course.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MallGoodsAdapter2;
import com.brivilio.swwy.entity.CourseEntity2;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CourseCategoryListRequest;

/**
 * 商品分类列表
 */
public class CategoryCourseFragment extends BaseCategoryFragment {

	private static final String TAG = CategoryCourseFragment.class.getSimpleName();
	private MallGoodsAdapter2 goodsAdapter;
	private SearchMallCategoryEntity category;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_categroy_video, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The category argument must be present. Both the requests and the keyword and status
		// handlers below read and change this object.
		category = (SearchMallCategoryEntity) getArguments().getParcelable("category");
		initGrid(view, R.id.categroy_video_gv);
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected PostRequest createRequest(BaseRequest.Listener<PagedList<CourseEntity2>> listener) {
		// Returns no request; this fragment sends its pages from sendRequest below.
		return null;
	}

	@Override
	protected void sendRequest(ApiRequest.ResponseCallback callback) {
		super.sendRequest(callback);
		// The category is passed by reference, so keyword or status values stored on it are used
		// by the next page request.
		new CourseCategoryListRequest(TAG, getPageHelper(),getFilter() ,category).send(callback);
	}

	@Override
	protected BaseListAdapter<CourseEntity2> createAdapter() {
		goodsAdapter = new MallGoodsAdapter2(getActivity());
		// Marks the shared goods adapter as showing courses.
		goodsAdapter.setCategory("course");
		return goodsAdapter;
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		CourseEntity2 course = ((CourseEntity2) parent.getItemAtPosition(position));
		Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
		// The detail screen receives from-type 2 and the tapped course's id.
		intent.putExtra("videoDetailFromType", 2);
		intent.putExtra("course_id", course.getId());
		// 进入课程详情页面
		startActivity(intent);
	}

	@Override
	public void onKeywordChanged(String keyword) {
		super.onKeywordChanged(keyword);
		// Only stores the keyword on the category. It takes effect when the next request is sent.
		category.setKeyword(keyword);
	}

	@Override
	public void onKeywordSubmitted(String status) {
		super.onKeywordSubmitted(status);
		// The submitted value is stored as the category's status, which the next request then
		// carries.
		category.setStatus(status);
	}
	
}

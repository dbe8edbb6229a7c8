/*
 * Shows one statistic total at a time, choosing the list of statistic types from the user's
 * numeric type. Tapping the circle steps to the next type, and picking a date reloads the current
 * type for that date. Each load asks StatsRequest for a total, then sets the title, info text and
 * circle colour from createStatisticsItem. Tapping the info text opens the detail screen for the
 * last requested type and passes the current date. The listeners share currentType, currentDate
 * and typeIndex as state.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.StatisticsItem;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.StatsRequest;
import com.brivilio.swwy.widget.CircleView;
import com.brivilio.swwy.widget.StatisticsDateView;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;

public class StatisticsActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener {

	private static final String TAG = StatisticsActivity.class.getSimpleName();
	/**
	 * Created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue requestQueue;

	private TextView titleView;
	private TextView sumView;
	private TextView infoView;
	private StatisticsDateView dateView;
	private CircleView circleView;
	/**
	 * Filled once by initTypes. typeCount caches its size, and typeIndex points at the type now
	 * shown, starting at the first.
	 */
	private ArrayList<String> statisticsTypes = new ArrayList<String>();
	private int typeCount = 0;
	private int typeIndex = 0;
	/**
	 * Set when a load starts, not when it succeeds. InfoClickListener therefore routes to the most
	 * recently requested type even if that request failed.
	 */
	private String currentType = "";
	private String currentDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_new);
		requestQueue = Volley.newRequestQueue(this);
		initTypes();

		TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		navigationBar.setLeftBtnOnClickedListener(this);
		// Employees get no right button; every other user can open BillListActivity from it.
		if (App.getInstance().getUserInfo().isEmployee()) {
			navigationBar.hideRightButton();
		} else {
			navigationBar.setRightBtnOnClickedListener(this);
		}

		titleView = (TextView) findViewById(R.id.sum_titel_tv);
		sumView = (TextView) findViewById(R.id.sum_tv);
		infoView = (TextView) findViewById(R.id.info_tv);
		infoView.setOnClickListener(new InfoClickListener());
		dateView = (StatisticsDateView) findViewById(R.id.date_view);
		dateView.setOnDateChangeListener(new DateChangeListener());
		// Seeded from the date view, so the info screen has a date before any date change.
		currentDate = dateView.getDate();
		circleView = (CircleView) findViewById(R.id.circle_layout);
		circleView.setChangeOnClickListener(new CircleClickListener());

		circleView.setColor(getColorById(R.color.text_blue));
		// The first load uses the first type in the user's list.
		loadStatistics(statisticsTypes.get(typeIndex), dateView.getDate());
	}

	@Override
	protected void onDestroy() {
		// Stops the queue created in onCreate before the base class tears down.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	public void onRightBtnClicked() {
		openActivity(BillListActivity.class);
	}

	private int getColorById(int id) {
		return getResources().getColor(id);
	}

	// Statistics types shown depend on the numeric user type
	private void initTypes() {
		// Type 4 gets eight statistics, type 3 gets three staff ones, type 5 gets six, and type 1
		// gets a different six. Any other value leaves the list empty.
		int userType = Integer.parseInt(App.getInstance().getUserInfo().getType());
		if (userType == 4) {
			statisticsTypes.add("member");
			statisticsTypes.add("server");
			statisticsTypes.add("income");
			statisticsTypes.add("payOut");
			statisticsTypes.add("sell");
			statisticsTypes.add("click");
			statisticsTypes.add("studyTask");
			statisticsTypes.add("studyHours");
		} else if (userType == 3) {
			statisticsTypes.add("staffStudyHours");
			statisticsTypes.add("staffCourseCount");
			statisticsTypes.add("staffClick");
		} else if (userType == 5) {
			statisticsTypes.add("income");
			statisticsTypes.add("payOut");
			statisticsTypes.add("sell");
			statisticsTypes.add("click");
			statisticsTypes.add("studyTask");
			statisticsTypes.add("studyHours");
		} else if (userType == 1) {
			statisticsTypes.add("income");
			statisticsTypes.add("payOut");
			statisticsTypes.add("sell");
			statisticsTypes.add("staffCourseCount");
			statisticsTypes.add("staffStudyHours");
			statisticsTypes.add("click");
		}
		typeCount = statisticsTypes.size();
	}

	/**
	 * type is final because the callback reads it after the response to build the matching title,
	 * info and colour.
	 */
	private void loadStatistics(final String type, String startDate) {
		showProgress();
		currentType = type;
		StatsRequest request = new StatsRequest(TAG, type, startDate);
		request.send(new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				showStatistics((String) result);
			}

			@Override
			public void onFailure(String message) {
				hideProgress();
				showToast(message, true);
			}

			public void showStatistics(String result) {
				hideProgress();
				// The total is cut out of the raw response text rather than parsed, so
				// {"total":42} becomes 42. A response of any other shape is shown with only that
				// prefix and every closing brace removed.
				String sum = result.replace("{\"total\":", "").replace("}", "");
				sumView.setText(sum);
				StatisticsItem item = createStatisticsItem(type);
				titleView.setText(item.getTitle());
				infoView.setText(item.getInfo());
				circleView.setColor(getColorById(item.getColorId()));
				circleView.animateCircle();
			}
		});
	}

	/**
	 * Maps a type key to its title, info text and colour. The three staff types use literal
	 * strings instead of resources, and an unknown key returns the item with nothing set.
	 */
	private StatisticsItem createStatisticsItem(String type) {
		StatisticsItem item = new StatisticsItem(this);
		if ("member".equals(type)) {
			item.setTitle(R.string.sum_member);
			item.setInfo(R.string.detail_member);
			item.setColorId(R.color.statistics_member);
		} else if ("server".equals(type)) {
			item.setTitle(R.string.sum_member_server);
			item.setInfo(R.string.detail_member_server);
			item.setColorId(R.color.statistics_serve);
		} else if ("income".equals(type)) {
			item.setTitle(R.string.sum_income);
			item.setInfo(R.string.detail_income);
			item.setColorId(R.color.red);
		} else if ("payOut".equals(type)) {
			item.setTitle(R.string.sum_pay_out);
			item.setInfo(R.string.detail_pay_out);
			item.setColorId(R.color.statistics_pay_out);
		} else if ("sell".equals(type)) {
			item.setTitle(R.string.sum_sell);
			item.setInfo(R.string.detail_sell);
			item.setColorId(R.color.statistics_sell);
		} else if ("click".equals(type)) {
			item.setTitle(R.string.sum_course_view);
			item.setInfo(R.string.detail_on_demand);
			item.setColorId(R.color.statistics_click);
		} else if ("studyTask".equals(type)) {
			item.setTitle(R.string.sum_study_task);
			item.setInfo(R.string.detail_study_task);
			item.setColorId(R.color.statistics_study_task);
		} else if ("studyHours".equals(type)) {
			item.setTitle(R.string.sum_study_hours);
			item.setInfo(R.string.detail_study_hours);
			item.setColorId(R.color.statistics_study_hour);
		} else if ("staffStudyHours".equals(type)) {
			item.setTitle("学习总时长");
			item.setInfo("学习总时长详情");
			item.setColorId(R.color.statistics_study_sum_hour);
		} else if ("staffCourseCount".equals(type)) {
			item.setTitle("学习课程数量");
			item.setInfo("学习课程数量详情");
			item.setColorId(R.color.statistics_course_num);
		} else if ("staffClick".equals(type)) {
			item.setTitle("总点播量");
			item.setInfo("总点播量详情");
			item.setColorId(R.color.statistics_click);
		}

		return item;
	}

	private class InfoClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Logger.debug("onClicked");
			// Does nothing until a load has set currentType. Every target screen gets the current
			// date under "date".
			if (!TextUtils.isEmpty(currentType)) {
				Bundle bundle = new Bundle();
				bundle.putString("date", currentDate);

				if ("member".equals(currentType)) {
					openActivity(MemberAmountActivity.class, bundle);
				} else if ("server".equals(currentType)) {
					openActivity(ServiceDetailActivity.class, bundle);
				} else if ("income".equals(currentType)) {
					openActivity(IncomeDetailActivity.class, bundle);
				} else if ("payOut".equals(currentType)) {
					openActivity(ExpenseDetailActivity.class, bundle);
				} else if ("sell".equals(currentType)) {
					openActivity(SalesActivity.class, bundle);
				} else if ("click".equals(currentType)) {
					openActivity(OnDemandNumActivity.class, bundle);
				} else if ("studyTask".equals(currentType)) {
					openActivity(StudyTaskAmountActivity.class, bundle);
				} else if ("studyHours".equals(currentType)) {
					openActivity(StudyTaskHoursActivity.class, bundle);
				} else if ("staffStudyHours".equals(currentType)) {
					openActivity(EmployeeStudyHoursActivity.class, bundle);
				} else if ("staffCourseCount".equals(currentType)) {
					// Staff course count and staff click both open EmployeeOnDemandActivity, told
					// apart by the "courses" flag.
					bundle.putBoolean("courses", true);
					openActivity(EmployeeOnDemandActivity.class, bundle);
				} else if ("staffClick".equals(currentType)) {
					bundle.putBoolean("courses", false);
					openActivity(EmployeeOnDemandActivity.class, bundle);
				}
			}
		}
	}

	private class CircleClickListener implements CircleView.OnCircleClickListener {
		@Override
		public void onCircleClicked() {
			// Steps through the types in a loop. With three types, index 2 moves to 3, which
			// equals typeCount, so it wraps to 0.
			typeIndex++;
			if (typeIndex == typeCount) {
				typeIndex = 0;
			}
			loadStatistics(statisticsTypes.get(typeIndex), currentDate);
		}
	}

	private class DateChangeListener implements StatisticsDateView.OnDateChangeListener {

		@Override
		public void onDateSelected(String date) {
			// A single date and a range both store one date and reload the current type. For a
			// range, only the start date is kept and sent.
			currentDate = date;
			loadStatistics(statisticsTypes.get(typeIndex), currentDate);
		}

		@Override
		public void onDateRangeSelected(String startDate) {
			currentDate = startDate;
			loadStatistics(statisticsTypes.get(typeIndex), currentDate);
		}

	}

}

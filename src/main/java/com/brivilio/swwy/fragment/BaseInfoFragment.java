/*
 * Shows one doctor's profile. On the first onCreateView the fragment inflates and keeps a single
 * root view, finds its widgets, reads the doctor uid from the arguments and posts a profile
 * request on a Volley queue it owns. The success callback fills the text fields, an education list
 * and two image galleries. When the host is HomePageActivity, it also copies header fields into a
 * DoctorInfoEntity for that activity. Tapping a gallery image opens BigImageActivity with that
 * gallery's URLs joined by commas and the tapped index. The queue is stopped in onDestroy, and
 * onDestroyView detaches the kept view so it can be returned again.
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
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.BigImageActivity;
import com.brivilio.swwy.activity.HomePageActivity;
import com.brivilio.swwy.entity.Achievement;
import com.brivilio.swwy.entity.DoctorInfoEntity;
import com.brivilio.swwy.entity.DoctorProfile;
import com.brivilio.swwy.entity.Education;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.DoctorIndexRequest;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.MyGallery;
import com.brivilio.swwy.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BaseInfoFragment extends BaseFragment {

	private static final String TAG = BaseInfoFragment.class.getSimpleName();
	/**
	 * Inflated only while null, so widget lookup and the profile request run once per fragment
	 * instance, not on every view recreation.
	 */
	private View rootView;
	/**
	 * Created in onCreateView before initViews runs, because initViews ends by adding the profile
	 * request to this queue.
	 */
	private RequestQueue requestQueue;
	private String uid;
	/**
	 * Starts as an empty string and is replaced in initViews by the argument value, which also
	 * defaults to empty. It is sent as the request parameter and copied into the DoctorInfoEntity.
	 */
	private String doctorUid="";// 医生的uid
	private TextView nickNameView;// 昵称
	private TextView cityView;// 城市
	private TextView workTimeView;// 从业时间
	private TextView doWellView;// 擅长
	private TextView introductionView;// 简介
	private TextView departmentView;// 科室
	private TextView jobTitleView;// 职称
	private TextView jobPositionView;// 职位
	private TextView hospitalView;//医院名字
	private MyListView educationList;
	private MyGallery honorGallery;
	private MyGallery monographGallery;
	private RelativeLayout educationLayout; // 教育经历的总布局
	private RelativeLayout honorLayout;// 荣誉称号的总布局
	private RelativeLayout monographLayout; // 专著的总布局

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must come before inflation: initViews calls requestDoctorInfo, which adds to this queue.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getActivity());
		}
		Log.i("info", "onCreateView()");
		// A later onCreateView, such as a return from the back stack, hands back the same view
		// with its bound data and sends no new request.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_base_datas, container, false);
			initViews(rootView);

		}
		return rootView;
		
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.i("info", "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		Log.i("info", "onResume()");
		super.onResume();
	}

	
	
	@Override
	public void onPause() {
		Log.i("info", "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.i("info", "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// The kept root view is removed from its old container after the superclass call. A view
		// that still has a parent cannot be attached to a new container when onCreateView returns
		// it again.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onDestroy() {
		// Stopping the queue halts its dispatching. The callbacks still guard on getActivity() for
		// responses that arrive while the fragment is detached.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	public String getUid() {
		return uid;
	}



	private void initViews(View rootView) {
		educationLayout = (RelativeLayout) rootView.findViewById(R.id.ll_education_info);
		honorLayout = (RelativeLayout) rootView.findViewById(R.id.ll_honor_info);
		monographLayout = (RelativeLayout) rootView.findViewById(R.id.ll_monographs_info);
		nickNameView = (TextView) rootView.findViewById(R.id.tv_nickName);
		cityView = (TextView) rootView.findViewById(R.id.tv_city);
		workTimeView = (TextView) rootView.findViewById(R.id.tv_work_time);
		doWellView = (TextView) rootView.findViewById(R.id.tv_do_well);
		introductionView = (TextView) rootView.findViewById(R.id.tv_Introduction);
		hospitalView=(TextView) rootView.findViewById(R.id.tv_hospital);
		departmentView = (TextView) rootView.findViewById(R.id.tv_department);
		jobTitleView = (TextView) rootView.findViewById(R.id.tv_zhicheng);
		jobPositionView = (TextView) rootView.findViewById(R.id.tv_zhiwei);
		educationList = (MyListView) rootView.findViewById(R.id.lv_education);
		honorGallery = (MyGallery) rootView.findViewById(R.id.honor_gallery);
		monographGallery = (MyGallery) rootView.findViewById(R.id.monograph_gallery);
		// getArguments() must be non-null here, so the fragment has to be created with an
		// arguments Bundle. A missing key yields an empty uid.
		doctorUid=getArguments().getString("dovtor_uid", "");
		
		requestDoctorInfo();
	}
	

	private void requestDoctorInfo() {
		// DoctorIndexRequest builds the POST from the listener and doctorUid. A success result is
		// cast to DoctorProfile, so the request must deliver that type.
		PostRequest request = new DoctorIndexRequest(getActivity(), TAG).postRequest(new BaseRequest.Listener() {
			@Override
			public void onSucceed(Object result) {
				// Drops responses that arrive after the fragment has lost its activity, because
				// the binding code and the adapters need a live Context.
				if (getActivity() == null) {
					return;
				}
				onDataLoaded((DoctorProfile) result);
				
			}

			@Override
			public void onFailed(String message) {
				// The same detach guard applies to failures. Otherwise the progress dialog is
				// dismissed and the server message is shown as a toast.
				if (getActivity() == null) {
					return;
				}
				dismissProgress();
				showToast(message, true);
			}

			// Runs only after a successful response. It hides the progress, binds all widgets, and
			// then optionally forwards a summary to the host activity.
			public void onDataLoaded(DoctorProfile profile) {
				dismissProgress();
				bindDoctorInfo(profile);
				//如果是HomePageActivity，需要显示医生信息
				if(getActivity() instanceof HomePageActivity){
					// Fields are renamed on the way: hospitalName goes to company, imgUrl to
					// avatarUrl, isAuthByHos to isAuthCompany, isAuthByDiv to isAuthDepartment and
					// perQrCode to preQrCode. The uid comes from the fragment's argument, not from
					// the profile.
					DoctorInfoEntity doctorInfoEntity = new DoctorInfoEntity();
					doctorInfoEntity.setUid(doctorUid);
					doctorInfoEntity.setAddress(profile.getAddress());
					doctorInfoEntity.setAvatarUrl(profile.getImgUrl());
					doctorInfoEntity.setCompany(profile.getHospitalName());
					doctorInfoEntity.setDepartment(profile.getDepartment());
					doctorInfoEntity.setEmail(profile.getEmail());
					doctorInfoEntity.setIsAuthCompany(profile.getIsAuthByHos());
					doctorInfoEntity.setIsAuthDepartment(profile.getIsAuthByDiv());
					doctorInfoEntity.setJobTitle(profile.getJobTitle());
					doctorInfoEntity.setMobile(profile.getMobile());
					doctorInfoEntity.setPreQrCode(profile.getPerQrCode());
					doctorInfoEntity.setName(profile.getName());
					((HomePageActivity)getActivity()).showDoctorInfo(doctorInfoEntity);
				}
				
			}

		}, doctorUid);

		// shouldShowLoading comes from BaseFragment. It is cleared here, so only a call that finds
		// it true shows the progress dialog.
		if (shouldShowLoading) {
			showProgress();
			shouldShowLoading = false;
		}
		// The request runs asynchronously. Its listener fires later on the main thread, possibly
		// after the fragment has been detached.
		requestQueue.add(request);
	}

	/**
	 * 绑定页面数据
	 */
	private void bindDoctorInfo(DoctorProfile doctorProfile) {
		// Each text field takes its profile value directly. The list and galleries below depend on
		// whether their collections are empty.
		nickNameView.setText(doctorProfile.getNickName());
		cityView.setText(doctorProfile.getCity());
		workTimeView.setText(doctorProfile.getWorkTime());
		doWellView.setText(doctorProfile.getDoWellIn());
		introductionView.setText(doctorProfile.getIntroduction());
		hospitalView.setText(doctorProfile.getHospitalName());
		departmentView.setText(doctorProfile.getDepartment());
		jobTitleView.setText(doctorProfile.getJobTitle());
		jobPositionView.setText(doctorProfile.getJobPosition());
		final ArrayList<Education> educations = doctorProfile.getEducations();
		final ArrayList<Achievement> honours = doctorProfile.getHonours();
		final ArrayList<Achievement> monographs = doctorProfile.getMonographs();
		
			// A null or empty education list hides the list with INVISIBLE, so it still takes up
			// its layout space. Otherwise an adapter is set with one row per entry.
			if ((educations == null || educations.size() == 0)) {
				educationList.setVisibility(View.INVISIBLE);
			}else{
				educationList.setAdapter(new EducationAdapter(getActivity(), educations));
			}
				
		
		if (honours == null || honours.size() == 0) {
			honorGallery.setVisibility(View.INVISIBLE);
		} else {
			honorGallery.setAdapter(new GalleryAdapter(getActivity(), honours));
			// Starts the gallery at its middle item. For example, 4 honours gives 4 / 2 = 2, so
			// the third image is selected first.
			honorGallery.setSelection(honorGallery.getCount() / 2);
			honorGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), BigImageActivity.class);
					// The joined URL string keeps the adapter's order, so the clicked position
					// indexes the same image inside BigImageActivity.
					String url = joinImageUrls(honours);
					intent.putExtra("url", url);
					intent.putExtra("index", position);// 设置点击的位置
					getActivity().startActivity(intent);
				}
			});
		}
		// Only a non-empty list gets an adapter and click handling. A null or empty list leaves
		// the gallery's visibility as the layout sets it.
		if (monographs != null && monographs.size() != 0) {
			monographGallery.setAdapter(new GalleryAdapter(getActivity(), monographs));
			monographGallery.setSelection(monographGallery.getCount() / 2);
			monographGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), BigImageActivity.class);
					String url = joinImageUrls(monographs);
					intent.putExtra("url", url);
					intent.putExtra("index", position);// 设置点击的位置
					getActivity().startActivity(intent);
					
				}
			});
		}

	}

	/**
	 * 把图片的url 拼接成字符串，用逗号（","）分隔
	 */
	public String joinImageUrls(ArrayList<Achievement> achievements) {
		// For images a, b and c the result is "a,b,c". An empty list gives "". A null imgUrl is
		// appended as the text "null".
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < achievements.size(); i++) {
			// A comma follows every element except the last, so the string has no trailing
			// separator.
			if (i < achievements.size() - 1) {
				builder.append(achievements.get(i).getImgUrl() + ",");
			} else {
				builder.append(achievements.get(i).getImgUrl());
			}

		}
		return builder.toString();
	}

	/**
	 * 教育经历列表
	 */
	private class EducationAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private ArrayList<Education> educations;

		public EducationAdapter(Context context, ArrayList<Education> educations) {
			super();
			this.context = context;
			// The inflater is taken from the Context passed in, here the fragment's activity, and
			// is reused for every row.
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.educations = educations;
		}

		@Override
		public int getCount() {
			return educations.size();
		}

		@Override
		public Object getItem(int position) {
			return educations.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so row ids carry no identity; callers must go by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// The first use of a row view inflates it and stores its two TextViews in a holder on
			// the tag. Recycled rows reuse the holder instead of looking the views up again.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_education_list, null);
				viewHolder.topText = (TextView) convertView.findViewById(R.id.tv_top);
				viewHolder.bottomText = (TextView) convertView.findViewById(R.id.tv_bottom);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The top line becomes school(start-end), with both dates passed through
			// ViewUtils.formatDate. The bottom line shows major and degree after fixed labels.
			Education education = educations.get(position);
			// 1.设置学校名和起止时间
			viewHolder.topText.setText(education.getSchool() + "(" + ViewUtils.formatDate(education.getStart_time()) + "-"
					+ ViewUtils.formatDate(education.getEnd_time()) + ")");
			// 2.设置专业和学位
			viewHolder.bottomText.setText("专业：" + education.getMajor() + "    学位：" + education.getDegree());
			return convertView;
		}

		private class ViewHolder {
			TextView topText;
			TextView bottomText;
		}

	}

	/**
	 * Gives each achievement one image cell whose size is derived from the screen width. Images
	 * load through the shared universal image loader.
	 */
	private class GalleryAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Achievement> images;
		private ImageLoader imageLoader;
		private int imageWidth = 0;
		private int imageHeight = 0;

		public GalleryAdapter(Context context, ArrayList<Achievement> images) {
			super();
			this.context = context;
			this.images = images;
			imageLoader = ImageLoaderHelper.getImageLoader(context);
			// Integer division. For example, a 1080-pixel-wide screen gives 1080 / 3 - 10 = 350
			// wide, and the height is then 350 + 22 = 372.
			imageWidth = ViewUtils.getScreenWidth(context) / 3 - 10;// 屏幕宽度的三分之一再减10
			imageHeight = imageWidth + 22;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built for every call and convertView is ignored, so cells are
			// never recycled. displayImage fills the view asynchronously with the helper's display
			// options.
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new Gallery.LayoutParams(imageWidth, imageHeight));
			imageLoader.displayImage(images.get(position).getImgUrl(), imageView, ImageLoaderHelper.getDisplayOptions());
			return imageView;
		}
	}

	private DoctorProfile createSampleInfo() {
		DoctorProfile doctorProfile = new DoctorProfile();
		doctorProfile.setNickName("小花");
		doctorProfile.setCity("广州");
		doctorProfile.setWorkTime("2015-06-12/现在");
		doctorProfile.setDoWellIn("麻醉，内科");
		doctorProfile
				.setIntroduction("教授，博士研究生导师，1972年。。。。。。。");
		
		doctorProfile.setName("陆小凤");
		doctorProfile.setInCity("广州市，天河区，松岗小巷");
		doctorProfile.setHospitalName("人民医院");

		doctorProfile.setJobTitle("高级医师");
		doctorProfile.setJobPosition("高级职称");
		Education education = new Education();
		education.setDegree("学士");
		education.setSchool("江南大学");
		education.setMajor("临床医学");
		education.setStart_time("2008-09");
		education.setEnd_time("2015-06");

		Education education2 = new Education();
		education2.setDegree("硕士");
		education2.setSchool("中山大学");
		education2.setMajor("麻醉");
		education2.setStart_time("2008-09");
		education2.setEnd_time("2015-06");

		Education education3 = new Education();
		education3.setDegree("硕士");
		education3.setSchool("中山大学");
		education3.setMajor("麻醉");
		education3.setStart_time("2008-09");
		education3.setEnd_time("2015-06");
		ArrayList<Education> educations = new ArrayList<Education>();
		educations.add(education);
		educations.add(education2);
		educations.add(education3);
		doctorProfile.setEducations(educations);

		Achievement achievement = new Achievement();
		achievement.setImgUrl("http://img0.bdstatic.com/img/image/545c12e45b4e4909599b05b07242902f1418016471.jpg");
		Achievement achievement2 = new Achievement();
		achievement2.setImgUrl("http://img0.bdstatic.com/img/image/43efdbdfc71d1d129a14c9023ed1e5ca1418016656.jpg");
		Achievement achievement3 = new Achievement();
		achievement3
				.setImgUrl("http://img0.bdstatic.com/img/image/2043d07892fc42f2350bebb36c4b72ce1409212020.jpg");
		Achievement achievement4 = new Achievement();
		achievement4
				.setImgUrl("http://img0.bdstatic.com/img/image/1165fa709c98224247f6f9f81b45a4ab1409118681.jpg");
		ArrayList<Achievement> honours = new ArrayList<Achievement>();
		honours.add(achievement);
		honours.add(achievement2);
		honours.add(achievement3);
		honours.add(achievement4);
		doctorProfile.setHonours(honours);
		doctorProfile.setMonographs(honours);

		return doctorProfile;
	}
}

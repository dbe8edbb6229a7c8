/*
 * Lets the user give a doctor a one-to-five star rating and a text of up to 500 characters, sent
 * with DoctorEvaluateRequest2 when the right nav button is pressed. Each star keeps whether it is
 * lit as a Boolean in its view tag, and getScore counts the true tags. A TextWatcher keeps the
 * counter label current and trims text beyond the limit. On success the activity notifies
 * EventCenter that evaluations changed, shows the message and finishes.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.Evaluation;
import com.brivilio.swwy.entity.UserInfo;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest.ResponseCallback;
import com.brivilio.swwy.request.DoctorEvaluateRequest2;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.TopNavigationBar.OnLeftBtnClickListener;
import com.brivilio.swwy.widget.TopNavigationBar.OnRightBtnClickedListener;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener, 
	OnLeftBtnClickListener, OnRightBtnClickedListener{
	private static final String TAG = EvaluationActivity.class.getSimpleName();
	
	private RequestQueue requestQueue;
	private TopNavigationBar topNavBar;
	private TextView countLabel;
	private EditText contentEdit;
	/**
	 * Used both for the "n/500" counter and as the trim limit.
	 */
	private int maxLength = 500;
	private int[] starIds = { R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5 };
	private ImageView[] stars = new ImageView[5];
	private UserInfo userInfo;
	private String doctorUid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		initViews();
	}


	private void initViews() {
		userInfo = App.getInstance().getUserInfo();
		Bundle extras = getIntent().getExtras();
		// The key is read as it stands, defaulting to "" when missing; getExtras returns null with
		// no extras, and this line would then throw.
		doctorUid = extras.getString("dovtor_uid","");
		requestQueue = Volley.newRequestQueue(this);
		topNavBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topNavBar.setLeftBtnOnClickedListener(this);
		topNavBar.setRightBtnOnClickedListener(this);
		
		countLabel = (TextView) findViewById(R.id.tv);
		
		contentEdit = (EditText) findViewById(R.id.edit);
		
		for (int i = 0; i < starIds.length; ++i) {
			stars[i] = (ImageView) findViewById(starIds[i]);
		}
		
		for (int i = 0; i < stars.length; ++i) {
			stars[i].setOnClickListener(this);
			// Each tag starts as false because getScore casts every tag to Boolean; with no click
			// the score is 0.
			stars[i].setTag(false);
		}
		
		contentEdit.addTextChangedListener(new TextWatcher() {
			private CharSequence text;
			private int selStart;
			private int selEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the latest text so afterTextChanged can measure it.
				this.text = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// The count is shown before trimming, so pasting up to 510 characters briefly
				// shows "510/500" until the setText below re-enters this watcher and shows
				// "500/500".
				countLabel.setText(s.length() + "/" + maxLength);
				selStart = contentEdit.getSelectionStart();
				selEnd = contentEdit.getSelectionEnd();
				// Drop the overflowing characters before the cursor once the limit is exceeded
				if (text.length() > maxLength) {
					int excess = text.length() - maxLength;
					// With 505 characters and the cursor at 300, excess is 5 and characters 295 to
					// 299 are removed, leaving the cursor at 295. If the cursor is nearer the
					// start than the excess, the start is clamped to 0 and characters after the
					// cursor are removed too.
					int delStart = Math.max(0, selEnd - excess);
					s.delete(delStart, delStart + excess);
					int tempSelection = delStart;
					// setText runs this watcher again, but the text is now exactly at the limit,
					// so no further trimming happens.
					contentEdit.setText(s);
					contentEdit.setSelection(tempSelection);
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Clicking star n lights stars 1 to n and dims the rest; clicking star3 leaves the tags
		// true, true, true, false, false, so getScore returns 3.
		switch (v.getId()) {
		case R.id.star1:
			for (int i = 0; i < stars.length; ++i) {
				if (i < 1) {
					stars[i].setTag(true);
					stars[i].setImageResource(R.drawable.star_m_light);
				} else {
					stars[i].setTag(false);
					stars[i].setImageResource(R.drawable.star_m_default);
				}
			}
			break;
		case R.id.star2:
			for (int i = 0; i < stars.length; ++i) {
				if (i < 2) {
					stars[i].setTag(true);
					stars[i].setImageResource(R.drawable.star_m_light);
				} else {
					stars[i].setTag(false);
					stars[i].setImageResource(R.drawable.star_m_default);
				}
			}
			break;
		case R.id.star3:
			for (int i = 0; i < stars.length; ++i) {
				if (i < 3) {
					stars[i].setTag(true);
					stars[i].setImageResource(R.drawable.star_m_light);
				} else {
					stars[i].setTag(false);
					stars[i].setImageResource(R.drawable.star_m_default);
				}
			}
			break;
		case R.id.star4:
			for (int i = 0; i < stars.length; ++i) {
				if (i < 4) {
					stars[i].setTag(true);
					stars[i].setImageResource(R.drawable.star_m_light);
				} else {
					stars[i].setTag(false);
					stars[i].setImageResource(R.drawable.star_m_default);
				}
			}
			break;
		case R.id.star5:
			for (int i = 0; i < stars.length; ++i) {
				if (i < 5) {
					stars[i].setTag(true);
					stars[i].setImageResource(R.drawable.star_m_light);
				} else {
					stars[i].setTag(false);
					stars[i].setImageResource(R.drawable.star_m_default);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onLeftBtnClicked() {
		finish();
	}


	@Override
	public void onRightBtnClicked() {
		submitEvaluation();
	}
	
	private void submitEvaluation() {
		Evaluation evaluation = new Evaluation();
		// The content is trimmed before sending; the score comes from the star tags and is 0 if no
		// star was clicked.
		evaluation.setContent(contentEdit.getText().toString().trim());
		Log.i("info", "lights:" + getScore());
		evaluation.setScore(getScore());
		evaluation.setUserId(userInfo.getUid());
		evaluation.setTo_uid(doctorUid);
		showProgress();
		DoctorEvaluateRequest2 request = new DoctorEvaluateRequest2(TAG, evaluation);
		request.send(new ResponseCallback() {

			@Override
			public void onSuccess(Object result) {
				// On success the result is a String message, which is shown before the activity
				// finishes.
				handleSuccess((String) result);
			}

			private void handleSuccess(String message) {
				hideProgress();
				EventCenter.getInstance().notifyEvaluationChanged();
				showToast(message, true);
				finish();
			}

			@Override
			public void onFailure(String message) {
				hideProgress();
				showToast(message, true);
			}
		});
	}
	
	private int getScore() {
		int score = 0;
		for (int i = 0; i < stars.length; ++i) {
			if ((Boolean) stars[i].getTag()) {
				++score;
			}
		}
		
		return score;
	}
}

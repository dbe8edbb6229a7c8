/*
 * Binds a new email address to the account. The send-code button checks that the email is
 * non-empty and well formed, then sends EmailCodeRequest; on success it starts a 60-second
 * countdown on the button. positive checks all three fields and sends UpdateEmailRequest. On
 * success the new email goes back to the caller as the "data" extra with RESULT_OK, and the
 * activity finishes. Requests tagged TAG on this activity's queue are cancelled in onStop, and the
 * queue is stopped in onDestroy.
 */
package com.brivilio.swwy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.StringValidator;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.EmailCodeRequest;
import com.brivilio.swwy.request.UpdateEmailRequest;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;

public class BindEmailActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener{
	
	private static final String TAG = BindEmailActivity.class.getSimpleName();
	
	private RequestQueue requestQueue;
	
	private TextView sendCodeView;
	
	private NormalEditView loginPwdItem;
	
	private NormalEditView newEmailItem;
	
	private NormalEditView phoneCodeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_email);
		requestQueue = Volley.newRequestQueue(this);
		((TopNavigationBar) findViewById(R.id.top_navigation_bar)).setLeftBtnOnClickedListener(this);
		loginPwdItem = (NormalEditView) findViewById(R.id.login_pwd_item);
		newEmailItem = (NormalEditView) findViewById(R.id.new_email_item);
		phoneCodeItem = (NormalEditView) findViewById(R.id.phone_code_item);
		sendCodeView = (TextView) findViewById(R.id.send_code_tv);
		sendCodeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String email = newEmailItem.getEditContent();
				if(TextUtils.isEmpty(email)){
					showToast(R.string.notice_email_is_null, false);
				}else if(!StringValidator.isValidEmail(email)){
					showToast(R.string.notice_is_not_email, false);
				}else{
					sendCode(email);
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops pending requests tagged with this activity's TAG once the activity is no longer
		// visible.
		requestQueue.cancelAll(TAG);
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	/**
	 * Checks run in a fixed order (email empty, password empty, email format, code empty), and
	 * only the first failure is toasted; an empty email with an empty password shows only the
	 * email notice.
	 */
	public void positive(View view){
		String newEmail = newEmailItem.getEditContent();
		String loginPwd = loginPwdItem.getEditContent();
		String emailCode = phoneCodeItem.getEditContent();
		if(TextUtils.isEmpty(newEmail)){
			showToast(R.string.notice_email_is_null, false);
		}else if(TextUtils.isEmpty(loginPwd)){
			showToast(R.string.notice_pwd_is_null, false);
		}else if(!StringValidator.isValidEmail(newEmail)){
			showToast(R.string.notice_is_not_email, false);
		}else if(TextUtils.isEmpty(emailCode)){
			showToast(R.string.notice_code_is_null, false);
		}else{
			bindEmail(newEmail, loginPwd, emailCode);
		}
	}
	
	private void sendCode(String newEmail){
		showProgress();
		new EmailCodeRequest(TAG, newEmail).send(new ApiRequest.ResponseCallback() {

			@Override
			public void onFailure(String exception) {
				hideProgress();
				showToast(exception, true);
			}

			@Override
			public void onSuccess(Object data) {
				handleCodeSent((String) data);
			}
			
			public void handleCodeSent(String data) {
				// The progress indicator is hidden only after the 60-second countdown has started
				// on sendCodeView.
				ViewUtils.startCountdown(BindEmailActivity.this, sendCodeView, 60);
				hideProgress();
			}
		});
	}
	
	/**
	 * email is final so the success callback can return it to the caller.
	 */
	private void bindEmail(final String email, String loginPwd, String emailCode){
		showProgress();
		new UpdateEmailRequest(TAG, email, emailCode, loginPwd).send(new ApiRequest.ResponseCallback() {

			@Override
			public void onFailure(String exception) {
				hideProgress();
				showToast(exception, true);
			}

			@Override
			public void onSuccess(Object data) {
				handleBindSuccess((String) data);
			}
			
			// The response text is not used; success alone triggers the result.
			public void handleBindSuccess(String date) {
				hideProgress();
				showToast(R.string.notice_change_email_success, true);
				Intent intent = new Intent();
				// The caller reads the new address under the "data" key.
				intent.putExtra("data", email);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}

}

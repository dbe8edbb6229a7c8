/*
 * Shows a full-width comment input window: a text box with the soft keyboard opened on creation,
 * an emoticon grid, and a send button that closes the window. The grid and the keyboard take turns
 * on screen: the face button shows the grid and hides the keyboard, and touching the text box
 * hides the grid. Picking an emoticon inserts its text at the cursor, drawn as a small image.
 */
package com.brivilio.swwy.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.FaceAdapter;

public class DialogActivity extends Activity {
	InputMethodManager inputMethodManager;
	EditText contentEdit;
	Button sendButton;
	ImageView faceButton;

	private GridView faceGrid;
	private FaceAdapter faceAdapter;
	private int sidx;

	@Override protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_show_dialog);
		
		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Only the width is changed, to the full screen width; the height stays as the layout sets
        // it.
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
        getWindow().setAttributes((WindowManager.LayoutParams) p);
        
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		contentEdit = (EditText) findViewById(R.id.et_cotent);
		sendButton = (Button) findViewById(R.id.btn_SendCommonts);
		faceGrid = (GridView) findViewById(R.id.commonts_pub_face);
		faceButton = (ImageView) findViewById(R.id.iv_face_motion);

        initFaceGrid();
		// 打开软键盘
		if (inputMethodManager.isActive()) {
			// 切换软键盘
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            inputMethodManager.showSoftInput(contentEdit, 0);// 显示软键盘
		} else {
			// 该语句作用：显示软键盘
			inputMethodManager.showSoftInput((View) contentEdit.getWindowToken(), InputMethodManager.SHOW_FORCED);
		}

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String commont = contentEdit.getText().toString().trim();
				finish();
			}
		});
		
		faceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                showFacePanel();
			}
		});
		
		//点击输入框时关闭表情选择面版
		contentEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Returning false lets the EditText still handle the touch, so focus and cursor
				// placement keep working.
				faceGrid.setVisibility(View.GONE);
				return false;
			}
		});
	}

	public void showFacePanel(){
		faceGrid.setVisibility(View.VISIBLE);
		// Hides the keyboard so the grid can take its place on screen.
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}
	
	public void initFaceGrid() {
		faceAdapter = new FaceAdapter(this);
		faceGrid.setAdapter(faceAdapter);
		faceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// The tapped item's tag is the emoticon's text, and the adapter's item id serves
				// as its drawable resource id.
				SpannableString emoticon = new SpannableString(view.getTag().toString());
				Drawable drawable = getResources().getDrawable((int)faceAdapter.getItemId(position));
				// An ImageSpan draws its drawable at its bounds, so these fix each emoticon at 35
				// by 35 pixels.
				drawable.setBounds(0, 0, 35, 35);

				ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
				// The span covers the whole tag text, so the text stays in the editable content
				// but shows as the image.
				emoticon.setSpan(span, 0, view.getTag().toString().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Inserts at the selection start; a selected range is left in place, not replaced.
				contentEdit.getText().insert(contentEdit.getSelectionStart(), emoticon);
			}
		});
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = false;
		// Only the first back press, with repeat count 0, closes the window and consumes the
		// event; repeats and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			isKeyDown = true;
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}

		return isKeyDown;
	}
}

/*
 * Builds a fixed-layout nickname dialog with an optional title, one text field and two buttons.
 * The constructors call init, which sizes the window, inflates the layout, looks up the views and
 * attaches a length-limiting watcher to the field. Callers then chain the setTitles,
 * setPositiveButton and setNegativeButton setters, each returning the dialog, and read the entry
 * back with getText. Every setter uses view fields that only init assigns, so they work only after
 * construction.
 */
package com.belnelio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelio.R;

public class MyUserCenterNicknameDialog extends Dialog {

	/**
	 * Cap on the nickname's length in chars, enforced by MaxLengthWatcher on every edit.
	 */
	private static final int MAX_LENGTH = 6;
	/**
	 * Same value as Android's WRAP_CONTENT; init also uses it as the sentinel for "no explicit
	 * height".
	 */
	public static final int WRAP_CONTENT = -2;
	public static final int WIDTH = 225;

	private Window window;
	private Context cxt = null;
	private LinearLayout dialogTitleLayout = null;
	private LinearLayout _bottomLay = null;
	private TextView title;
	private EditText _contentText;
	private Button _positiveButton;
	private Button _negativeButton;
	private DisplayMetrics dm = null;
	/**
	 * Shared by the title row and the button row, so both stretch to the dialog's full width.
	 */
	private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	/**
	 * Passes WRAP_CONTENT for both sizes, so the window wraps its content.
	 */
	public MyUserCenterNicknameDialog(Context context) {
		super(context, R.style.myDialogTheme2);
		init(context, WRAP_CONTENT,WRAP_CONTENT);
	}

	public MyUserCenterNicknameDialog(Context context, int width, int height) {
		super(context, R.style.myDialogTheme2);
		init(context,width,height);
	}

	/**
	 * 初始化对话框的样式
	 * 
	 * @param context
	 * @param width
	 * @param height
	 */
	private void init(Context context, int width, int height) {
		window = getWindow();
		// Window flags and content are set first because every findViewById below searches this
		// inflated layout.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setContentView(R.layout.my_usercenter_nickname_dialog);
		cxt = context;
		dm = new DisplayMetrics();

		window.getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.width = width;
		if(height != WRAP_CONTENT){
			wlp.height = height;
		}else{
			wlp.height = WRAP_CONTENT;
		}

		window.setAttributes(wlp);

		/** 设置对话框标题 **/
		title = (TextView) findViewById(R.id.dialog_title);

		LinearLayout.LayoutParams _contentTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The field takes 80% of the requested width, for example 300 gives 240; with the default
		// -2, integer division gives -1, which Android reads as MATCH_PARENT.
		_contentTextParams.width = width * 80 / 100;

		_contentText = (EditText) findViewById(R.id.dialog_content);
		_contentText.setLayoutParams(_contentTextParams);
		// Attached here, so text set later through setText is also cut to MAX_LENGTH.
		_contentText.addTextChangedListener(new MaxLengthWatcher(MAX_LENGTH));

		dialogTitleLayout = (LinearLayout) findViewById(R.id.dialog_title_layout);
		dialogTitleLayout.setLayoutParams(params);
		_bottomLay = (LinearLayout) findViewById(R.id.below);
		_bottomLay.setLayoutParams(params);

		_positiveButton = (Button) findViewById(R.id.dialog_positive_button);
		_negativeButton = (Button) findViewById(R.id.dialog_negative_button);
	}

	/**
	 * Goes through MaxLengthWatcher, so a longer string is stored only up to its first six chars.
	 */
	public void setText(String text){
		_contentText.setText(text);
		
	}
	
	/**
	 * 获取内容
	 */
	public String getText(){
		return _contentText.getText().toString();
	}
	
	/**
	 * 设置对话框标题
	 * 
	 * @param str
	 */
	public MyUserCenterNicknameDialog setTitles(CharSequence str) {
		// A null or empty title is ignored and leaves the current title and its visibility
		// unchanged.
		if (str != null && !"".equals(str)) {
			title.setText(str);
			title.setVisibility(View.VISIBLE);
			dialogTitleLayout.setVisibility(View.VISIBLE);
			dialogTitleLayout.setLayoutParams(params);
		}
		return this;
	}

	public MyUserCenterNicknameDialog setTitles(CharSequence str,float textSize) {
		if (str != null && !"".equals(str)) {
			title.setText(str);
			title.setTextSize(textSize);
			title.setVisibility(View.VISIBLE);
			dialogTitleLayout.setVisibility(View.VISIBLE);
			dialogTitleLayout.setLayoutParams(params);
		}
		return this;
	}
	
	public MyUserCenterNicknameDialog setTitles(int resId) {
		// Resolves the resource string through the context saved in init, then applies the same
		// empty check as the other overloads.
		String str = cxt.getString(resId);
		if (str != null && !"".equals(str)) {
			title.setText(str);
			title.setVisibility(View.VISIBLE);
			dialogTitleLayout.setVisibility(View.VISIBLE);
			dialogTitleLayout.setLayoutParams(params);
		}
		return this;
	}

	/**
	 * 设置正面按钮
	 * 
	 * @param message
	 * @param listerner
	 * @return
	 */
	public MyUserCenterNicknameDialog setPositiveButton(CharSequence message,
			android.view.View.OnClickListener listerner) {
		// Sets the label, then delegates to the listener-only overload.
		_positiveButton.setText(message);
		setPositiveButton(listerner);
		return this;
	}

	/**
	 * 设置正面按钮
	 * 
	 * @param resId
	 * @param listerner
	 * @return
	 */
	public MyUserCenterNicknameDialog setPositiveButton(int resId,
			android.view.View.OnClickListener listerner) {
		_positiveButton.setText(resId);
		setPositiveButton(listerner);
		return this;
	}

	public MyUserCenterNicknameDialog setPositiveButton(
			android.view.View.OnClickListener listerner) {
		_positiveButton.setOnClickListener(listerner);
		return this;
	}

	/**
	 * 设置反面按钮
	 * 
	 * @param resId
	 * @param listerner
	 * @return
	 */
	public MyUserCenterNicknameDialog setNegativeButton(int resId,
			android.view.View.OnClickListener listerner) {
		_negativeButton.setText(resId);
		setNegativeButton(listerner);
		return this;
	}

	public MyUserCenterNicknameDialog setNegativeButton(CharSequence message,
			android.view.View.OnClickListener listerner) {
		_negativeButton.setText(message);
		setNegativeButton(listerner);
		return this;
	}

	public MyUserCenterNicknameDialog setNegativeButton(
			android.view.View.OnClickListener listerner) {
		// Only the negative-button setters show the vertical divider between the buttons.
		findViewById(R.id.vertical_line_imageview).setVisibility(View.VISIBLE);
		_negativeButton.setOnClickListener(listerner);
		return this;
	}

	/**
	 * 设置对话框取消监听
	 * 
	 * @param listener
	 * @return
	 */
	public MyUserCenterNicknameDialog setOnCMCCDialogCancelListener(
			DialogInterface.OnCancelListener listener) {
		// Wraps setOnCancelListener so it can sit in the same call chain as the other setters.
		setOnCancelListener(listener);
		return this;
	}
	
	

	
	/**
	 * Truncates the field's text to mMaxLength after each change and keeps the cursor inside the
	 * shorter text.
	 */
	class MaxLengthWatcher implements TextWatcher {
		private int mMaxLength;

		public MaxLengthWatcher(int maxLength) {
			this.mMaxLength = maxLength;
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Reads the field itself rather than the callback argument, so it always sees the
			// current full text.
			Editable editable = _contentText.getText();
			int len = editable.length();
			if (len > mMaxLength) {
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();

				// 截取新字符串
				String newStr = str.substring(0, mMaxLength);
				// This setText fires onTextChanged again, but the text is now at the limit, so the
				// nested call changes nothing.
				_contentText.setText(newStr);
				// Fetched again after setText so the selection is set on the field's current text.
				editable = _contentText.getText();

				// 新字符串的长度
				int newLen = editable.length();
				// 旧光标位置超过字符串长度
				if (selEndIndex > newLen) {
					// In the example the cursor at 7 is moved back to 6, the end of the truncated
					// text.
					selEndIndex = editable.length();
				}
				// 设置新光标所在的位置
				Selection.setSelection(editable, selEndIndex);
			}
		}

		
	}


}

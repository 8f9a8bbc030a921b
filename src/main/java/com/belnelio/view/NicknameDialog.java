/*
 * Builds a dialog with the full-screen flag from a layout holding a title, a text field and two
 * buttons, and offers setters that fill them in. The constructor does every view lookup, so any
 * setter can be called right after construction. The text field gets a watcher that keeps it to
 * six characters; the watcher reads the field back through this dialog, which is why the field is
 * package-visible.
 */
package com.belnelio.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelio.R;

/**
 * 昵称设置dialog
 */
public final class NicknameDialog extends Dialog{

    private Context context = null;
    private TextView titleView;
    EditText contentInput;
    private Button positiveButton,negativeButton;
    private LinearLayout titleLayout = null;
    private LinearLayout bottomLayout = null;
    private DisplayMetrics displayMetrics = null;
    private LinearLayout.LayoutParams principalLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Field initialisers run after the superclass constructor, so the dialog's window already
     * exists here and can be used at the top of the constructor body.
     */
    private Window window = getWindow();// 获得window窗口
    

    public NicknameDialog(Context context) {
        super(context, R.style.myDialogTheme2);
        
        window.setFlags(   
                WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN  );
        
        
        window.setContentView(R.layout.my_usercenter_nickname_dialog);
        this.context = context;

        // 设置window大小

        displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);

        // Width and height are set to wrap content, so the window takes the size of its layout
        // rather than the theme's default size.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        

        titleView = (TextView) this.findViewById(R.id.dialog_title);
        LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        _params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        
        contentInput = (EditText) this.findViewById(R.id.dialog_content);
        // Makes the field fill the width of its parent.
        contentInput.setLayoutParams(_params);
        
        //限制最大输入长度为6
        contentInput.addTextChangedListener(new LengthLimitWatcher(this));
        
        titleLayout = (LinearLayout) this.findViewById(R.id.dialog_title_layout);

        titleLayout.setLayoutParams(principalLayoutParams);

        bottomLayout = (LinearLayout) this.findViewById(R.id.below);
        bottomLayout.setLayoutParams(principalLayoutParams);

        //确定和取消按钮
        positiveButton = (Button)this.findViewById(R.id.dialog_positive_button);
        negativeButton = (Button)this.findViewById(R.id.dialog_negative_button);
    }

    /**
     * 设置对话框内容
     *
     * @param nickname
     */
    public final void setContent(String nickname) {
    	// The length watcher also sees this text, so a nickname longer than six characters is cut
    	// to its first six.
    	contentInput.setText(nickname);
    }
    /**
     * 获取对话框输入内容
     */
    public final String getContent(){
    	String s = contentInput.getText().toString();
    	return s;
    }
    /**
     * 设置对话框标题
     *
     * @param title
     */
    public final NicknameDialog setDialogTitle(CharSequence title) {
        // A null or empty title leaves the title row as the layout defines it; only a non-empty
        // title shows both the text and its row.
        if (title != null && !"".equals(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setLayoutParams(principalLayoutParams);
        }

        // Returns the dialog so calls can be chained.
        return this;
    }

    
    /**
     * 设置带监听的positive button
     * @param text
     * @param listener
     */
    public final NicknameDialog setPositiveButton(CharSequence text,View.OnClickListener listener) {
    	
    	positiveButton.setText(text);
        // The dialog does not dismiss itself on a button click, so the listener must do that if it
        // is wanted.
        positiveButton.setOnClickListener(listener);
        return this;
    }
    
    /**
     * 设置带监听的negative button
     * @param text
     * @param listener
     */
    public final NicknameDialog setNegativeButton(CharSequence text,View.OnClickListener listener) {

        negativeButton.setText(text);
        // Setting the negative button also makes the vertical line view visible; without this call
        // the line keeps the visibility the layout gives it.
        this.findViewById(R.id.vertical_line_imageview).setVisibility(View.VISIBLE);

        negativeButton.setOnClickListener(listener);
        return this;
    }

}

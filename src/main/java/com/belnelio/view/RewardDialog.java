/*
 * Shows a wrap-content dialog with a text and a claim button. Callers set the text, which is
 * parsed as HTML, and the button's click listener.
 */
package com.belnelio.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belnelio.R;

 /**
  * 领取金币奖励
  */
 public final class RewardDialog extends Dialog {

	 private int offset;
     private Window window;
     TextView obtainText;
     Button obtainButton;

     public RewardDialog(Context context) {
         super(context, R.style.myDialogTheme3);

         this.window= this.getWindow();// 获得window窗口

         window.setContentView(R.layout.item_callback);

         DisplayMetrics displayMetrics = new DisplayMetrics();
         window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
         WindowManager.LayoutParams lp = window.getAttributes();

         // Converts -2 density-independent pixels to pixels, truncated toward zero. At density 2.0
         // this gives -4; at 1.5 it gives -3.
         offset = (int)(-2 * displayMetrics.density);
         lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
         lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
         window.setAttributes(lp);
         
         obtainText = (TextView) findViewById(R.id.obtaintxt);
         obtainButton  = (Button) findViewById(R.id.obtaincoin);
     }

     /**
      * 设置金币数值
      * @param text
      */
     public final void setObtainText(String text) {
         // Tags in the string are rendered, so callers can style the amount with markup, while
         // plain text shows as it is.
         obtainText.setText(Html.fromHtml(text));
     }
     
     /**
      * 领取按钮事件
      * @param listener
      */
    public final RewardDialog setObtainClickListener(View.OnClickListener listener) {
         // Returns the dialog for chaining; a click does not close the dialog unless the listener
         // does so.
         obtainButton.setOnClickListener(listener);
         return this;
    }

     
 }

/*
 * Keeps the nickname dialog's text field to six characters. After each edit it cuts the text to
 * its first six characters and puts the cursor back where it was, or at the new end if the old
 * spot lies beyond it.
 */
package com.belnelio.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

 /** 
 * 用来限制只能输入6个字符以内 
 */
final class LengthLimitWatcher implements TextWatcher {

    final NicknameDialog dialog;
    
    /** 最大输入长度 */  
    private int maxLength=6;  
  
    public LengthLimitWatcher(NicknameDialog dialog) {
		this.dialog = dialog;
	}

	@Override  
    public final void afterTextChanged(Editable s) {  
  
    }  
  
    @Override  
    public final void beforeTextChanged(CharSequence s, int start, int count,  
            int after) {  
  
    }  
  
    @Override  
    public final void onTextChanged(CharSequence s, int start, int before,  
            int count) {  
        Editable editable = dialog.contentInput.getText();   
        // 判断是否超出最大输入字符串
        int len = editable.length();  
        if(len>maxLength)  
        {  
            int selEndIndex = Selection.getSelectionEnd(editable);  
            String str = editable.toString();  
            // 取出规定个数的文本   
            String newStr = str.substring(0, maxLength);  
            // Setting the text calls this watcher again, but the text is then six long, so that
            // second pass does nothing.
            dialog.contentInput.setText(newStr);  
            editable = dialog.contentInput.getText();   
            // 新文本长度   
            int newLen = editable.length();  
            // 旧光标位置超过字符串长度  
            if(selEndIndex > newLen)   
            {   
                // Example: typing a seventh character at the end leaves the selection end at 7,
                // past the new length 6, so the cursor moves to 6.
                selEndIndex = editable.length();   
            }   
            // 设置新光标所在的位置  
            Selection.setSelection(editable, selEndIndex);   
        } 
    }  
}

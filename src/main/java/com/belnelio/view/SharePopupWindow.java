/*
 * Builds a full-width popup that offers six share icons and a cancel button, inflated from a share
 * layout. The six icons all report to one click listener passed in by the caller, while cancel
 * just dismisses the popup. The popup takes focus, animates, and has a translucent dark
 * background. A touch lifted above the inner panel's top edge also closes it. The constructor only
 * sets the window up; showing it is left to the caller.
 */
package com.belnelio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belnelio.R;

/**
 * 分享弹出窗口
 */
public class SharePopupWindow extends PopupWindow {
	private View mMenuView;
	private Button btn_cancel;//取消按钮
	private ImageView img_qq;//QQ图标
	private ImageView img_qqZone;
	private ImageView img_weixin;
	private ImageView img_weixinFriends;
	private ImageView img_sinaweibo;
	private ImageView img_tencentWeibo;
	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // The layout is inflated with no parent, so its root's own layout attributes are not
	    // applied; the window size comes from the setWidth and setHeight calls below.
	    mMenuView = inflater.inflate(R.layout.share_popupwindow, null);
		img_qq = (ImageView) mMenuView.findViewById(R.id.share_qq);
		img_qqZone = (ImageView) mMenuView.findViewById(R.id.share_qqzone);
		img_weixin = (ImageView) mMenuView.findViewById(R.id.share_weixin);
		img_weixinFriends = (ImageView) mMenuView.findViewById(R.id.share_weixinfriends);
		img_sinaweibo = (ImageView) mMenuView.findViewById(R.id.share_sinaweibo);
		img_tencentWeibo = (ImageView) mMenuView.findViewById(R.id.share_tencentweibo);
		btn_cancel = (Button) mMenuView.findViewById(R.id.share_cancel);  
		//取消按钮  
		btn_cancel.setOnClickListener(new View.OnClickListener() {  
		
		public void onClick(View v) {  
		//销毁弹出框  
	    dismiss(); 
		}  
		});  
		//设置按钮监听  
		img_qq.setOnClickListener(itemsOnClick); 
		// All six icons share this one listener, so it must tell them apart by the clicked view's
		// id.
		img_qqZone.setOnClickListener(itemsOnClick);
		img_weixin.setOnClickListener(itemsOnClick);
		img_weixinFriends.setOnClickListener(itemsOnClick);
		img_sinaweibo.setOnClickListener(itemsOnClick);
		img_tencentWeibo.setOnClickListener(itemsOnClick);
		//设置弹出窗体的View  
		this.setContentView(mMenuView);  
		//设置弹出窗体的宽  
		this.setWidth(LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高  
		this.setHeight(LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击  
		this.setFocusable(true);
		//设置弹出窗体动画效果  
		this.setAnimationStyle(R.anim.from_down_to_up);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景  
		this.setBackgroundDrawable(dw);
		//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框  
		mMenuView.setOnTouchListener(new View.OnTouchListener() {  
		public boolean onTouch(View v, MotionEvent event) {  
		// getTop is measured within the panel's parent, while event.getY is measured within
		// mMenuView, so the two values only share coordinates when the panel is a direct child of
		// mMenuView.
		int height = mMenuView.findViewById(R.id.sharepop_layout).getTop();
		//获取触屏位置                                      
		int y = (int) event.getY();  
		if (event.getAction() == MotionEvent.ACTION_UP) {  
			// If the panel's top is 300 and the finger lifts at y 120, the tap landed on the
			// dimmed area above the panel and the popup closes; lifting at 400 leaves it open.
			if (y < height) {  
			dismiss();  
			}  
		}  
		// Returning true consumes every touch on the root view, so down and move events go no
		// further and only the up event decides.
		return true;  
		}  
		});
		}  
}

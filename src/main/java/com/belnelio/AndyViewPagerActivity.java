/*
 * Shows the first-run guide as three full-screen images in a ViewPager, with an enter button that
 * appears only on the last page and opens the hall. The activity shares its handler, download
 * listener and file fields with GuideDownloadListener and GuideMessageHandler. Those two react to
 * a finished download by unzipping the file named by filePath.
 */
package com.belnelio;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.belnelio.c.UrlDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class AndyViewPagerActivity extends Activity implements OnPageChangeListener, OnClickListener{
	
	/**
	 * On completion this listener sends message 16 to handler, and GuideMessageHandler then reads
	 * filePath and fileName from this activity.
	 */
	UrlDownloadListener listener = new GuideDownloadListener(this);
	String filePath;
	String fileName;
	
	Handler handler = new GuideMessageHandler(this);
	
	private ViewPager viewPager; 
	private ViewPagerAdapter pagerAdapter; 
	private List<View> pageViews; 
	private Button enterButton;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.acitivity_start);
        
        enterButton = (Button) findViewById(R.id.button);
        
        pageViews = new ArrayList<View>();
        LinearLayout.LayoutParams mParams = new  LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
        // One ImageView is built per guide drawable, so the page count follows the length of
        // guideImages.
        for(int i = 0;i<guideImages.length;i++){
        	ImageView imageView = new ImageView(this);  
        	imageView.setScaleType(ScaleType.FIT_XY); 
        	imageView.setLayoutParams (mParams);  
        	imageView.setImageResource(guideImages[i]);  
        	pageViews.add(imageView);
        }
 
        viewPager = (ViewPager) findViewById(R.id.viewpager); 
        pagerAdapter = new ViewPagerAdapter(pageViews); 
        viewPager.setAdapter(pagerAdapter); 
        viewPager.setOnPageChangeListener(this);      
         
        enterButton.setOnClickListener(new GuideEnterClickListener(this));
    }
    
    private static final int[]  guideImages = new int[] {R.drawable.guide1, 
    													 R.drawable.guide2,
    													 R.drawable.guide3};

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// 最后一页显示进入按钮
		if(position == 2){
			// Index 2 is the third and last guide image; swiping back to any other page hides the
			// button again.
			enterButton.setVisibility(View.VISIBLE);
		}else {
			enterButton.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View view) {
		// The clicked view must carry an Integer tag that holds a page index; indices outside 0..2
		// are ignored rather than passed to the pager.
		int i = ((Integer)view.getTag()).intValue();
		if(i >= 0 && i < guideImages.length){
			viewPager.setCurrentItem(i);
		}
	}
	
}

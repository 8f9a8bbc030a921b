/*
 * Wraps a list or scroll view between a hidden header and a footer and turns drags at its edges
 * into two gestures. Touch interception decides, once a move passes the touch slop, whether the
 * content sits at its top (pull down) or its bottom (pull up). The touch handler then shifts the
 * header's top margin by a damped share of each move. Pulling down until the header is fully shown
 * and releasing starts a refresh through the header callback. Pulling up picks one of two zones by
 * distance, and releasing on the other zone asks the footer callback to switch. The header state,
 * footer state and pull direction are kept in plain ints.
 */
package com.belnelio.view.pull;

import android.content.Context;
import android.graphics.drawable.RotateDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.belnelio.R;

public class HallPullToRefreshView extends LinearLayout {



    /**
     * Share of each finger move applied to the margin: 0.2 for pull-down and 0.8 for pull-up, set
     * when the drag is intercepted.
     */
    private float dragFactor;

    /**
     * Measured header height; the header rests at a top margin of minus this value, which keeps it
     * out of view.
     */
    int headerHeight;

    /**
     * Header state: 2 while pulled but not fully shown, 3 once the margin reaches 0, and 4 after a
     * release that starts a refresh. Interception refuses new drags while this or footerState is
     * 4.
     */
    int state;

    private LayoutInflater inflater;
    private int touchSlop;
    /**
     * Raw y of the previous handled event, used for per-move deltas in onTouchEvent.
     */
    private int lastY;
    /**
     * Raw y of the down event, used for the total drag distance.
     */
    private int downY;

    private View headerView;
    ImageView headerImage;
    TextView headerText;
    RotateDrawable arrowDrawable;

    /**
     * Mirrors the arrow drawable's level and is reset to 0 together with it.
     */
    int arrowLevel = 0;

    /**
     * While true, onTouchEvent consumes every event without acting on it.
     */
    private boolean isBusy;

    private View footerView;
    private ScrollView scrollView;
    private AdapterView<?> adapterView;
    private HallPullCallback headerListener;
    private HallPullMarker footerListener;
    /**
     * 1 for a pull-down drag and 0 for pull-up, fixed when interception accepts the drag.
     */
    private int pullDirection;
    /**
     * Footer state: 2 when idle, and 5 while a zone switch waits for setRefreshing; a value of 5
     * blocks new pull-ups.
     */
    private int footerState;
    private int footerHeight;

    private LinearLayout tipsLayout;
    private TextView topText;
    private TextView middleText;
    private TextView bottomText;
    private TextView tipsText;
    /**
     * Zone label that the current pull-up distance points at; during a drag, updateZone runs only
     * when this changes.
     */
    private HallPullPosition zoneState=HallPullPosition.TOP;

	/**
	 * Sets both the confirmed zone and the selected zone without touching the labels, unlike
	 * setCurrentZone.
	 */
	public void setmZoneId(int mZoneId) {
		this.zoneId = mZoneId;
		this.currentZone=mZoneId;
	}

	/**
	 * Returns the zone chosen by the latest pull-up. It can differ from the confirmed zone until
	 * setRefreshing or setCurrentZone runs.
	 */
	public final int getZone() {
		return currentZone;
	}

	/**
	 * Confirmed zone; a pull-up released while currentZone differs from it calls the footer
	 * callback.
	 */
	private int zoneId=1;
    private int currentZone=1;
    /**
     * Original top margin of the list, read in onFinishInflate. It stays -1 until then and becomes
     * 0 once a long drag zeroes the list's margin.
     */
    private int adapterTopMargin=-1;

    public HallPullToRefreshView(Context context){
        super(context);
        init();
    }

    public HallPullToRefreshView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Field initialisers run before the constructor bodies call init, so the handler exists for
     * every touch. Handler() binds to the looper of the thread that constructs the view.
     */
    Handler handler = new HallPullHandler(this);

    private void init(){

        inflater = LayoutInflater.from(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The header is added before the XML children exist, so it becomes the first child.
        headerView = inflater.inflate(R.layout.refresh_header, this, false);
        headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        arrowDrawable = (RotateDrawable) headerImage.getDrawable();
        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        // The header has not been laid out yet, so it is measured by hand to learn its height.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams headerParams = new LinearLayout.LayoutParams(-1,headerHeight);
        // A negative top margin equal to its height keeps the header just out of view until a pull
        // moves it.
        headerParams.topMargin = (-headerHeight);
        addView(headerView, headerParams);
    }


    @Override
    protected void onFinishInflate(){
        // This runs after the XML children are added, so the footer lands last, behind the header
        // and the content.
        super.onFinishInflate();
        footerView = inflater.inflate(R.layout.refresh_footer, this, false);
        topText=(TextView)footerView.findViewById(R.id.top_textView);
        middleText=(TextView)footerView.findViewById(R.id.middle_textView);
        bottomText=(TextView)footerView.findViewById(R.id.boottom_textView);
        tipsLayout=(LinearLayout)footerView.findViewById(R.id.tips_layout);
        tipsText=(TextView)footerView.findViewById(R.id.tips_text_textview);

        bottomText.setVisibility(VISIBLE);
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();

        LayoutParams footParams=new LayoutParams(-1, footerHeight);
        addView(footerView,footParams);
        // Must come after the footer is added, because checkChildren skips the last child.
        checkChildren();

        if(adapterView!=null)
        {
            android.widget.LinearLayout.LayoutParams lp=(LayoutParams)adapterView.getLayoutParams();
            adapterTopMargin=lp.topMargin;//保存原始topMargin，以备后面的使用。
        }
    }

    /**
     * Requires at least three children and scans every child except the last. If several lists or
     * scroll views match, the last one found wins; it throws when none is found.
     */
    private void checkChildren()
    {
        int childCount=getChildCount();
        if(childCount<3)
            throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        for(int i=0;i<childCount-1;++i)
        {
            View view=getChildAt(i);
            if(view instanceof AdapterView)
                adapterView=(AdapterView<?>)view;
            if(view instanceof ScrollView)
                scrollView=(ScrollView)view;
        }
        if(adapterView==null&&scrollView==null)
            throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
    }


    private static void measureView(View child)
    {
        ViewGroup.LayoutParams params=child.getLayoutParams();
        if(params==null)
            params=new ViewGroup.LayoutParams(-1,-2);
        int widthSpec=getChildMeasureSpec(0, 0, params.width);
        int heightSpec;
        // A positive fixed height is measured exactly; wrap or match heights are measured without
        // a bound, so getMeasuredHeight gives the natural content height.
        if(params.height>0)
            heightSpec=View.MeasureSpec.makeMeasureSpec(params.height,View.MeasureSpec.EXACTLY);
        else
            heightSpec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        Log.i("HallPullToRefreshView","onInterceptTouchEvent");
        // Raw screen y does not change when this view's own content shifts, so deltas stay true to
        // the finger.
        int rawY = (int)event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // lastY is not updated while intercepting, so this is the distance from the down
                // event, which lets a slow drag still pass the slop.
                int dY = rawY - lastY;
                // canPull为true时拦截事件，交给onTouchEvent处理
                if ((Math.abs(dY) > touchSlop) && (state != 4) && (footerState != 4)) {

                    boolean canPull=false;
                    if (adapterView != null) {
                        if (dY > 0) {
                            View firstView = adapterView.getChildAt(0);
                            // An empty list never starts a pull, and the scroll view check below
                            // is then skipped.
                            if(firstView==null)//没有列表项
                                return false;
                            //如果第一个可见项是视图的第一项
                            if ((adapterView.getFirstVisiblePosition() == 0) && (firstView.getTop() == 0)) {
                                pullDirection = 1;
                                dragFactor = 0.2F;
                                return true;
                            }
                            int top = firstView.getTop();
                            int pad = adapterView.getPaddingTop();
                            // This second test tolerates a first item up to 8 px from the top
                            // padding: with padding 10 and a top of 15 the gap is 5, so the pull
                            // starts.
                            if ( (adapterView.getFirstVisiblePosition() == 0) && (Math.abs(top - pad) <= 8)) {
                                pullDirection = 1;
                                dragFactor = 0.2F;
                                return true;
                            }
                        } else if (dY < 0) {
                            if(footerState==5)//处理数据，尚未返回，不能拖动
                                return false;
                            View lastView = adapterView.getChildAt(adapterView.getChildCount() - 1);
                            if(lastView==null)//没有列表项的时候
                                return false;
                            // Pull-up needs the last item on screen to be the adapter's last item,
                            // with its bottom within this view's height less the list's saved top
                            // margin.
                            if ((lastView.getBottom() <= getHeight()
                                    - adapterTopMargin)
                                    && (adapterView.getLastVisiblePosition() == (adapterView
                                    .getCount() - 1))) {
                                dragFactor = 0.8F;
                                pullDirection = 0;
                                return true;
                            }
                        }
                    }

                    if (scrollView != null) {
                        View childView = scrollView.getChildAt(0);
                        // The scroll view counts as at its bottom once its child's height is no
                        // more than this view's height plus the scroll offset.
                        if ((dY > 0) && (scrollView.getScrollY() == 0)) {
                            pullDirection = 1;
                            dragFactor = 0.2F;
                            canPull = true;
                        } else if ((dY < 0) && (childView.getMeasuredHeight() <= getHeight()+ scrollView.getScrollY())) {
                            pullDirection = 0;
                            dragFactor = 0.8F;
                            canPull = true;
                        }

                    }

                    // If the list matched neither edge and there is no scroll view, the gesture
                    // stays with the child.
                    return canPull;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The down event is never intercepted, so children still receive taps; these
                // values are only recorded for later moves.
                lastY = rawY;
                downY=rawY;//从onInterceptTouch移动到onTouch时用得着
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("HallPullToRefreshView", "onTouchEvent");
        if (isBusy) {
            return true;
        }
        int rawY = (int)event.getRawY();
        switch(event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                //得到移动的距离来判断是上拉还是下拉
                int dY = rawY - lastY;

                //移动的距离大于单位距离
                if (rawY - downY > getResources().getDimensionPixelSize(R.dimen.main_search_move) && adapterTopMargin < 0 && adapterView != null) {
                    // Once the total drag exceeds the main_search_move dimension, a negative list
                    // margin is set to 0. Storing 0 in adapterTopMargin makes this happen only
                    // once.
                    android.widget.LinearLayout.LayoutParams lp=(LayoutParams)adapterView.getLayoutParams();
                    lp.topMargin = 0;
                    adapterView.setLayoutParams(lp);
                    adapterTopMargin = 0;
                }

                //判断上拉还是下拉
                //往下拉
                if (pullDirection == 1)
                {
                    //上边布局继续往下拉
                    Log.i("HallPullToRefreshView", " pull down!parent view move!");

                    //根据拖动方向通知handler
                    if (dY > 0){
                        // One message goes out per move event, so the handler sees the direction
                        // of each step rather than of the whole drag.
                        handler.sendEmptyMessage(0);
                    }else{
                        handler.sendEmptyMessage(1);
                    }


                    int newTopMargin = applyDrag(dY);

                    // A margin of 0 means the header is fully shown and sets state 3, which arms a
                    // refresh on release. Margins between -headerHeight and 0 give state 2, and at
                    // or below -headerHeight the state is left unchanged.
                    if ((newTopMargin >= 0) && (state != 3))
                    {
                        state = 3;
                    }
                    else if ((newTopMargin < 0) && (newTopMargin > -headerHeight))
                    {
                        state = 2;
                    }

                }
                //移动的方向是上拉
                else if (pullDirection == 0)
                {
                    Log.i("HallPullToRefreshView", "pull up!parent view move!   deltaY: " + dY);

                    //footerview加载数据的时候，只允许往下移动
                    if ((footerState != 5) || (dY > 0))
                    {
                        // Pull-up makes the margin more negative, and the zone is chosen from its
                        // absolute value.
                        int newTopMargin=applyDrag(dY);
                        Log.i("HallPullToRefreshView", "newTopMargin: " + newTopMargin);
                        Log.i("HallPullToRefreshView", "mHeaderViewHeight: " + headerHeight);
                        Log.i("HallPullToRefreshView", "mFooterViewHeight: " + footerHeight);

                        //根据当前距离切换分区
                        if (Math.abs(newTopMargin) >= (headerHeight + footerHeight) * 2 / 3) {

                            // Example with a header of 60 and a footer of 120: at 120 or more (two
                            // thirds of 180) the middle zone is chosen, and from 90 to 119 the top
                            // zone. Below 90 the selection stays as it was.
                            if(zoneState!=HallPullPosition.MIDDLE){
                                zoneState=HallPullPosition.MIDDLE;
                                updateZone(zoneState);
                            }

                            footerState = 2;

                        } else if (Math.abs(newTopMargin) >= (headerHeight + footerHeight) / 2) {
                            if(zoneState!=HallPullPosition.TOP){
                                zoneState=HallPullPosition.TOP;
                                updateZone(zoneState);
                            }
                            footerState = 2;
                        }
                    }
                }
                // Updated only after the move is handled, so each delta is relative to the
                // previous event.
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int topMargin = getTopMargin();
                if (pullDirection == 1) {
                    if (topMargin >= 0) {
                        // Released with the header fully shown: lock it at 0 and mark a refresh so
                        // new drags are refused, then notify the callback.
                        state = 4;
                        setHeaderTopMargin(0);
                        // onRefreshComplete removes message 2 if it is still pending.
                        handler.sendEmptyMessage(2);
                        if (headerListener != null)
                            headerListener.onPullComplete();
                    } else {
                        // Released before the header was fully shown: slide it back out of view
                        // and reset the arrow.
                        animateTopMargin(getTopMargin(), -headerHeight);
                        arrowDrawable.setLevel(0);
                        arrowLevel = 0;
                    }
                } else if (pullDirection == 0) {
                    // Released on the other zone: held (footerState 5) until the switch answers
                    // through setRefreshing. Otherwise it springs back.
                    if (currentZone != zoneId && footerListener != null) {
                        footerState = 5;
                        footerListener.onFooterRefresh(this);
                    } else {
                        animateTopMargin(getTopMargin(), -headerHeight);
                        footerState = 2;
                    }
                }

                break;
        }

        return super.onTouchEvent(event);
    }



    /**
     * Highlights the chosen label, slides the tips box to it and sets currentZone. The top label
     * always shows the confirmed zone, so TOP maps to zoneId and MIDDLE to the other zone: with
     * zoneId 2, TOP gives 2 and MIDDLE gives 1.
     */
    private void updateZone(HallPullPosition pos){
        if(pos==HallPullPosition.TOP){
            Log.e("HallPullToRefreshView","the pos is TOP: ");

            topText.setTextColor(getResources().getColor(R.color.current_zone_color));
            middleText.setTextColor(getResources().getColor(R.color.not_current_zone_color));
            animateTabSwitch(tipsLayout, topText);

        }else if(pos==HallPullPosition.MIDDLE){
            Log.e("HallPullToRefreshView","the pos is MIDDLE: ");
            topText.setTextColor(getResources().getColor(R.color.not_current_zone_color));
            middleText.setTextColor(getResources().getColor(R.color.current_zone_color));
            animateTabSwitch(tipsLayout,middleText);
        }

        //设置当前分区和提示分区
        if (zoneId == 2){
            if (pos == HallPullPosition.TOP){
                tipsText.setText(R.string.current_zone_2_name);
                currentZone = 2;
            }else{
                currentZone = 1;
                tipsText.setText(R.string.next_zone_1_name);
            }
        }else{
            if (pos == HallPullPosition.TOP){
                currentZone = 1;
                tipsText.setText(R.string.current_zone_1_name);
            }else if(pos == HallPullPosition.MIDDLE){
                currentZone = 2;
                tipsText.setText(R.string.next_zone_2_name);
            }
        }
    }




    /**
     * Animates the tips view's top and bottom together, linearly over 500 ms, from its current
     * bounds to the target label's bounds. The bounds are read at call time, so both views need to
     * be laid out first.
     */
    private void animateTabSwitch(final View _tips,final View _area){

        Log.d("HallPullToRefreshView","toView: "+((TextView) _area).getText());
        AnimatorSet as = new AnimatorSet();

        int top=_tips.getTop();
        int bottom=_tips.getBottom();
        int newTop=_area.getTop();
        int newBottom=_area.getBottom();
        Log.d("HallPullToRefreshView","top: "+top);
        Log.d("HallPullToRefreshView","bottom: "+bottom);
        Log.d("HallPullToRefreshView","newTop: "+newTop);
        Log.d("HallPullToRefreshView","newBottom: "+newBottom);

        ObjectAnimator a1 = ObjectAnimator.ofInt(_tips, "top", new int[]{top, newTop}).setDuration(500L);
        a1.setInterpolator(new LinearInterpolator());
        a1.addUpdateListener(new HallTopLogListener(this));
        ObjectAnimator a2 = ObjectAnimator.ofInt(_tips, "bottom", new int[]{bottom, newBottom}).setDuration(500L);
        a2.setInterpolator(new LinearInterpolator());
        a2.addUpdateListener(new HallBottomLogListener(this));
        as.playTogether(a1,a2);

        as.start();
    }

    /**
     * The new margin is the old margin plus the move times dragFactor, truncated. For example, -60
     * + 50*0.2 = -50. The header does not move on a downward move during pull-up while |margin| is
     * at most headerHeight, or on an upward move during pull-down while the margin is at most
     * -headerHeight.
     */
    private int applyDrag(int deltaY)
    {
        int topMargin;

        LayoutParams lparams = (LayoutParams)headerView.getLayoutParams();
        float dragDestination = lparams.topMargin + deltaY * dragFactor;
            if (deltaY > 0 && pullDirection == 0	&& Math.abs(lparams.topMargin) <= headerHeight)
            {
                topMargin = lparams.topMargin;

            } else{
                if (deltaY < 0 && pullDirection == 1	&&lparams.topMargin <= -headerHeight)
                {
                    topMargin = lparams.topMargin;
                } else  {
                    // The cast truncates toward zero, so with a negative margin even a small
                    // downward move advances it: -60 + 2*0.2 = -59.6 becomes -59.
                    lparams.topMargin = (int)dragDestination;
                    headerView.setLayoutParams(lparams);
                    invalidate();
                    topMargin = lparams.topMargin;
                }
            }

        return topMargin;
    }

    /**
     * Moves the header at once, with no animation.
     */
    final void setHeaderTopMargin(int topMargin)
    {
        LayoutParams lparams = (LayoutParams)headerView.getLayoutParams();
        lparams.topMargin = topMargin;
        headerView.setLayoutParams(lparams);
        invalidate();
    }

    /**
     * Animates the margin over 500 ms; the frames and the end are handled by the two attached
     * listeners, which are given this view.
     */
    final void animateTopMargin(int currentMargin, int newMargin)
    {
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{currentMargin, newMargin}).setDuration(500L);
        animator.addUpdateListener(new HallOffsetListener(this));
        animator.addListener(new HallAnimatorListener(this));
        animator.start();
    }

    /**
     * Called when a refresh ends. It shows the result text in place of the arrow image, cancels a
     * pending message 2 and resets the arrow, then runs HallScrollRunnable after 500 ms.
     */
    public final void onRefreshComplete(CharSequence result)
    {
        headerText.setText(result);
        headerImage.setVisibility(View.GONE);
        handler.removeMessages(2);
        arrowDrawable.setLevel(0);
        arrowLevel = 0;
        headerText.setVisibility(View.VISIBLE);
        Runnable runnable=new HallScrollRunnable(this);
        headerText.postDelayed(runnable, 500);
    }

    /**
     * The answer to onFooterRefresh: slides the content back and clears the hold set on release.
     * It then either adopts the zone the drag selected (true) or returns the selection to the top
     * label and keeps the old zone (false).
     */
    public final void setRefreshing(boolean hasPullRight)
    {
        animateTopMargin(getTopMargin(), -headerHeight);
        footerState = 2;
        if(hasPullRight){
            setCurrentZone(getZone());
        }else{
            zoneState=HallPullPosition.TOP;
            updateZone(zoneState);
        }
    }

	/**
	 * Confirms a zone and relabels, so the top label names the confirmed zone and the middle one
	 * the other. The labels are found in onFinishInflate, so this needs that method to have run.
	 */
	public void setCurrentZone(int zone) {
		this.zoneId=zone;
		this.currentZone=this.zoneId;
		this.zoneState=HallPullPosition.TOP;
		if(this.zoneId==2){
			topText.setText(R.string.b_zone_name);
			middleText.setText(R.string.h_zone_name);
			tipsText.setText(R.string.current_zone_2_name);
		}else{
			topText.setText(R.string.h_zone_name);
			middleText.setText(R.string.b_zone_name);
			tipsText.setText(R.string.current_zone_1_name);
		}
		updateZone(zoneState);
	}

    final void resetHeaderState()
    {
        // Only the state returns to 2; the header's margin is left as it is.
        state = 2;
    }

    final int getTopMargin()
    {
        return ((LayoutParams)headerView.getLayoutParams()).topMargin;
    }

    /**
     * Notified when a released pull-down had fully shown the header.
     */
    public void setOnHeaderRefreshListener(HallPullCallback callback)
    {
        headerListener = callback;
    }

    /**
     * Notified when a pull-up is released on a zone other than the confirmed one; the view then
     * holds until setRefreshing is called.
     */
    public void setOnFooterRefreshListener(HallPullMarker marker)
    {
        footerListener = marker;
    }
}

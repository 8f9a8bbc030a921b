/*
 * A LinearLayout that hides a measured header above its XML children through a negative top margin
 * and appends a footer holding two zone labels and a tips area. The interception test claims drags
 * at the content's top or bottom. onTouchEvent moves the header margin by the scaled finger
 * movement and keeps downY as the previous point. A pull-down released with the header fully shown
 * enters REFRESHING, queues handler message 2 and calls onPullRefresh. A pull-up past half, then
 * two thirds, of the header plus footer height highlights the top or middle zone and sets
 * zoneTarget from zoneId. The list's initial negative top margin is cleared once the drag from the
 * down point exceeds a dimension resource.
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

/**
 * 带区域切换的下拉刷新
 *
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * Set back to 0 each time the arrow drawable's level is reset to 0.
     */
    int refreshLevel = 0;
    /**
     * 下啦刷新监听
     */
    private PullRefreshCallback headerListener;

    /**
     * 刷新状态
     */
    private static final int REFRESHING = 4;
    /**
     * Takes 2 for a partial pull, 3 once the margin reaches 0, and REFRESHING when a release
     * starts a refresh. Only resetHeaderState moves it off REFRESHING.
     */
    int headerState;

    /**
     * 加载状态
     */
    private int footerState;
    /**
     * When footerState holds this value, pull-up is not intercepted and only downward movement
     * updates the margin.
     */
    private static final int LOAD_SUCCESS = 5;

    /**
     * 上次手指移动的Y坐标
     */
    private int downY;
    // 按下时的Y坐标
    private int downRawY;
    /**
     * 必须要滚动的距离才算上拉或者下啦
     */
    private int touchSlop;

    /**
     * 下啦刷新控件和底部加载更多控件
     */
    private View headerView;
    private View footerView;
    // 上拉监听
    private PullMarker footerListener;

    /**
     * AdapterView
     */
    private AdapterView<?> adapterView;

    /**
     * ScrollView
     */
    private ScrollView scrollView;

    private LayoutInflater inflater;

    /**
     * 拉升值应用的比例
     */
    private float dragRatio;

    /**
     * header大小(为了布局正确) footerview高度
     */
    int headerHeight;
    private int footerHeight;

    /**
     * 标志位，为true时不处理touch事件
     */
    private boolean locked;

    /**
     * 标示拉升的方向，1为下拉，0为上拉
     */
    private int pullDirection;

    /**
     * 箭头图标
     */

    RotateDrawable arrowDrawable;
    ImageView headerImage;
    TextView headerText;

    private TextView topZoneText;
    private TextView bottomZoneText;
    private TextView middleZoneText;
    private LinearLayout tipsLayout;// 选择提示按钮区域
    private TextView tipsText;// 选择提示内容
    /**
     * Changed only through showZone calls that follow a check for a different zone, so the switch
     * animation runs once per change.
     */
    private PullPosition currentZone = PullPosition.TOP;

    /**
     * handler异步刷新header状态与箭头动画
     */
    Handler handler = new PullHandler(this);
    /**
     * Zone 2 is tested explicitly; any other value is treated as zone 1.
     */
    private int zoneId = 1;// 当前区
    private int zoneTarget = 1;// 目标区
    /**
     * Starts at -1 and is replaced by the AdapterView's top margin after inflation. It is set to 0
     * once that margin is cleared.
     */
    private int scrollTopMargin = -1;

    public void setmZoneId(int zoneId) {
        // Unlike setCurrentZone, this leaves the zone labels and tips text unchanged.
        this.zoneId = zoneId;
        this.zoneTarget = zoneId;
    }

    public PullToRefreshView(Context context) {
        super(context);
        initViews();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        // Every MOVE, and the slop test, compare against this scaled distance.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        headerView = inflater.inflate(R.layout.refresh_header, this, false);
        headerImage = ((ImageView) headerView
                .findViewById(R.id.pull_to_refresh_image));
        arrowDrawable = (RotateDrawable) headerImage.getDrawable();
        headerText = ((TextView) headerView
                .findViewById(R.id.pull_to_refresh_text));
        // The header is measured before layout so that headerHeight is known for the hiding
        // margin.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                headerHeight);
        // A margin of -headerHeight starts the header fully hidden above the content.
        params.topMargin = -(headerHeight);
        addView(headerView, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Appended after the XML children, so findContentView sees the order header, content,
        // footer.
        footerView = inflater.inflate(R.layout.refresh_footer, this, false);
        topZoneText = ((TextView) footerView
                .findViewById(R.id.top_textView));
        middleZoneText = ((TextView) footerView
                .findViewById(R.id.middle_textView));
        bottomZoneText = ((TextView) footerView
                .findViewById(R.id.boottom_textView));
        tipsLayout = ((LinearLayout) footerView.findViewById(R.id.tips_layout));
        tipsText = ((TextView) footerView
                .findViewById(R.id.tips_text_textview));
        // Forces the third label visible regardless of its visibility in the layout.
        bottomZoneText.setVisibility(VISIBLE);
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                footerHeight);
        addView(footerView, params);
        findContentView();
        if (null != adapterView) {
            LayoutParams layoutParams = (LayoutParams) adapterView
                    .getLayoutParams();
            // A negative value here shifts the list up. The bottom test in onInterceptTouchEvent
            // compensates for this until the margin is cleared.
            scrollTopMargin = layoutParams.topMargin;
        }
    }

    /**
     * 找到内容区，处理ScrollView
     */
    private void findContentView() {
        int childCount = getChildCount();
        // Three is the minimum: the header, at least one content child and the footer.
        if (childCount < 3) {
            throw new IllegalArgumentException(
                    "this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        // Skips the last child, the footer. If several children match, the last one found is kept.
        for (int i = 0; i < childCount - 1; i++) {
            View childView = getChildAt(i);
            if (childView instanceof AdapterView<?>) {
                adapterView = (AdapterView<?>) childView;
            }
            if (childView instanceof ScrollView) {
                scrollView = (ScrollView) childView;
            }
        }
        if (adapterView == null && scrollView == null) {
            throw new IllegalArgumentException(
                    "must contain a AdapterView or ScrollView in this layout!");
        }
    }

    private static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(-1, -2);
        }
        // A spec of 0 means UNSPECIFIED, so the width is unconstrained. The fallback params are
        // MATCH_PARENT by WRAP_CONTENT.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is measured exactly; otherwise the view reports its natural
        // height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Log.i("PullToRefreshView", "onInterceptTouchEvent");
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both start at the down point. downY then follows the finger during a drag, while
                // downRawY stays fixed.
                downY = y;
                downRawY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动使用距离
                int yDistance = y - downY;
                // 滑动的距离大于阈值，默认使用ACTION_MOVE的判断
                if (Math.abs(yDistance) > touchSlop) {
                    boolean result = false;
                    // No pull starts while either end is refreshing.
                    if (headerState == REFRESHING
                            || footerState == REFRESHING) {
                        return false;
                    }
                    if (adapterView != null) {
                        if (yDistance > 0) {
                            View childView = adapterView.getChildAt(0);
                            if (childView == null) {
                                return false;
                            }
                            // At the list's top, the header moves at 0.2 of the finger's travel.
                            if (adapterView.getFirstVisiblePosition() == 0
                                    && childView.getTop() == 0) {
                                pullDirection = 1;
                                dragRatio = 0.2f;
                                return true;
                            } else {
                                int absTop = childView.getTop();
                                int absPadding = adapterView.getPaddingTop();
                                // Allows for top padding: the first child's top within 8 px of the
                                // padding still counts as the top.
                                if (adapterView.getFirstVisiblePosition() == 0
                                        && Math.abs(absTop - absPadding) <= 8) {
                                    pullDirection = 1;
                                    dragRatio = 0.2f;
                                    return true;
                                }
                            }
                        } else if (yDistance < 0) {
                            if (footerState == LOAD_SUCCESS) {
                                return false;
                            }
                            View childView = adapterView
                                    .getChildAt(adapterView.getChildCount() - 1);
                            if (childView == null) {
                                return false;
                            }
                            // The list's negative top margin raises it, so its children are
                            // measured against getHeight() - scrollTopMargin. For example, with a
                            // height of 800 and a margin of -40, the last child's bottom must be
                            // at most 840.
                            if (childView.getBottom() <= getHeight()
                                    - scrollTopMargin
                                    && adapterView.getLastVisiblePosition() == adapterView
                                    .getCount() - 1) {
                                // Pull-up uses 0.8, so the footer follows the finger more closely
                                // than the header does on a pull-down.
                                dragRatio = 0.8f;
                                pullDirection = 0;
                                return true;
                            }
                        }
                    }
                    if (scrollView != null) {
                        View childView = scrollView.getChildAt(0);
                        // The ScrollView is at its top when scrollY is 0, and at its end when its
                        // child fits within the visible height plus scrollY.
                        if (yDistance > 0 && scrollView.getScrollY() == 0) {
                            pullDirection = 1;
                            dragRatio = 0.2f;
                            result = true;
                        } else if (yDistance < 0
                                && childView.getMeasuredHeight() <= getHeight()
                                + scrollView.getScrollY()) {
                            pullDirection = 0;
                            dragRatio = 0.8f;
                            result = true;
                        }
                    }
                    return result;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("PullToRefreshView", "onTouchEvent");
        if (locked) {
            return true;
        }
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手时如果是释放刷新状态，执行刷新，否则隐藏header
                int topMargin = getHeaderTopMargin();
                if (pullDirection == 1) {
                    // A margin of 0 or more means the header is fully shown, which starts a
                    // refresh.
                    if (topMargin >= 0) {
                        headerState = REFRESHING;
                        setHeaderTopMargin(0);
                        handler.sendEmptyMessage(2);
                        if (headerListener != null) {
                            headerListener.onPullRefresh();
                        }
                    } else {// 拖拽距离不够取消刷新返回
                        // Too short a pull animates the header back to hidden over 500 ms and
                        // resets the arrow.
                        animateTopMargin(getHeaderTopMargin(), -(headerHeight));
                        // 还原箭头
                        arrowDrawable.setLevel(0);
                        refreshLevel = 0;
                    }
                } else if (pullDirection == 0) {
                    Math.abs(topMargin);
                    // A pull-up release always springs back to the hidden header position and
                    // leaves footerState at 2.
                    animateTopMargin(getHeaderTopMargin(), -(headerHeight));
                    footerState = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动中根据不同状态更改界面
                int deltaY = y - downY;
                // 从按下处拖动超过一定距离后把列表的topMargin置为0
                if ((y - downRawY) > getResources().getDimensionPixelSize(
                        R.dimen.main_search_move)) {
                    if (adapterView != null && scrollTopMargin < 0) {
                        LayoutParams layoutParams = (LayoutParams) adapterView
                                .getLayoutParams();
                        layoutParams.topMargin = 0;
                        adapterView.setLayoutParams(layoutParams);
                        scrollTopMargin = 0;
                    }
                }
                if (pullDirection == 1) {
                    Log.i("PullToRefreshView", " pull down!parent view move!");
                    if (deltaY > 0) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    // The header state only ever advances to 3 here; no label text is changed.
                    int newTopMargin = updateTopMargin(deltaY);
                    if (newTopMargin >= 0
                            && headerState != 3) {
                        // 拖拽距离够着header高度了，准备刷新
                        headerState = 3;
                    } else if (newTopMargin < 0 && newTopMargin > -(headerHeight)) {
                        // 拖拽一点点距离下拉隐藏
                        headerState = 2;
                    }
                } else if (pullDirection == 0) {
                    Log.i("PullToRefreshView", "pull up!parent view move!" + "   deltaY: " + deltaY);
                    // After LOAD_SUCCESS, upward steps are ignored and downward ones still let the
                    // footer retract.
                    if (footerState != LOAD_SUCCESS || deltaY > 0) {
                        int newTopMargin = updateTopMargin(deltaY);
                        Log.i("PullToRefreshView", "newTopMargin: " + newTopMargin);
                        Log.i("PullToRefreshView", "mHeaderViewHeight: " + headerHeight);
                        Log.i("PullToRefreshView", "mFooterViewHeight: " + footerHeight);
                        // For example, with a header of 60 and a footer of 90, the sum is 150. A
                        // margin of magnitude 100 or more selects MIDDLE, and 75 to 99 selects
                        // TOP. Below 75 currentZone keeps its last value.
                        if (Math.abs(newTopMargin) >= (headerHeight + footerHeight) * 2 / 3) {
                            if (currentZone != PullPosition.MIDDLE) {
                                currentZone = PullPosition.MIDDLE;
                                showZone(currentZone);
                            }
                            footerState = 2;
                        } else if (Math.abs(newTopMargin) >= (headerHeight + footerHeight) / 2) {
                            if (currentZone != PullPosition.TOP) {
                                currentZone = PullPosition.TOP;
                                showZone(currentZone);
                            }
                            footerState = 2;
                        }
                    }
                }
                downY = y;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 根据位置切换选中区和提示文字
     *
     * @param position 当前拉到的位置
     */
    private void showZone(PullPosition position) {
        // 1.设置文字颜色
        if (position == PullPosition.TOP) {
            // The highlighted label takes the current colour, the other the non-current colour,
            // and the tips area slides over the highlighted one.
            Log.e("PullToRefreshView", "the pos is TOP: ");
            topZoneText
                    .setTextColor(getResources().getColor(R.color.current_zone_color));
            middleZoneText
                    .setTextColor(getResources().getColor(R.color.not_current_zone_color));
            animateZoneSwitch(tipsLayout, topZoneText);
        } else if (position == PullPosition.MIDDLE) {
            Log.e("PullToRefreshView", "the pos is MIDDLE: ");
            topZoneText
                    .setTextColor(getResources().getColor(R.color.not_current_zone_color));
            middleZoneText
                    .setTextColor(getResources().getColor(R.color.current_zone_color));
            animateZoneSwitch(tipsLayout, middleZoneText);
        }

        // 2.显示注释文字
        if (zoneId == 2) {// 当前在区2
            if (position == PullPosition.TOP) {// 在第1位置
                tipsText.setText(R.string.current_zone_2_name);
                zoneTarget = 2;
            } else {// 超过第1位置
                zoneTarget = 1;
                tipsText.setText(R.string.next_zone_1_name);
            }
        } else {// 当前在区1
            if (position == PullPosition.TOP) {// 在第1位置
                zoneTarget = 1;
                tipsText.setText(R.string.current_zone_1_name);
            } else if (position == PullPosition.MIDDLE) {
                zoneTarget = 2;
                tipsText.setText(R.string.next_zone_2_name);
            }
        }
    }

    /**
     * Animates view1's top and bottom together, linearly over 500 ms, to view2's current bounds.
     * view2 must be a TextView because of the cast in the log line.
     */
    private void animateZoneSwitch(View view1, View view2) {
        Log.d("PullToRefreshView", "toView: " + ((TextView) view2).getText());
        AnimatorSet animatorSet = new AnimatorSet();
        int top = view1.getTop();
        int bottom = view1.getBottom();
        int top2 = view2.getTop();
        int bottom2 = view2.getBottom();
        Log.d("PullToRefreshView", "top: " + top);
        Log.d("PullToRefreshView", "bottom: " + bottom);
        Log.d("PullToRefreshView", "newTop: " + top2);
        Log.d("PullToRefreshView", "newBottom: " + bottom2);
        ObjectAnimator offset1 = ObjectAnimator.ofInt(view1, "top",
                new int[]{top, top2}).setDuration(500L);
        offset1.setInterpolator(new LinearInterpolator());
        offset1.addUpdateListener(new PullTopLogListener(this));
        ObjectAnimator offset2 = ObjectAnimator.ofInt(view1, "bottom",
                new int[]{bottom, bottom2}).setDuration(500L);
        offset2.setInterpolator(new LinearInterpolator());
        offset2.addUpdateListener(new PullBottomLogListener(this));
        animatorSet.playTogether(offset1, offset2);
        animatorSet.start();
    }

    /**
     * 修改顶部錨点
     */
    private int updateTopMargin(int deltaY) {
        LayoutParams layoutParams = (LayoutParams) headerView
                .getLayoutParams();
        // Adds deltaY times dragRatio and truncates. For example, a margin of -60 with deltaY -25
        // at 0.8 gives -80.
        float newTopMargin = layoutParams.topMargin + deltaY * dragRatio;

        // While pulling up, downward movement stops once the header margin is back within
        // headerHeight of 0.
        if (deltaY > 0 && pullDirection == 0
                && Math.abs(layoutParams.topMargin) <= headerHeight) {
            return layoutParams.topMargin;
        }
        // While pulling down, upward movement stops once the header is fully hidden.
        if (deltaY < 0 && pullDirection == 1
                && layoutParams.topMargin <= -(headerHeight)) {
            return layoutParams.topMargin;
        }
        layoutParams.topMargin = (int) newTopMargin;
        headerView.setLayoutParams(layoutParams);
        invalidate();
        return layoutParams.topMargin;
    }

    final void setHeaderTopMargin(int top) {
        LayoutParams params = (LayoutParams) headerView
                .getLayoutParams();
        // Reassigning the params requests a relayout, which moves the header and the content below
        // it.
        params.topMargin = top;
        headerView.setLayoutParams(params);
        invalidate();
    }

    /**
     * 回弹动画
     */
    final void animateTopMargin(int fromY, int toY) {// 动画变化
        // 500 ms from fromY to toY, with listeners that receive this view.
        ValueAnimator headerAnim = ValueAnimator.ofInt(new int[]{fromY, toY}).setDuration(500L);
        headerAnim.addUpdateListener(new PullOffsetListener(this));
        headerAnim.addListener(new PullAnimatorListener(this));
        headerAnim.start();
    }

    /**
     * 下拉刷新完成调用此方法告知刷新状态
     */
    public final void onRefreshComplete(CharSequence text) {
        // The given text stays visible as the result. footerState and headerState are not changed
        // here.
        headerText.setText(text);
        headerImage.setVisibility(GONE);
        // A pending message 2 from the refresh start is dropped, and the arrow is reset.
        handler.removeMessages(2);
        arrowDrawable.setLevel(0);
        refreshLevel = 0;
        headerText.setVisibility(VISIBLE);
        // The PullScrollRunnable runs 500 ms later, so the result text stays on screen until then.
        headerText.postDelayed(new PullScrollRunnable(this), 500);
    }

    /**
     * 设置当前定位的区
     */
    public void setCurrentZone(int zoneId) {
        // Zone 2 puts the labels in the reverse order from zone 1, so the top label always names
        // the current zone.
        this.zoneId = zoneId;
        this.zoneTarget = zoneId;
        currentZone = PullPosition.TOP;
        // 置显示文字
        if (zoneId == 2) {
            topZoneText.setText(R.string.b_zone_name);
            middleZoneText.setText(R.string.h_zone_name);
            tipsText.setText(R.string.current_zone_2_name);
        } else {
            topZoneText.setText(R.string.h_zone_name);
            middleZoneText.setText(R.string.b_zone_name);
            tipsText.setText(R.string.current_zone_1_name);
        }
        // Resetting to TOP and calling showZone recolours the labels, moves the tips area and sets
        // zoneTarget back to zoneId.
        showZone(currentZone);
    }

    final void resetHeaderState() {
        // 2 is the partly-pulled state, so this releases the REFRESHING block on interception.
        headerState = 2;
    }

    final int getHeaderTopMargin() {
        LayoutParams params = (LayoutParams) headerView
                .getLayoutParams();
        // -headerHeight means hidden, 0 means fully shown, and values below -headerHeight mean
        // pulled up.
        return params.topMargin;
    }

    /**
     * 设置header刷新监听
     */
    public void setOnHeaderRefreshListener(PullRefreshCallback callback) {
        // Called with onPullRefresh when a pull-down is released with the header fully shown.
        headerListener = callback;
    }

    /**
     * 响应加载
     */
    public void setOnFooterRefreshListener(PullMarker flr) {
        footerListener = flr;
    }
}

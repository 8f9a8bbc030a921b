/*
 * A LinearLayout that adds a header above its inflated children and a footer after them, then
 * finds the AdapterView or ScrollView among them. The header is hidden by a negative top margin
 * equal to its own height, and that margin is the one position value the whole view moves.
 * onInterceptTouchEvent claims a vertical drag past touch slop when the content sits at its top
 * (pull down) or its bottom (pull up), recording pullDirection and dragRatio. onTouchEvent then
 * shifts the margin by the scaled finger movement, updates labels and queues handler messages 0, 1
 * or 2. On release it starts a refresh, holds the footer, or animates the header back. headerState
 * and footerState set to REFRESHING block new drags until they are reset.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.belnelio.R;

/**
 * 正常的下拉刷新
 *
 */
public class NormalPullToRefreshView extends LinearLayout {
    /**
     * Set back to 0 each time the arrow drawable's level is reset to 0.
     */
    int refreshLevel = 0;
    /**
     * 下啦刷新监听
     */
    private PullRefreshListener headerListener;

    /**
     * 上拉加载更多监听
     */
    private NormalPullMarker footerListener;

    /**
     * 刷新状态
     */
    private static final int REFRESHING = 4;
    /**
     * Takes 2 while the header is partly pulled, 3 once the margin reaches 0, and REFRESHING from
     * startRefresh. Only resetHeaderState moves it off REFRESHING.
     */
    int headerState;

    /**
     * 加载状态
     */
    private int footerState;

    /**
     * 上次手指移动的Y坐标
     */
    private int lastY;

    /**
     * 必须要滚动的距离才算上拉或者下啦
     */
    private int touchSlop;

    /**
     * 下啦刷新控件和底部加载更多控件
     */
    private View headerView;
    private View footerView;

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
    /**
     * Used with headerHeight as the pull-up threshold: the header margin must reach -(headerHeight
     * + footerHeight).
     */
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
    /**
     * Header texts for a pull short of full, a full pull and a refresh; null leaves the arrow
     * alone. The last-updated text is shown as a second line under each.
     */
    private CharSequence pullLabel, releaseLabel, refreshingLabel, lastUpdatedLabel;

    private AnimatorSet animatorSet;

    /**
     * handler异步刷新header状态与箭头动画
     */
    Handler handler = new NormalPullHandler(this);
    /**
     * When false, onInterceptTouchEvent never claims a drag, so every touch goes to the content.
     */
    private boolean pullEnabled = true;

    public NormalPullToRefreshView(Context context) {
        super(context);
        initViews();
    }

    public NormalPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from both constructors before any XML children are added, so the header always ends up
     * as child 0.
     */
    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        animatorSet = new AnimatorSet();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        headerView = inflater.inflate(R.layout.refresh_header, this, false);
        headerImage = ((ImageView) headerView
                .findViewById(R.id.pull_to_refresh_image));
        // The cast requires the header image's drawable to be a RotateDrawable; its level is what
        // gets reset to 0.
        arrowDrawable = (RotateDrawable) headerImage.getDrawable();
        headerText = ((TextView) headerView
                .findViewById(R.id.pull_to_refresh_text));
        // Black is the starting text colour; setRefreshFailedText switches it to white.
        headerText.setTextColor(0xff000000);
        // The header is measured by hand because it is not laid out yet, and getMeasuredHeight
        // would otherwise be 0.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                headerHeight);
        // A margin of -headerHeight puts the header's bottom edge at this view's top, so it starts
        // fully hidden.
        params.topMargin = -(headerHeight);
        addView(headerView, params);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the XML children exist, so the footer is appended last, giving the order
        // header, content, footer before findContentView counts them.
        super.onFinishInflate();
        footerView = inflater.inflate(R.layout.normal_refresh_footer,
                this, false);
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                footerHeight);
        addView(footerView, params);
        findContentView();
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
        // Skips the last child, the footer just appended. If several children match, the last one
        // found is kept.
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
        // Passing a spec of 0 (UNSPECIFIED, size 0) leaves the width unconstrained. The fallback
        // params are MATCH_PARENT by WRAP_CONTENT.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly. Wrap or match heights are measured
        // UNSPECIFIED, so the view reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * true shows the header and fires onRefreshStart; false runs the completion sequence.
     */
    public void setPullToRefreshState(boolean state) {
        if (state) {
            startRefresh();
        } else {
            onRefreshComplete();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Log.i("NormalPullToRefreshView", "onInterceptTouchEvent");
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only records the down point; the DOWN itself is never intercepted, so the child
                // still receives it.
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动使用距离
                int yDistance = y - lastY;
                // 滑动的距离大于阈值，默认使用ACTION_MOVE的判断
                if (Math.abs(yDistance) > touchSlop) {
                    boolean result = false;
                    if (pullEnabled) {
                        // No new pull starts while either end is refreshing.
                        if (headerState == REFRESHING
                                || footerState == REFRESHING) {
                            return false;
                        }
                        if (adapterView != null) {
                            if (yDistance > 0) {
                                View childView = adapterView.getChildAt(0);
                                // An empty AdapterView has no child 0 and is never pulled down.
                                if (childView == null) {
                                    return false;
                                }
                                if (adapterView.getFirstVisiblePosition() == 0
                                        && childView.getTop() == 0) {
                                    pullDirection = 1;
                                    // A ratio of 0.2 moves the header one fifth of the finger's
                                    // travel, so a 100 px drag moves it 20 px.
                                    dragRatio = 0.2f;
                                    return true;
                                } else {
                                    int absTop = childView.getTop();
                                    int absPadding = adapterView
                                            .getPaddingTop();
                                    // Handles lists with top padding: if the first child's top is
                                    // within 8 px of the padding, the list counts as being at its
                                    // top.
                                    if (adapterView.getFirstVisiblePosition() == 0
                                            && Math.abs(absTop - absPadding) <= 8) {
                                        pullDirection = 1;
                                        dragRatio = 0.2f;
                                        return true;
                                    }
                                }
                            } else if (yDistance < 0) {
                                // Pull-up is only offered once a footer listener has been set.
                                if (footerListener == null) {
                                    return false;
                                }
                                View childView = adapterView
                                        .getChildAt(adapterView.getChildCount() - 1);
                                if (childView == null) {
                                    return false;
                                }
                                // The last item is visible and its bottom is inside this view, so
                                // the list is at its end. Pull-up uses the larger ratio of 0.6.
                                if (childView.getBottom() <= getHeight()
                                        && adapterView.getLastVisiblePosition() == adapterView
                                        .getCount() - 1) {
                                    dragRatio = 0.6f;
                                    pullDirection = 0;
                                    return true;
                                }
                            }
                        }
                        // The ScrollView is at its top when scrollY is 0. It is at its end when
                        // its child's measured height fits within the visible height plus scrollY.
                        if (scrollView != null) {
                            View childView = scrollView.getChildAt(0);
                            if (yDistance > 0 && scrollView.getScrollY() == 0) {
                                pullDirection = 1;
                                dragRatio = 0.2f;
                                result = true;
                            } else if (yDistance < 0
                                    && childView.getMeasuredHeight() <= getHeight()
                                    + scrollView.getScrollY()) {
                                pullDirection = 0;
                                dragRatio = 0.6f;
                                result = true;
                            }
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
        Log.i("NormalPullToRefreshView", "onTouchEvent");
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
                    // A margin of 0 or more means the header was dragged fully into view.
                    if (topMargin >= 0) {
                        startRefresh();
                    } else {// 拖拽距离不够取消刷新返回
                        // Too short a pull slides the header back to fully hidden over 500 ms.
                        animateTopMargin(getHeaderTopMargin(), -(headerHeight));
                        // 还原箭头
                        arrowDrawable.setLevel(0);
                        refreshLevel = 0;
                    }
                } else if (pullDirection == 0) {
                    // For example, with a header of 60 px and a footer of 50 px, the margin must
                    // reach -110 or below. The footer is then held in view and marked REFRESHING
                    // until onRefreshComplete clears footerState.
                    if (Math.abs(topMargin) >= (headerHeight + footerHeight)) {
                        footerState = REFRESHING;
                        setHeaderTopMargin(-(headerHeight + footerHeight));
                        if (footerListener != null) {
                            NormalPullMarker marker = footerListener;
                        }
                    } else {
                        animateTopMargin(getHeaderTopMargin(), -(headerHeight));
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动中根据不同状态更改界面
                int deltaY = y - lastY;
                if (pullDirection == 1) {
                    Log.i("NormalPullToRefreshView", " pull down!parent view move!");
                    if (deltaY > 0) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    int newTopMargin = updateTopMargin(deltaY);
                    // The headerState != 3 check shows the release label only once per crossing.
                    // At exactly -headerHeight neither branch changes the state.
                    if (newTopMargin >= 0
                            && headerState != 3) {
                        // 拖拽距离够着header高度了，准备刷新
                        headerState = 3;
                        showLabel(releaseLabel);
                    } else if (newTopMargin < 0 && newTopMargin > -(headerHeight)) {
                        // 拖拽一点点距离下拉隐藏
                        headerState = 2;
                        showLabel(pullLabel);
                    }
                } else if (pullDirection == 0) {
                    Log.i("NormalPullToRefreshView", "pull up!parent view move!");
                    // Dragging up pushes the margin below -headerHeight, which moves the content
                    // and footer upward.
                    int newTopMargin = updateTopMargin(deltaY);
                    Log.i("NormalPullToRefreshView",
                            "newTopMargin: " + newTopMargin);
                    Log.i("NormalPullToRefreshView",
                            "mHeaderViewHeight: " + headerHeight);
                    Log.i("NormalPullToRefreshView",
                            "mFooterViewHeight: " + footerHeight);
                    Math.abs(newTopMargin);
                }
                lastY = y;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 修改顶部錨点
     */
    private int updateTopMargin(int deltaY) {
        LayoutParams layoutParams = (LayoutParams) headerView
                .getLayoutParams();
        float newTopMargin = layoutParams.topMargin + deltaY * dragRatio;

        // While pulling up, downward finger movement stops once the header is back at or above its
        // hidden position. One step can still overshoot it: -62 with +25 at 0.6 gives -47.
        if (deltaY > 0 && pullDirection == 0
                && Math.abs(layoutParams.topMargin) <= headerHeight) {
            return layoutParams.topMargin;
        }
        // While pulling down, upward movement stops once the header is fully hidden, so it can't
        // be dragged higher.
        if (deltaY < 0 && pullDirection == 1
                && layoutParams.topMargin <= -headerHeight) {
            return layoutParams.topMargin;
        }
        layoutParams.topMargin = (int) newTopMargin;
        headerView.setLayoutParams(layoutParams);
        invalidate();
        return layoutParams.topMargin;
    }

    private void startRefresh() {
        // REFRESHING blocks interception. onRefreshComplete does not clear it; resetHeaderState
        // does.
        headerState = REFRESHING;
        // The header snaps straight to fully shown, with no animation.
        setHeaderTopMargin(0);
        handler.sendEmptyMessage(2);
        showLabel(refreshingLabel);
        // 触发回调
        if (headerListener != null) {
            headerListener.onRefreshStart();
        }
    }

    /**
     * Setting the params again requests a relayout, which is what actually moves the header and
     * the content below it.
     */
    final void setHeaderTopMargin(int top) {
        LayoutParams params = (LayoutParams) headerView
                .getLayoutParams();
        params.topMargin = top;
        headerView.setLayoutParams(params);
        invalidate();
    }

    /**
     * 回弹动画
     */
    final void animateTopMargin(int fromY, int toY) {// 动画变化
        ValueAnimator headerAnim = ValueAnimator.ofInt(new int[]{fromY, toY}).setDuration(500L);
        headerAnim.addUpdateListener(new NormalOffsetListener(this));
        headerAnim.addListener(new NormalAnimatorListener(this));
        headerAnim.start();
    }

    /**
     * 下拉刷新完成调用此方法告知刷新状态
     */
    public final void onRefreshComplete() {
        // Reached through setPullToRefreshState(false), the text setters, or directly when a
        // load ends. Queued message 2 is dropped and the arrow reset. NormalScrollRunnable runs
        // 500 ms later, leaving the result text on screen meanwhile.
        headerImage.setVisibility(GONE);
        // Clearing footerState lets a pull-up be intercepted again. headerState is left unchanged.
        footerState = 0;
        handler.removeMessages(2);
        arrowDrawable.setLevel(0);
        refreshLevel = 0;
        headerText.setVisibility(VISIBLE);
        headerText.postDelayed(new NormalScrollRunnable(this), 500);
    }

    /**
     * The given text stays on screen, because onRefreshComplete only shows the text view without
     * changing it.
     */
    public final void setRefreshText(CharSequence text) {
        headerText.setText(text);
        onRefreshComplete();
    }

    public final void setRefreshFailedText(CharSequence text) {
        // White text marks the failure result.
        headerText.setTextColor(0xffffffff);
        headerText.setText(text);
        onRefreshComplete();
    }

    private void showLabel(CharSequence label) {
        if (label != null) {
            // For example, the label "Release" with a last-updated label "Updated" shows as two
            // lines. A null label changes nothing.
            headerText.setText(lastUpdatedLabel == null ? label : label + "\n" + lastUpdatedLabel);
            headerText.setVisibility(VISIBLE);
        }
    }

    public final void setPullLabel(CharSequence label) {
        pullLabel = label;
    }

    public final void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    public final void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    public final void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    public final ListView getRefreshableView() {
        // Returns null when the content is a ScrollView. It throws ClassCastException for an
        // AdapterView that isn't a ListView.
        return (ListView) adapterView;
    }

    final void resetHeaderState() {
        // 2 is the partly-pulled state, so this releases the REFRESHING block on interception.
        headerState = 2;
    }

    final int getHeaderTopMargin() {
        // -headerHeight means hidden, 0 means fully shown, and anything below -headerHeight means
        // pulled up.
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        return params.topMargin;
    }

    /**
     * 设置header刷新监听
     */
    public void setOnHeaderRefreshListener(PullRefreshListener frl) {
        headerListener = frl;
    }

    /**
     * 响应加载更多操作
     */
    public void setOnFooterRefreshListener(NormalPullMarker flr) {
        // A non-null listener is what enables pull-up for AdapterView content.
        footerListener = flr;
    }

    /**
     * 设置是否允许拉动
     */
    public void setPullEnable(boolean enabled) {
        pullEnabled = enabled;
    }

}

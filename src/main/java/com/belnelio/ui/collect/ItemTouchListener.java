/*
 * Lets an edit-mode drag along the list's right edge mark rows one after another. Each move event
 * recomputes touchSelecting, and the returned value decides whether the ListView still gets the
 * event.
 */
package com.belnelio.ui.collect;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.belnelio.bean.http.CollectInfo;

/** 编辑模式下沿列表右侧滑动可连续切换条目的选中状态 */
final class ItemTouchListener implements OnTouchListener {

	final CollectOrSeenFragment fragment;

	ItemTouchListener(CollectOrSeenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Reset on each move, so a drag that leaves the strip returns false and the list
			// handles the event itself, for example to scroll.
			fragment.touchSelecting = false;
			if (fragment.adapter == null
					|| fragment.adapter.getSelectMode() != 2) {
				break;
			}

			int x = (int) event.getX();
			int y = (int) event.getY();

			if (fragment.isAtRightEdge(x)) {
				fragment.touchSelecting = true;

				try {
					int position = fragment.collectListView.pointToPosition(x,
							y);

					if (position < 0 || position >= fragment.getCurrentList().size()
							|| position == fragment.selectedPosition) {
						break;
					}
					fragment.selectedPosition = position;

					CollectInfo info = fragment.getCurrentList().get(fragment.selectedPosition);
					if (info != null) {
						info.isDel = !info.isDel;
						fragment.adapter.notifyDataSetChanged();
						fragment.updateDeleteButton();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger clears the last row, so the next drag can toggle it again.
			fragment.selectedPosition = -1;
			break;
		default:
			break;
		}
		return fragment.touchSelecting;
	}

}

package com.dadakg.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks for fresh data when pulled down at its top and for the next page when
 * scrolled to its end. Its first row is a header that shows while refreshing, so the adapter's
 * rows start at position 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Callbacks for the two requests. onRefresh is not called again until stopRefresh. onLoadMore
	 * is not called again until stopLoadMore, and never while a refresh is pending.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private IXListViewListener mListViewListener;
	private OnScrollListener mScrollListener;
	private TextView mHeaderText;
	private boolean mRefreshing;
	private boolean mLoading;
	private boolean mMovingUp;
	private int mScrollState = SCROLL_STATE_IDLE;
	private float mDownY;
	private float mLastY;
	private int mPullDistance;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// A pull must travel more than 50 dp from the down point to count, e.g. 100 px at density
		// 2.
		mPullDistance = (int) (50 * density);
		LinearLayout header = new LinearLayout(context);
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
		mHeaderText.setText("正在刷新...");
		mHeaderText.setVisibility(View.GONE);
		header.addView(mHeaderText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The header is not selectable. It is added in the constructor, so it is always position
		// 0.
		addHeaderView(header, null, false);
		// This calls super because the overridden setOnScrollListener only stores the caller's
		// listener.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** The caller's scroll listener is kept and told of every scroll, next to the list's own. */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	public void stopRefresh() {
		mRefreshing = false;
		mHeaderText.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		mLoading = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mDownY = y;
			mLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no change in y keeps the last direction, so a pause does not reset it.
			if (y != mLastY) {
				mMovingUp = y < mLastY;
			}
			mLastY = y;
			break;
		case MotionEvent.ACTION_UP:
			// The pull is measured from the down point to the up point, and the list must be at
			// its top when the finger lifts.
			if (y - mDownY > mPullDistance && isAtTop() && !mRefreshing && mListViewListener != null) {
				mRefreshing = true;
				mHeaderText.setVisibility(View.VISIBLE);
				mListViewListener.onRefresh();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {
		// The header or first row is the top one and its top edge is not above the padding. An
		// empty list counts as at its top.
		return getFirstVisiblePosition() <= getHeaderViewsCount()
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	/** The user moves the list up and its last row is in view: ask for the next page. */
	private void loadMoreAtEnd() {
		// This fires only while scrolling after an upward move, and only when there are rows
		// besides the header.
		if (mScrollState != SCROLL_STATE_IDLE && mMovingUp && !mLoading && !mRefreshing
				&& mListViewListener != null && getCount() > getHeaderViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			mLoading = true;
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		loadMoreAtEnd();
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		loadMoreAtEnd();
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}

/*
 * Inflates slide_view into itself, puts caller content into view_content and scrolls horizontally
 * between 0 and holder's width. onInterceptTouchEvent records the down point and takes over the
 * gesture once isSideways judges the move horizontal. onTouchEvent then drags the scroll and, on
 * release, snaps the row open or shut through the Scroller, advanced one frame at a time by step.
 * The listener hears START_SCROLL when a drag begins, then ON or OFF at release.
 */
package cn.cq196.ddkg.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.cq196.ddkg.R;

/**
 * A list row that slides left to show its delete area (the view `holder` of R.layout.slide_view).
 */
public class SlideView extends LinearLayout {

    public interface OnSlideListener {
        /**
         * Status values passed to onSlide: OFF shut, START_SCROLL a drag began, ON open.
         */
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(View view, int status);
    }

    private ViewGroup content;
    private View holder;
    private Scroller scroller;
    private OnSlideListener listener;
    /**
     * Distance in pixels a finger must move before the move counts as a drag and not a tap.
     */
    private int touchSlop;
    /**
     * downX and downY mark where the gesture began, for the direction test; lastX is the previous
     * move's x, so each move scrolls by its own step.
     */
    private float downX, downY, lastX;
    /**
     * True from the moment isSideways accepts the drag until the next down or release.
     */
    private boolean sliding;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        View.inflate(context, R.layout.slide_view, this);
        content = (ViewGroup) findViewById(R.id.view_content);
        holder = findViewById(R.id.holder);
    }

    public void setContentView(View view) {
        content.addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        listener = onSlideListener;
    }

    /** Slides the row back, hiding the delete area. */
    public void shrink() {
        // Skipped when already shut, so no animation or frame callbacks are posted.
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            downY = event.getY();
            sliding = false;
            // Stops a running snap so a new touch drags from wherever the row is now.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isSideways(event)) {
            // Returning true sends the rest of the gesture to onTouchEvent and gives the child
            // ACTION_CANCEL.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = event.getY();
                sliding = false;
                // A down reaching here means no child took it; returning true keeps the later
                // events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (sliding || isSideways(event)) {
                    // Moving left raises the scroll: at scrollX 40, lastX 300 and x 290, to is 50.
                    // It is then clamped to between 0 and holder's width.
                    int to = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(holder.getWidth(), to)), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    // Opens only past half the delete area: with holder 160 wide, a scroll of 81
                    // opens and 80 shuts.
                    boolean open = getScrollX() > holder.getWidth() / 2;
                    smoothScrollTo(open ? holder.getWidth() : 0);
                    if (listener != null) {
                        // Told the final state at release, before the snap animation ends.
                        listener.onSlide(this, open ? OnSlideListener.SLIDE_STATUS_ON : OnSlideListener.SLIDE_STATUS_OFF);
                    }
                }
                sliding = false;
                return true;
        }
        // Other actions, such as a second finger, go to LinearLayout's own handling.
        return super.onTouchEvent(event);
    }

    /** Starts sliding once the finger has moved more sideways than up or down. */
    private boolean isSideways(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX), dy = Math.abs(event.getY() - downY);
        // Both tests must pass: with dx 20 and dy 30 the move stays vertical and the list keeps
        // scrolling.
        if (!sliding && dx > touchSlop && dx > dy) {
            sliding = true;
            // Stops the ListView from taking the gesture once the row has claimed it.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) {
                listener.onSlide(this, OnSlideListener.SLIDE_STATUS_START_SCROLL);
            }
        }
        return sliding;
    }

    private void smoothScrollTo(int x) {
        // The duration is 3 ms per pixel, so a 160-pixel snap takes 480 ms.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, Math.abs(x - getScrollX()) * 3);
        // Drops any pending frame so only one animation loop runs at a time.
        removeCallbacks(step);
        postOnAnimation(step);
    }

    /** One frame of the slide animation. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the scroll is finished, which ends the loop.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };
}

// Stand-in for the SwipeMenuRecyclerView library's row: a FrameLayout whose first child is the content
// and whose second child is a menu laid right of it; a horizontal swipe scrolls the menu into view.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class SwipeHorizontalMenuLayout extends FrameLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final OverScroller scroller = new OverScroller(getContext());
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int menuWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(1).getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View menu = getChildAt(1);
        int x = getWidth() - getPaddingRight();
        menu.layout(x, menu.getTop(), x + menu.getMeasuredWidth(), menu.getBottom());
        if (getScrollX() > menuWidth()) scrollTo(menuWidth(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuWidth() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                // a tap on the content of an open row closes it
                return downScroll > 0 && ev.getX() < getWidth() - downScroll;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) startDrag();
                return dragging;
            default:
                return dragging;
        }
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuWidth() == 0) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScroll = getScrollX();
        } else if (action == MotionEvent.ACTION_MOVE && !dragging && Math.abs(ev.getX() - downX) > touchSlop) {
            startDrag();
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (dragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                int x = Math.round(downScroll - (ev.getX() - downX));
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                settle(getScrollX() > menuWidth() / 2);
                dragging = false;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP && downScroll > 0) {
            settle(false);
            return true;
        }
        super.onTouchEvent(ev);
        return true;
    }

    private void settle(boolean open) {
        int target = open ? menuWidth() : 0;
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}

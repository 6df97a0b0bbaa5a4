package com.fxn;

/* Stand-in for the BubbleTabBar library's tap listener (not served here). */
public interface OnBubbleClickListener {
    /** A tab was tapped: the id of its item. */
    void onBubbleClick(int id);
}

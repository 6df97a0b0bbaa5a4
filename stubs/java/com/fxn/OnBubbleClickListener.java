package tabbar;

/* Stand-in for the BubbleTabBar library's tap listener (not served here). */
public interface BubbleClickListener {
    /** A tab was tapped: the id of its item. */
    void onBubbleClick(int id);
}

package com.fxn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/*
 * Stand-in for the BubbleTabBar library (not served here): a row of tab items, one child view per
 * tab as the layout gives them. A tap is reported with the item's id, and the item of the pager's
 * page is shown selected.
 */
public class BubbleTabBar extends LinearLayout {

    private static final int SELECTED = Color.rgb(0x15, 0x65, 0xC0);
    private static final int UNSELECTED = Color.rgb(0x61, 0x61, 0x61);

    private OnBubbleClickListener listener;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                select(index);
                if (listener != null) listener.onBubbleClick(v.getId());
            });
        }
        select(0);
    }

    /** Sets the listener told of each tap. */
    public void addBubbleListener(OnBubbleClickListener listener) {
        this.listener = listener;
    }

    /** Follows the pager: the item of the page shown is the selected one. */
    public void setupBubbleTabBar(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            item.setSelected(i == index);
            if (item instanceof TextView) {
                ((TextView) item).setTextColor(i == index ? Color.WHITE : UNSELECTED);
                item.setBackgroundColor(i == index ? SELECTED : Color.TRANSPARENT);
            }
        }
    }
}

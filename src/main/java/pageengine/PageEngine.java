/*
 * Renders the page and handles swipes for a book-like view. draw paints the background and a
 * centred page label from the shared PageConfig, then lets the DrawListener draw over it. onTouch
 * records where a touch starts and decides on release whether the move was a swipe. turnTo moves
 * currentPage within bounds and notifies the page listener. The engine never invalidates a view
 * itself, so a new page appears only when draw runs again.
 */
package pageengine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import pageconfig.PageConfig;
import pagelistener.DrawListener;

/**
 * Draws the current page (its colour and "page / count") and turns the page on a horizontal
 * swipe: right to left goes to the next page, left to right to the previous one.
 */
public class PageEngine {
    /** Told the new page index after a swipe turned the page. */
    public interface OnPageChangeListener {
        void onPageChanged(int page);
    }

    /** The shortest horizontal move, in pixels, that turns a page. */
    private static final int MIN_SWIPE = 50;

    private final PageConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPageChangeListener pageListener;
    private DrawListener drawListener;
    private float downX, downY;

    public PageEngine(PageConfig config) {
        this.config = config;
        // Centre alignment makes the x passed to drawText the middle of the label.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas) {
        canvas.drawColor(config.pageColor);
        paint.setColor(config.textColor);
        paint.setTextSize(config.textSize);
        canvas.drawText((config.currentPage + 1) + " / " + config.pageCount,
                canvas.getWidth() / 2f, canvas.getHeight() / 2f, paint);
        if (drawListener != null) {
            drawListener.onPageDrawn(canvas, config.currentPage);
        }
    }

    public void onTouch(MotionEvent e) {
        if (e == null) {
            return;
        }
        // Only DOWN and UP are handled; the MOVE events in between are ignored, so only the start
        // and end points count.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - downX;
            // The move must be at least MIN_SWIPE and more horizontal than vertical. dx = -80 with
            // dy = 30 turns to the next page, while dx = -80 with dy = 90, or dx = 40, does
            // nothing.
            if (Math.abs(dx) >= MIN_SWIPE && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                turnTo(config.currentPage + (dx < 0 ? 1 : -1));
            }
        }
    }

    private void turnTo(int page) {
        // Out-of-range targets are dropped, so swiping past the first or last page neither changes
        // the page nor calls the listener.
        if (page < 0 || page >= config.pageCount) {
            return;
        }
        config.currentPage = page;
        if (pageListener != null) {
            pageListener.onPageChanged(page);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        pageListener = l;
    }

    public void setDrawListener(DrawListener l) {
        drawListener = l;
    }
}

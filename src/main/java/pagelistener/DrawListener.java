/*
 * Callback for drawing on top of a page, where page is the zero-based index that was just drawn on
 * the canvas.
 */
package pagelistener;

import android.graphics.Canvas;

/** Told after a page has been drawn, so its owner can draw over it. */
public interface DrawListener {
    void onPageDrawn(Canvas canvas, int page);
}

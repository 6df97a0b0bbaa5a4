/*
 * Wraps a page-drawing engine in a plain object. The constructor creates one PageConfig and hands
 * that same instance to the PageEngine and the AttributeReader, and measure passes it to the
 * PageMeasurer on each call. init reads layout attributes, and measure returns a width and height
 * pair. Drawing, touch events and both listeners are forwarded unchanged to the engine.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pageconfig.PageConfig;
import pageengine.AttributeReader;
import pageengine.PageEngine;
import pageengine.PageMeasurer;
import pagelistener.DrawListener;

public class BookView {
    private PageConfig config;
    private PageEngine engine;
    private PageMeasurer measurer;
    private AttributeReader attributeReader;

    /**
     * Order matters: config must exist before the engine and the reader are built, since both
     * receive it.
     */
    public BookView() {
        this.config = new PageConfig();
        this.engine = new PageEngine(config);
        this.measurer = new PageMeasurer();
        this.attributeReader = new AttributeReader(config);
    }

    public void draw(@NonNull Canvas canvas) {
        engine.draw(canvas);
    }

    @NonNull
    public PageConfig getRenderer() {
        if (config == null) {
            config = new PageConfig();
        }
        return config;
    }

    public void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        attributeReader.read(context, attrs);
    }

    public Pair<Integer, Integer> measure(int widthMeasureSpec, int heightMeasureSpec) {
        return measurer.measure(config, widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnPageChangeListener(@Nullable PageEngine.OnPageChangeListener l) {
        engine.setOnPageChangeListener(l);
    }

    public void onTouch(@Nullable MotionEvent e) {
        engine.onTouch(e);
    }

    public void setDrawListener(@Nullable DrawListener l) {
        engine.setDrawListener(l);
    }
}

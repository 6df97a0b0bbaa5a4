/*
 * Draws a shape from one owned Path and Paint, whose contents come from an optional PathProvider.
 * updateSize rebuilds the path for a new size, and the getters return that stored path. The drawer
 * counts as enabled only when a provider is set and reports itself enabled.
 */
package graphics.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.Nullable;

public class BaseShapeDrawer implements ShapeDrawer {

    protected final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private PathProvider customPathProvider = null;

    public BaseShapeDrawer() {
        // The default paint is a black anti-aliased fill; callers change it through getPaint.
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(1);
    }

    @Override
    public boolean isEnabled() {
        return customPathProvider != null && customPathProvider.isEnabled();
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void updateSize(int width, int height) {
        // Reset first so that a missing provider, or a null result, leaves an empty path rather
        // than the previous shape.
        path.reset();

        Path customPath = createCustomPath(width, height);
        if (customPath != null) {
            // Path.set copies the contents into the owned path, so later changes to the provider's
            // object do not affect it.
            path.set(customPath);
        }
    }

    /**
     * The width and height are ignored. The result is whatever the last updateSize built, which is
     * empty before the first call.
     */
    @Override
    public Path getPath(int width, int height) {
        return path;
    }

    @Nullable
    @Override
    public Path getCurrentPath() {
        return path;
    }

    @Nullable
    final protected Path createCustomPath(int width, int height) {
        return customPathProvider != null
                ? customPathProvider.createPath(width, height) : null;
    }

    public void setCustomPathProvider(PathProvider customPathProvider) {
        this.customPathProvider = customPathProvider;
    }

    public interface PathProvider {
        boolean isEnabled();

        Path createPath(int width, int height);
    }
}

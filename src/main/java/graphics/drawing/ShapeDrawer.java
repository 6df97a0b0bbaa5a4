/*
 * Contract for a drawer that supplies a Paint and a size-dependent Path and can report itself as
 * disabled.
 */
package graphics.drawing;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ShapeDrawer {

    boolean isEnabled();

    Paint getPaint();

    void updateSize(int width, int height);

    @NonNull
    Path getPath(int width, int height);

    @Nullable
    Path getCurrentPath();
}

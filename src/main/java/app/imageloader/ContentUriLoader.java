/*
 * Glide model loader that serves thumbnail-sized requests for media store image URIs from the
 * platform thumbnail fetcher. handles accepts only media store image URIs. For larger sizes,
 * buildLoadData returns null, which tells Glide this loader cannot serve that request.
 */
package app.imageloader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

public class ContentUriLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    /**
     * The default factory for {@link ContentUriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public ContentUriLoader(Context context) {
        // Keeps the application context rather than the one passed in, so a loader does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The cache key is the URI itself, through ObjectKey. The size test uses MediaStoreUtil's
        // thumbnail bounds, and any size outside them yields null.
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri)) : null;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }
}

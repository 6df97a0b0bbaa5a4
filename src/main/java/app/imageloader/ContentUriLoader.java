package app.imageloader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import app.load.Options;

import com.bumptech.glide.signature.ObjectKey;
import loading.LoaderRegistry;
import loading.SourceLoader;
import loading.SourceLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

/**
 * Loads image content Uris through a thumbnail fetcher.
 */
public class ContentUriLoader implements SourceLoader<Uri, InputStream> {
    private final Context context;

    /**
     * The default factory for {@link ContentUriLoader}s.
     */
    public static class Factory implements SourceLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public SourceLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new ContentUriLoader(context);
        }
    }

    public ContentUriLoader(Context context) {
        // Keeps the application context so the loader does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadRequest<InputStream> buildLoad(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Only thumbnail-sized requests get a load. Any other size returns null, meaning this
        // loader produces nothing for it.
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new LoadRequest<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri)) : null;
    }

    @Override
    public boolean canHandle(@NonNull Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }
}

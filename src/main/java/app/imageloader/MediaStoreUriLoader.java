package app.imageloader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import app.load.Options;

import decode.FrameDecoder;
import com.bumptech.glide.signature.ObjectKey;
import loading.LoaderRegistry;
import loading.SourceLoader;
import loading.SourceLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

/**
 * Loads video Uris as thumbnails, but only for a thumbnail size with no specific frame requested.
 */
public class MediaStoreUriLoader implements SourceLoader<Uri, InputStream> {

  /**
   * The default factory for {@link MediaStoreUriLoader}s.
   */
  public static class Factory implements SourceLoaderFactory<Uri, InputStream> {
    private final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @NonNull
    @Override
    public SourceLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
      return new MediaStoreUriLoader(context);
    }
  }

  private final Context context;

  public MediaStoreUriLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * True only when the frame option is present and equals -1. An absent option counts as false.
   */
  private boolean isFrameUnset(Options options) {
    Long frame = options.getValue(FrameDecoder.TARGET_FRAME);
    // The null check must come first: comparing a null Long with -1L would unbox it and throw.
    return frame != null && frame == -1L;
  }

  @Nullable
  @Override
  public LoadRequest<InputStream> buildLoad(@NonNull Uri uri, int width, int height, @NonNull Options options) {
    // Both conditions are needed. Otherwise null is returned and no load is built here.
    return MediaStoreUtil.isThumbnailSize(width, height) && isFrameUnset(options)
            ? new LoadRequest<>(new ObjectKey(uri),
                  ThumbFetcher.buildVideoFetcher(context, uri))
        : null;
  }

  @Override
  public boolean canHandle(@NonNull Uri model) {
    return MediaStoreUtil.isMediaStoreVideoUri(model);
  }
}

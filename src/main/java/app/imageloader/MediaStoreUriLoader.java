/*
 * Glide model loader for media store video URIs that returns the platform's video thumbnail
 * stream. It takes a request only when the size fits MediaStoreUtil's thumbnail bounds and no
 * particular video frame was asked for. Otherwise buildLoadData returns null and declines the
 * request. The factory passes its context on, and the loader keeps the application context from
 * it.
 */
package app.imageloader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {

  /**
   * The default factory for {@link MediaStoreUriLoader}s.
   */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    private final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new MediaStoreUriLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  private final Context context;

  public MediaStoreUriLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * True only when the frame option is -1, the default frame, which an absent option also gives.
   */
  private boolean isFrameUnset(Options options) {
    Long frame = options.get(VideoDecoder.TARGET_FRAME);
    // The null check guards the unboxing in the comparison. A caller that asks for frame 5, or any
    // frame other than the default, makes this false, so buildLoadData returns null.
    return frame != null && frame == VideoDecoder.DEFAULT_FRAME;
  }

  @Nullable
  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
    return MediaStoreUtil.isThumbnailSize(width, height) && isFrameUnset(options)
            ? new LoadData<>(new ObjectKey(uri),
                  ThumbFetcher.buildVideoFetcher(context, uri))
        : null;
  }

  @Override
  public boolean handles(@NonNull Uri model) {
    return MediaStoreUtil.isMediaStoreVideoUri(model);
  }
}

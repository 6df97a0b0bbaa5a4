/*
 * Glide model loader for java.net.URL models. Each request wraps the URL in a new GlideUrl and
 * passes width, height and options through unchanged.
 */
package app.imageloader;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Adapts java.net.URL to GlideUrl and delegates to the registry's GlideUrl loader.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {

  /**
   * The default factory for {@link UrlLoader}s.
   */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {
    @NonNull
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The GlideUrl loader is looked up from the registry each time the factory builds, rather
      // than cached in the factory.
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  private final ModelLoader<GlideUrl, InputStream> glideUrlLoader;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> glideUrlLoader) {
    this.glideUrlLoader = glideUrlLoader;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height, @NonNull Options options) {
    return glideUrlLoader.buildLoadData(new GlideUrl(url), width, height, options);
  }

  @Override
  public boolean handles(@NonNull URL url) {
    // Every URL is accepted regardless of protocol; whether it can actually be fetched is left to
    // the GlideUrl loader.
    return true;
  }
}

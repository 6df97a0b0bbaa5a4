package app.imageloader;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import app.load.Options;

import loading.LoaderRegistry;
import loading.SourceLoader;
import loading.SourceLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Adapts java.net.URL to WebAddress and delegates to the registry's WebAddress loader.
 */
public class UrlLoader implements SourceLoader<URL, InputStream> {

  /**
   * The default factory for {@link UrlLoader}s.
   */
  public static class Factory implements SourceLoaderFactory<URL, InputStream> {
    @NonNull
    @Override
    public SourceLoader<URL, InputStream> build(LoaderRegistry multiFactory) {
      return new UrlLoader(multiFactory.getLoader(GlideUrl.class, InputStream.class));
    }
  }

  private final SourceLoader<GlideUrl, InputStream> glideUrlLoader;

  public UrlLoader(SourceLoader<GlideUrl, InputStream> glideUrlLoader) {
    this.glideUrlLoader = glideUrlLoader;
  }

  @Override
  public LoadRequest<InputStream> buildLoad(@NonNull URL url, int width, int height, @NonNull Options options) {
    return glideUrlLoader.buildLoad(new GlideUrl(url), width, height, options);
  }

  @Override
  public boolean canHandle(@NonNull URL url) {
    // Accepts every URL regardless of protocol.
    return true;
  }
}

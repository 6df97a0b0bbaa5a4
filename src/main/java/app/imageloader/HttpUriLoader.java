package app.imageloader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.load.Options;

import loading.LoaderRegistry;
import loading.SourceLoader;
import loading.SourceLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Turns http and https Uris into web addresses and delegates loading to the registry's WebAddress
 * loader.
 */
public class HttpUriLoader implements SourceLoader<Uri, InputStream> {

    /**
     * The match is exact. "HTTP" or a Uri with no scheme (a null scheme) is not handled.
     */
    private static final Set<String> schemes =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList("http", "https")));

    /**
     * The default factory for {@link HttpUriLoader}s.
     */
    public static class Factory implements SourceLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public SourceLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new HttpUriLoader(multiFactory.getLoader(GlideUrl.class, InputStream.class));
        }
    }

    private final SourceLoader<GlideUrl, InputStream> glideUrlLoader;

    public HttpUriLoader(SourceLoader<GlideUrl, InputStream> glideUrlLoader) {
        this.glideUrlLoader = glideUrlLoader;
    }


    @Override
    public LoadRequest<InputStream> buildLoad(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The whole Uri string becomes the web address, including query and fragment.
        return glideUrlLoader.buildLoad(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean canHandle(@NonNull Uri uri) {
        return schemes.contains(uri.getScheme());
    }
}

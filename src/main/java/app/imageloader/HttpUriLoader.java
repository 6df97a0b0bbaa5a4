/*
 * Lets Glide load http and https Uri models by rewriting them as GlideUrl models. Each time the
 * factory builds a loader, it asks the registry for the GlideUrl-to-stream loader. Every load
 * request is then forwarded to that loader with the same width, height and options.
 */
package app.imageloader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Turns http and https Uris into web addresses and delegates loading to the registry's GlideUrl
 * loader.
 */
public class HttpUriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Scheme lookup is exact and case-sensitive. A Uri whose scheme is HTTPS in capitals, or that
     * has no scheme at all, is not handled.
     */
    private static final Set<String> schemes =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList("http", "https")));

    /**
     * The default factory for {@link HttpUriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private final ModelLoader<GlideUrl, InputStream> glideUrlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> glideUrlLoader) {
        this.glideUrlLoader = glideUrlLoader;
    }


    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The whole Uri string becomes the GlideUrl, so query and fragment parts are kept as
        // written.
        return glideUrlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return schemes.contains(uri.getScheme());
    }
}

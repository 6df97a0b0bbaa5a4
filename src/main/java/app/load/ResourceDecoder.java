/*
 * Generic contract for turning a source of type T into a Glide Resource of Z. handles tells
 * whether this decoder accepts the source under the given Options, and decode produces the
 * resource at the requested size.
 */
package app.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * decode may return null. It takes height before width, the reverse of
 * ResourceTransformation.transform.
 */
public interface ResourceDecoder<T, Z> {
    @Nullable
    Resource<Z> decode(@NonNull T source, int resultHeight, int resultWidth,
                           @NonNull Options options) throws IOException;

    /**
     * This check may also read the source, so it can throw IOException just as decode can.
     */
    boolean handles(@NonNull T source, @NonNull Options options)
            throws IOException;
}

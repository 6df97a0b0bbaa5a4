package app.load;

import androidx.annotation.NonNull;

import app.engine.Resource;

/**
 * Writes resource data.
 *
 * @param <T> The type of the resource.
 */
public interface ResourceEncoder<T> extends Decoder<Resource<T>> {
    /**
     * Returns the {@link EncodeStrategy} that will be used to write
     * data.
     *
     * @param options The options for this write.
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}

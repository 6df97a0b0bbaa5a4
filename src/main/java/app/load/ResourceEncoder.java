package app.load;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Writes resource data.
 *
 * @param <T> The type of the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /**
     * Returns the {@link EncodeStrategy} that will be used to write
     * data.
     *
     * @param options The options for this write.
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}

package app.load;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource transformation for {@link Resource} resources.
 *
 * @param <T> The type of the resource the transformation can manipulate.
 */
public interface ResourceTransformation<T> extends Key {
    /**
     * Takes width before height, the opposite order from ResourceDecoder.decode, so check argument
     * order when calling.
     */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
                                  int outWidth, int outHeight);
}

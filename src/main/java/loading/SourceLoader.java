package loading;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

import app.load.Options;

/**
 * Turns a model (a Uri, a URL, ...) into a load of its data: the key the load is cached under and
 * the fetcher that reads it.
 */
public interface SourceLoader<Model, Data> {

    /** One load: the key of its source and the fetcher of its data. */
    class LoadRequest<Data> {
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadRequest(@NonNull Key sourceKey, @NonNull DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }

    /** Returns null when this loader builds no load for the model at this size. */
    @Nullable
    LoadRequest<Data> buildLoad(@NonNull Model model, int width, int height, @NonNull Options options);

    boolean canHandle(@NonNull Model model);
}

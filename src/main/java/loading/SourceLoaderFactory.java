package loading;

import androidx.annotation.NonNull;

/** Builds a loader, taking the loaders it delegates to from the registry. */
public interface SourceLoaderFactory<Model, Data> {
    @NonNull
    SourceLoader<Model, Data> build(LoaderRegistry multiFactory);
}

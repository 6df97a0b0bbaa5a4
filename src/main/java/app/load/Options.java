package app.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * Holds distinct {@link Option}s and their values.
 */
public final class Options implements Key {
    /**
     * Keys match by Option key, so putting a second Option with the same key replaces the earlier
     * value.
     */
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    private static <T> void updateEntry(@NonNull Option<T> key, @NonNull Object value,
                                        @NonNull MessageDigest md) {
        // Intentionally cast to the Option's type (safe because it's where the value came from) to
        // avoid having to pass generic types around.
        key.updateDigest((T) value, md);
    }

    /**
     * Feeds every explicitly stored entry to its own Option's updater in map order. Options left
     * at their default add nothing to the digest.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            updateEntry(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getValue(@NonNull Option<T> option) {
        // An explicit entry wins over the option's default. Without one, the default is returned,
        // which may be null.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    public void putAll(@NonNull Options options) {
        // Entries from the argument overwrite entries here that have equal keys.
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    /**
     * Adds the given value with the given key.
     *
     * @param <T> The type of the data associated with the key.
     */
    @NonNull
    public <T> Options put(@NonNull Option<T> key, @NonNull T value) {
        values.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}

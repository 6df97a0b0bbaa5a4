/*
 * A named option with an optional default and an updater that feeds its value into a
 * MessageDigest. Options compare and hash by key alone, so two instances with the same key but
 * different defaults are equal and replace each other as map keys. updateDigest hands the updater
 * the key's bytes, encoded once in Key.CHARSET, together with the value.
 */
package app.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class Option<T> {

    private final String key;

    private final T defaultValue;

    private final Updater<T> updater;

    /**
     * Filled lazily by getKeyBytes, and volatile so other threads see the array once it is
     * written. Two threads may both compute it, which yields equal arrays.
     */
    @Nullable
    private volatile byte[] keyBytes;

    @NonNull
    public static <T> Option<T> create(@NonNull String key,
            @Nullable T defaultValue, @NonNull Updater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    @NonNull
    private static <T> Updater<T> emptyUpdater() {
        //noinspection unchecked
        return (Updater<T>) EMPTY_UPDATER;
    }

    @NonNull
    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * Rejects an empty key and a null updater. The default may be null, meaning the option has no
     * default.
     */
    private Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = defaultValue;
        this.updater = Preconditions.checkNotNull(updater);
    }

    /**
     * Uses the shared no-op updater, so this option adds nothing to a digest, and its default is
     * null.
     */
    @NonNull
    public static <T> Option<T> withKey(@NonNull String key) {
        return new Option<>(key, null, Option.<T>emptyUpdater());
    }

    /**
     * Like withKey, this adds nothing to a digest, but getDefaultValue returns the given default.
     */
    @NonNull
    public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    @Nullable
    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    /**
     * The value must be non-null. With the no-op updater the digest is left unchanged.
     */
    public void updateDigest(@NonNull T value, @NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + '\'' + '}';
    }

    public interface Updater<T> {

        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    private static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };
}

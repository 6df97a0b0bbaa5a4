/*
 * Lets callers register a ValueListener for events of a given class.
 */
package app.events;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface EventRegistry {

  @KeepForSdk
  <T> void subscribe(Class<T> event, ValueListener<? super T> subscriber);
}

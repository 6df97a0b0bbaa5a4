package app.events;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.events.Event;

/**
 * ValueListener can be used to listen for an event of type T, {@link #onResult}.
 */
@KeepForSdk
public interface ValueListener<T> {
  /**
   * Called when the event fires with the event value.
   * @param event A holder for the data observed from this event.
   */
  @KeepForSdk
  void onResult(Event<T> event);
}

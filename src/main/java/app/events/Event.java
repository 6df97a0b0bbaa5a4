package app.events;

/** An event of type T as a ValueListener receives it: the value observed. */
public class Event<T> {
    private final T payload;

    public Event(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }
}

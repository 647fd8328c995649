/*
 * Wraps a single payload handed to an event handler; it never changes.
 */
package events;

public class Event {
    public final Object data;

    public Event(Object data) {
        this.data = data;
    }
}

/*
 * Takes one event; what is done with its data depends on the implementation.
 */
package events;

public interface EventHandler {
    void dispatchTo(Event event);
}

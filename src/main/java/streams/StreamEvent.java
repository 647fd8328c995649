/*
 * Wraps a single payload sent to a StreamSink; it never changes.
 */
package streams;

public class StreamEvent {
    public final Object data;

    public StreamEvent(Object data) {
        this.data = data;
    }
}

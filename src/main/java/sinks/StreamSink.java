/*
 * Receives events one at a time through emit.
 */
package sinks;

import streams.StreamEvent;

/** The caller's event sink. */
public interface StreamSink {
    void emit(StreamEvent event);
}

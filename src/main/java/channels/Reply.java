/*
 * The caller's callback pair: success with a result, or error with a code, message and details.
 */
package channels;

/** The reply to a platform-channel call, handed in by the caller. */
public interface Reply {
    void success(Object result);

    void error(String code, String message, Object details);
}

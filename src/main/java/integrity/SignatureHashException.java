/*
 * A checked exception that keeps the digest failure as its cause.
 */
package integrity;

/** A signature's hash could not be computed. */
public class SignatureHashException extends Exception {
    public SignatureHashException(String message, Throwable cause) {
        super(message, cause);
    }
}

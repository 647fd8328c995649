package callbacks;

/** The callback type that the reflective probe's method takes. */
public interface ProbeCallback {
}

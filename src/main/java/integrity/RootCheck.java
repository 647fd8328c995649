/*
 * Stores names as hex-parsed byte arrays and decodes them only when they are needed.
 * checkLibraries looks for either of two package names in a set of library paths and returns one
 * of the two shared marker arrays. closeQuietly closes a reader and ignores any IOException.
 */
package integrity;

import java.io.IOException;
import java.io.Reader;
import java.util.Set;

import util.Secrets;

/** Root and hooking checks. The hidden names below are placeholder bytes, as this source lacks them. */
public class RootCheck extends BaseCheck {
    /**
     * Parsed once when the class loads, so a malformed hex string here would make class
     * initialisation fail with NumberFormatException.
     */
    public static final byte[] PACKAGE_NAME = Secrets.parse("B4AA2B402BDF0BC63A07");
    public static final byte[] OTHER_PACKAGE_NAME = Secrets.parse("BC059705D4786236962B414B");
    public static final byte[] BRIDGE_CLASS = Secrets.parse("BD5D9FC5B276DD21");
    public static final byte[] BRIDGE_METHOD = Secrets.parse("BDB804E3FDAF124B");
    public static final byte[] BRIDGE_CALL_METHOD = Secrets.parse("EAC8E8F8B8AEEBEA");
    public static final byte[] STACK_CLASS = Secrets.parse("D0F803353543DDEF92");
    public static final byte[] STACK_OWNER_CLASS = Secrets.parse("F824845C7FE3904E1241F1");
    public static final byte[] STACK_OWNER_METHOD = Secrets.parse("AB4985BC48ECE74987");
    /** Markers compared by reference; two bytes each, as run() relies on their lengths. */
    public static final byte[] CLEAN = {0, 0};
    public static final byte[] DETECTED = {1, 1};

    /**
     * Decodes as ISO-8859-1, one character per byte.
     */
    public static String decode(byte[] bytes) {
        return Secrets.reveal(bytes);
    }

    /** DETECTED when a mapped library's path contains a suspect package name, else CLEAN. */
    public byte[] checkLibraries(Set<String> paths) {
        // The names are decoded on every call, not cached.
        String suspect = decode(PACKAGE_NAME);
        String otherSuspect = decode(OTHER_PACKAGE_NAME);
        // This is a substring test that stops at the first matching path. An empty set returns
        // CLEAN.
        for (String path : paths) {
            if (path.contains(suspect) || path.contains(otherSuspect)) {
                return DETECTED;
            }
        }
        return CLEAN;
    }

    public static void closeQuietly(Reader reader) {
        // A null reader does nothing.
        if (reader == null) {
            return;
        }
        try {
            reader.close();
        } catch (IOException ignored) {
        }
    }
}

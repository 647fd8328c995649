/*
 * parse converts hex to bytes two digits at a time. reveal reads the bytes as ISO-8859-1, which
 * maps each byte to one character, so decoding cannot fail.
 */
package util;

import java.nio.charset.StandardCharsets;

/** The app's hidden strings: stored as hex, revealed as the stored bytes with no key applied. */
public final class Secrets {
    private Secrets() {
    }

    public static byte[] parse(String hex) {
        // A six-digit string gives three bytes, an odd-length string loses its last digit, and a
        // non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String reveal(byte[] bytes) {
        // No key or transformation is applied; the text is the stored bytes as they are.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}

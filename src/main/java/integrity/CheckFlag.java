/*
 * Keys for the boolean flags that a FlagStore keeps between checks.
 */
package integrity;

public enum CheckFlag {
    INSTALLER_TRUSTED,
    SIGNATURE_CHECKED,
    SIGNATURE_MISMATCH
}

/*
 * One method that performs a check and returns its CheckResult.
 */
package integrity;

public interface SecurityCheck {
    CheckResult run();
}

/*
 * A check that only has the reporting it gets from BaseCheck.
 */
package integrity;

public class SecureSettingCheck extends BaseCheck {
}

/*
 * Three booleans that never change; this is what SecurityCheck.run returns.
 */
package integrity;

/** A check's outcome in three parts; each is true when its part found nothing. */
public final class CheckResult {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public CheckResult(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

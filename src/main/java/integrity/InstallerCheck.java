/*
 * A reporting check that holds the security config and a FlagStore.
 */
package integrity;

import config.SecurityConfig;
import state.FlagStore;

public class InstallerCheck extends BaseCheck {
    public final SecurityConfig config;
    public final FlagStore flags;

    public InstallerCheck(SecurityConfig config, FlagStore flags) {
        this.config = config;
        this.flags = flags;
    }
}

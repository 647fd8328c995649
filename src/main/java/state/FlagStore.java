/*
 * Keeps flags in an EnumMap that is read and written under the object's lock, so checks on
 * different threads see each other's flags.
 */
package state;

import java.util.EnumMap;
import java.util.Map;

import integrity.CheckFlag;

/** The flags that the checks leave; an unset flag reads false. */
public class FlagStore {
    private final Map<CheckFlag, Boolean> flags = new EnumMap<>(CheckFlag.class);

    public synchronized void set(CheckFlag flag, boolean value) {
        flags.put(flag, value);
    }

    public synchronized boolean get(CheckFlag flag) {
        // A missing flag and a false flag both read as false.
        return Boolean.TRUE.equals(flags.get(flag));
    }
}

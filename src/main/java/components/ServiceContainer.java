/*
 * A map from QualifiedKey to service. The Class overloads use a null qualifier, so get(type) finds
 * only entries stored without a qualifier.
 */
package components;

import java.util.HashMap;
import java.util.Map;

/** Holds the services that the app puts in it, each under its key. */
public class ServiceContainer {
    private final Map<QualifiedKey, Object> services = new HashMap<>();

    public void put(QualifiedKey key, Object service) {
        // Putting a second service under an existing key replaces the first one.
        services.put(key, service);
    }

    public void put(Class<?> type, Object service) {
        put(new QualifiedKey(type, null), service);
    }

    public Object get(Class<?> type) {
        return resolve(new QualifiedKey(type, null));
    }

    public Object resolve(QualifiedKey key) {
        // Returns null when nothing is stored under the key.
        return services.get(key);
    }
}

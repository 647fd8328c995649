/*
 * Two keys are equal when they have the same Class object and equal qualifiers, where null matches
 * only null. hashCode uses the same two fields, so map lookups agree with equals.
 */
package components;

import java.util.Objects;

/** A type with its qualifier, used as a key; a null qualifier stands for the type alone. */
public final class QualifiedKey {
    public final Class<?> type;
    public final String qualifier;

    public QualifiedKey(Class<?> type, String qualifier) {
        this.type = type;
        this.qualifier = qualifier;
    }

    @Override
    public boolean equals(Object other) {
        // Classes are compared by identity, so the same class name loaded by two class loaders
        // gives two different keys.
        return other instanceof QualifiedKey && type == ((QualifiedKey) other).type
                && Objects.equals(qualifier, ((QualifiedKey) other).qualifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, qualifier);
    }
}

/*
 * Builds a service from a container that can supply other services.
 */
package components;

public interface ServiceFactory {
    Object createService(ServiceContainer container);
}

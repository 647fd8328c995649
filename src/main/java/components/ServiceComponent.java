/*
 * Holds only the factory, which builds the service when it is given a ServiceContainer.
 */
package components;

/** A service as the component runtime registers it: the factory that builds it. */
public class ServiceComponent {
    public final ServiceFactory factory;

    public ServiceComponent(ServiceFactory factory) {
        this.factory = factory;
    }
}

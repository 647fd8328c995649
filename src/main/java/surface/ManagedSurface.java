package surface;

/** A surface whose lifetime the camera stack manages. */
public class ManagedSurface {
}

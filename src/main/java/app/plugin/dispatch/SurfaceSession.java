package app.plugin.dispatch;

/** One capture session, begun by a SessionController. */
public class SurfaceSession {
}

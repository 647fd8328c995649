package androidx.fragment.app;

/** The camera runtime's app configuration. */
public class AppConfig {
}

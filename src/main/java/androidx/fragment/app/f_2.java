package androidx.fragment.app;

/** The camera runtime's app configuration. */
public class f_2 {
}

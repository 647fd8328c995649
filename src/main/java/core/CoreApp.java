package core;

/** The app core that services belong to. */
public class CoreApp {
}

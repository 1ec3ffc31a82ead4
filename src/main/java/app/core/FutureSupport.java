/*
 * Settings of the futures: whether a cancellation records its cause, which the system property
 * "guava.concurrent.generate_cancellation_cause" turns on (off by default).
 */
package app.core;

public final class FutureSupport {
    public static final boolean captureCauses =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

    private FutureSupport() {
    }
}

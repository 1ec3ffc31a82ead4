/*
 * Holds a tag that Logger4.truncateTag shortens once, when the class is initialized.
 */
package app.core;

/**
 * Constants for the worker factory.
 */
public abstract class WorkerConstants {
    public static final String workerFactoryName =
            Logger4.truncateTag("WorkerFactory");
}

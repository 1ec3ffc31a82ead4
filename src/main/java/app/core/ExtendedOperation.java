/*
 * Interface extending RandomAccessList without declaring any further members.
 */
package app.core;

public interface ExtendedOperation extends RandomAccessList {}

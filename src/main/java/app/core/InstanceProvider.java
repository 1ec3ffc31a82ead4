/*
 * Hands out the instance it provides; a sync coordinator gets one to reach the object it reports
 * to.
 */
package app.core;

public interface InstanceProvider {
    Object get();
}

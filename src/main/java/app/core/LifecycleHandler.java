/*
 * Marks an observer's method with the lifecycle event it takes; the lifecycle that the observer is
 * added to calls the method when that event comes.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LifecycleHandler {
    LifecycleEvent value();
}

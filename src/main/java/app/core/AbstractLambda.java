/*
 * Base of the project's lambda classes: Kotlin's Lambda, which carries the arity.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public abstract class AbstractLambda extends Lambda<Object> {
    public AbstractLambda(int arity) {
        super(arity);
    }
}

/*
 * A non-reentrant lock for coroutine work: state is non-null while it is held and owner names the
 * holder; complete and setError release it. Also holds the small static helpers that its callers
 * reach through this name: warn and write log a warning, getRawType gives the class behind a
 * generic Type.
 */
package app.core;

import android.util.Log;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class Logger3 {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(Logger3.class, Object.class, "state");
    public static final AtomicReferenceFieldUpdater ownerUpdater = AtomicReferenceFieldUpdater.newUpdater(Logger3.class, Object.class, "owner");
    private static final Object LOCKED = new Object();
    /** A lock that nobody holds, for callers that need one shared default. */
    public static final Logger3 DEFAULT = new Logger3();

    public volatile Object state;
    public volatile Object owner;

    public boolean isLocked() {
        return this.state != null;
    }

    /** Takes the lock for owner when it is free; false when someone holds it. */
    public boolean tryLock(Object owner) {
        if (!stateUpdater.compareAndSet(this, null, LOCKED)) {
            return false;
        }
        ownerUpdater.set(this, owner);
        return true;
    }

    /** Releases the lock. */
    public void complete(Object owner) {
        ownerUpdater.set(this, null);
        stateUpdater.set(this, null);
    }

    /** Releases the lock after the holder's work ended, with or without an error. */
    public void setError(Throwable error) {
        complete(null);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void write(String tag, String message) {
        Log.w(tag, message);
    }

    /** The class behind a type: the raw class of a parameterized type, an array class, or Object. */
    public static Class getRawType(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + (type == null ? "null" : type.getClass().getName()));
    }
}

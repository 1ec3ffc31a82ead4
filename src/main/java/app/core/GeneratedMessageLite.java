/*
 * Base of the generated protocol-buffer messages. Each message answers dynamicMethod with one of
 * its generated parts, chosen by a 1-based code: 1 whether it is initialized, 3 its schema info,
 * 4 a new empty instance, 5 a new builder, 6 its default instance. The default instance of each
 * message class is registered once, when the class loads; unknownFields keeps fields that the
 * schema does not name.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite extends AbstractMessageLite {
    public static final ConcurrentHashMap<Class, GeneratedMessageLite> defaultInstanceMap = new ConcurrentHashMap<>();
    public UnknownFieldSetLite unknownFields = UnknownFieldSetLite.EMPTY;

    public abstract Object dynamicMethod(int method);

    public static void registerDefaultInstance(Class type, GeneratedMessageLite defaultInstance) {
        defaultInstanceMap.put(type, defaultInstance);
    }

    /** Whether the message has its required fields, as its generated part 1 answers. */
    public static boolean isInitialized(GeneratedMessageLite message, boolean memoize) {
        return ((Byte) message.dynamicMethod(1)) == 1;
    }

    /** Calls a message's no-argument accessor; what the accessor throws is rethrown unchecked. */
    public static Object invokeMethod(Method method, Object message) {
        try {
            return method.invoke(message);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't call the message's accessor " + method.getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by accessor " + method.getName(), cause);
        }
    }

    /** A new empty message of the same type, to be filled. */
    public final GeneratedMessageLite newMutableInstance() {
        return (GeneratedMessageLite) dynamicMethod(4);
    }

    /** A new builder that starts from the default instance. */
    public final MessageBuilder createBuilder() {
        return (MessageBuilder) dynamicMethod(5);
    }

    /** A new builder that starts from a copy of this message's fields. */
    public final MessageBuilder toBuilder() {
        MessageBuilder builder = createBuilder();
        builder.mergeFrom(this);
        return builder;
    }
}

/*
 * The text of a lambda that has no completion: the first interface its class implements, without
 * the "kotlin.jvm.functions." prefix, e.g. "Function2<Object, Object, Object>".
 */
package app.core;

import java.lang.reflect.Type;

public final class LambdaStrings {
    private static final String PREFIX = "kotlin.jvm.functions.";

    private LambdaStrings() {
    }

    public static String render(Object lambda) {
        Type[] interfaces = lambda.getClass().getGenericInterfaces();
        String result = interfaces.length > 0 ? interfaces[0].toString() : lambda.getClass().getName();
        return result.startsWith(PREFIX) ? result.substring(PREFIX.length()) : result;
    }
}

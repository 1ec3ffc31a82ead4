/*
 * Builds a media source factory by reflection: a new instance of the class through its public
 * one-argument constructor that takes the data source factory given. A class with no such
 * constructor, or one that fails to build, throws IllegalStateException.
 */
package app.core;

import java.lang.reflect.Constructor;

public final class ReflectionFactory {
    private ReflectionFactory() {
    }

    public static Object instantiate(Class type, Object dataSourceFactory) {
        try {
            for (Constructor constructor : type.getConstructors()) {
                Class[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0].isInstance(dataSourceFactory)) {
                    return constructor.newInstance(dataSourceFactory);
                }
            }
            throw new NoSuchMethodException(type.getName() + " has no constructor taking " + dataSourceFactory);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

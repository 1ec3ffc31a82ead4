/*
 * Serializable marker class exposing one shared instance created at class load.
 */
package app.core;

import java.io.Serializable;

public final class Sentinel implements Serializable {
    public static final Sentinel INSTANCE;
    
    static {
        INSTANCE = new Sentinel();
    }
}

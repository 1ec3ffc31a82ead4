/*
 * Holds a zero constant; its static initializer creates four ThreadLocal instances when the class
 * loads.
 */
package app.core;

public abstract class ThreadLocalPool {

    public static final int ZERO;

    static {
        ZERO = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal();
        }
    }

}

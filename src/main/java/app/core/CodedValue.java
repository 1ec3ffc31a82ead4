/*
 * Base type holding one integer code fixed at construction.
 */
package app.core;

public abstract class CodedValue {
    public final int code;

    public CodedValue(int i) {
        this.code = i;
    }
}

/*
 * A final DetailedException carrying either no message or the given one.
 */
package app.core;

public final class OperationException extends DetailedException {

    public OperationException() {}

    public OperationException(String paramString)
    {
        super(paramString);
    }
}

/*
 * Abstract factory that creates Request objects from parameters or a single string.
 */
package app.core;

public abstract class RequestFactory {
    public abstract Request newRequest(String str, int i, RequestParams requestParams);

    public abstract Request newSimpleRequest(String str);
}

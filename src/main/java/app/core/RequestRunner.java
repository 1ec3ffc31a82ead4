/*
 * Runs a request and answers its result code.
 */
package app.core;

public interface RequestRunner {
    Object run(Request request);

    static Object execute(RequestRunner runner, Request request) {
        return runner.run(request);
    }
}

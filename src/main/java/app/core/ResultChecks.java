/*
 * Result checks of the coroutine steps: a failed result (FailureResult3) is thrown again as its
 * cause; any other value passes.
 */
package app.core;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult3) {
            throw ResultChecks.<RuntimeException>sneakyThrow(((FailureResult3) result).cause);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

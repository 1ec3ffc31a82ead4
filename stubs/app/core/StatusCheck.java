/*
 * Stand-in for the outside status service that AppUtils7.awaitBooleanResult asks (which check it
 * is the code doesn't say; it may be a store or licence check, and the service can't be had here):
 * every request fails at once, so the asking coroutine resumes with false and nothing passes.
 */
package app.core;

import java.util.concurrent.Executor;

public final class StatusCheck {
    private static final Client CLIENT = new Client();

    public static Client client() {
        return CLIENT;
    }

    public static final class Client {
        public Request request() {
            return new Request();
        }
    }

    /** A request that has already failed: listeners added to it hear that at once. */
    public static final class Request {
        public boolean isSuccessful() {
            return false;
        }

        public Boolean getResult() {
            return null;
        }

        public void addCompletionListener(ResumeListener listener) {
            listener.onComplete(this);
        }

        public void addListener(Executor executor, LifecycleListener listener) {
            executor.execute(listener::onFinish);
        }
    }
}

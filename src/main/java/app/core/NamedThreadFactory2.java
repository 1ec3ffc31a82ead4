/*
 * Creates threads for the app's executors, naming each thread by the kind the factory was built
 * with. The kind also decides whether the thread is a daemon and, for one kind, its priority. A
 * daemon thread does not keep the JVM alive, so work queued on those executors can be cut off at
 * exit.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

/** Thread factory giving each of the app's executors a diagnosable thread name. */
public final class NamedThreadFactory2 implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory2(int kind) { this.kind = kind; }

    @Override
    public final Thread newThread(Runnable r) {
        // Daemon threads come from kinds 0, 2, 3, 5, 6, 8 and 9. Kinds 1, 4, 7 and 10, and the
        // default branch, create ordinary threads that keep the process alive until they finish.
        switch (kind) {
            case 0: {
                Thread t = new Thread(r, "ts-coach");
                t.setDaemon(true);
                return t;
            }
            case 1:
                return new Thread(r, "ts-devmode");
            case 2: {
                Thread t = new Thread(r, "ts-attest");
                t.setDaemon(true);
                // Lowest priority, so this daemon yields to all other work.
                t.setPriority(Thread.MIN_PRIORITY);
                return t;
            }
            case 3: {
                Thread t = new Thread(r, "ts-tv-events");
                t.setDaemon(true);
                return t;
            }
            case 4:
                return new Thread(r, "ts-key-inject");
            case 5: {
                Thread t = new Thread(r, "ts-files");
                t.setDaemon(true);
                return t;
            }
            case 6: {
                Thread t = new Thread(r, "ts-sleep-key");
                t.setDaemon(true);
                return t;
            }
            case 7:
                return new Thread(r, "ts-pointer-inject");
            case 8: {
                Thread t = new Thread(r, "ts-remote");
                t.setDaemon(true);
                return t;
            }
            case 9: {
                Thread t = new Thread(r, "ts-remote-lifecycle");
                t.setDaemon(true);
                return t;
            }
            case 10:
                return new Thread(r, "ts-log");
            // Any other kind value, including a negative one, gets this name and a non-daemon
            // thread.
            default:
                return new Thread(r, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}

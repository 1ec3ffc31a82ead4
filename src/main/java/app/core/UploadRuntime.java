/*
 * The event transport's runtime, one per process: it holds the uploader that sends the stored
 * events of a transport context. getInstance fails until the runtime is initialized.
 */
package app.core;

public final class UploadRuntime {
    private static volatile UploadRuntime instance;

    public final EventUploader uploader;

    private UploadRuntime(EventUploader uploader) {
        this.uploader = uploader;
    }

    public static UploadRuntime getInstance() {
        UploadRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    public static void initialize(EventUploader uploader) {
        if (instance == null) {
            synchronized (UploadRuntime.class) {
                if (instance == null) {
                    instance = new UploadRuntime(uploader);
                }
            }
        }
    }
}

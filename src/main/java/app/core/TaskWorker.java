/*
 * The remote config's cache of one set of values (a ConfigContainer), kept in a file of the app's
 * files directory that store names and that TaskCallable writes. cached reads the file the first
 * time and gives null when there is none or it can't be read; getTask gives the same as a
 * finished task.
 */
package app.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskWorker {
    public final Store store;
    private ConfigContainer container;
    private boolean loaded;

    /** The file a cache keeps its values in. */
    public static final class Store {
        public final Context context;
        public final String fileName;

        public Store(Context context, String fileName) {
            this.context = context;
            this.fileName = fileName;
        }
    }

    public TaskWorker(Context context, String fileName) {
        this.store = new Store(context, fileName);
    }

    public synchronized ConfigContainer cached() {
        if (!this.loaded) {
            this.container = read();
            this.loaded = true;
        }
        return this.container;
    }

    public PendingTask getTask() {
        return TaskUtils.forResult(cached());
    }

    private ConfigContainer read() {
        synchronized (this.store) {
            try (FileInputStream input = this.store.context.openFileInput(this.store.fileName)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return ConfigContainer.fromJson(new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                return null;
            }
        }
    }
}

/*
 * A heartbeat job that SyncCoordinator runs on its executor, locking the coordinator while it
 * reads or writes the PreferenceStore its helper makes. Kind 0 builds the client heartbeat header
 * that the token exchange sends: the recorded dates under the user agent, as JSON
 * {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}, gzipped and URL-safe Base64 without
 * padding or wraps; the dates are cleared once read, and with none recorded the header is "".
 * Kind 1 records today (UTC) once a day and answers null.
 */
package app.core;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HeartBeatTask implements Callable {
    public final SyncCoordinator coordinator;
    public final int kind;

    public HeartBeatTask(SyncCoordinator coordinator, int kind) {
        this.coordinator = coordinator;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        SyncCoordinator coordinator = this.coordinator;
        synchronized (coordinator) {
            PreferenceStore storage = (PreferenceStore) coordinator.helper.get();
            switch (this.kind) {
                case 0: {
                    Set<String> dates = storage.takeDates();
                    if (dates.isEmpty()) {
                        return "";
                    }
                    JSONObject heartbeat = new JSONObject();
                    heartbeat.put("agent", ((UserAgentSource) coordinator.listener.get()).userAgent());
                    heartbeat.put("dates", new JSONArray(dates));
                    JSONObject output = new JSONObject();
                    output.put("heartbeats", new JSONArray().put(heartbeat));
                    output.put("version", "2");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(
                            new Base64OutputStream(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP))) {
                        gzip.write(output.toString().getBytes("UTF-8"));
                    }
                    return bytes.toString("UTF-8");
                }
                default: {
                    long now = System.currentTimeMillis();
                    if (storage.shouldRecord(now)) {
                        String date = storage.formatDate(now);
                        storage.preferences.edit().putString("last-used-date", date).commit();
                        storage.storeDate(date);
                    }
                    return null;
                }
            }
        }
    }
}

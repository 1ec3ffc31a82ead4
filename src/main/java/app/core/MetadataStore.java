/*
 * Writes a session's user metadata as JSON files in that session's folder: the key data ("keys",
 * or "internal-keys" for the internal ones) and the rollouts ("rollouts-state").
 */
package app.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MetadataStore {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public final Files files;

    public MetadataStore(File sessionsDir) {
        this.files = new Files(sessionsDir);
    }

    /** The sessions folder: one folder a session id, one file a name in it. */
    public static final class Files {
        public final File root;

        public Files(File root) {
            this.root = root;
        }

        public File getSessionFile(String sessionId, String name) {
            File dir = new File(root, sessionId);
            dir.mkdirs();
            return new File(dir, name);
        }
    }

    public void writeKeyData(String sessionId, Map keyData, boolean internal) {
        write(files.getSessionFile(sessionId, internal ? "internal-keys" : "keys"), new JSONObject(keyData).toString());
    }

    public void writeRollouts(String sessionId, List rollouts) {
        write(files.getSessionFile(sessionId, "rollouts-state"), new JSONArray(rollouts).toString());
    }

    private static void write(File file, String text) {
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET))) {
            writer.write(text);
        } catch (IOException e) {
            android.util.Log.w("FirebaseCrashlytics", "Error serializing metadata.", e);
        }
    }
}

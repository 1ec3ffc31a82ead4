/*
 * Keeps a crash report session's metadata as files in the session's folder under a base folder:
 * the custom keys ("keys", or "internal-keys" for the library's own) as one JSON object, and the
 * rollout assignments ("rollouts-state") as a JSON array. Each write replaces the file whole.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class MetadataWriter {
    public final File baseDir;

    public MetadataWriter(File baseDir) {
        this.baseDir = baseDir;
    }

    public final void writeKeys(String sessionId, Map keys, boolean internal) {
        writeFile(sessionId, internal ? "internal-keys" : "keys", new JSONObject(keys).toString());
    }

    /** Writes the rollout assignments of the session. */
    public final void write(String sessionId, List rollouts) {
        JSONArray array = new JSONArray();
        for (Object rollout : rollouts) {
            array.put(String.valueOf(rollout));
        }
        writeFile(sessionId, "rollouts-state", new JSONObject(java.util.Collections.singletonMap("rolloutsState", array)).toString());
    }

    private void writeFile(String sessionId, String name, String content) {
        File dir = new File(this.baseDir, sessionId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException ignored) {
            // Metadata is best kept; a session whose file cannot be written goes without it.
        }
    }
}

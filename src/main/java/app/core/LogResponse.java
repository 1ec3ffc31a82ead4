/*
 * Parses a JSON object from a reader into a LogResponse holding the server's
 * nextRequestWaitMillis, with value equality, hashing and a readable toString.
 */
package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
    /**
     * Reads keys in order and skips every value until nextRequestWaitMillis, which it returns at
     * once without reading the rest. The field may be a JSON number or a numeric string; a
     * non-numeric string throws NumberFormatException. An empty object, or one without the field,
     * throws IOException. The finally block closes the JsonReader, and with it the given reader,
     * on every path.
     */
    public static LogResponse parse(BufferedReader reader) throws IOException {
        long nextRequestWaitMillis;
        JsonReader reader2 = new JsonReader(reader);
        try {
            reader2.beginObject();
            while (reader2.hasNext()) {
                String name = reader2.nextName();
                if ("nextRequestWaitMillis".equals(name)) {
                    if (reader2.peek() == JsonToken.STRING) {
                        nextRequestWaitMillis = Long.parseLong(reader2.nextString());
                    } else {
                        nextRequestWaitMillis = reader2.nextLong();
                    }
                    return new LogResponse(nextRequestWaitMillis);
                } else {
                    reader2.skipValue();
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            reader2.close();
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof app.core.LogResponse)) {
            return false;
        }
        app.core.LogResponse that = (app.core.LogResponse) o;
        return this.nextRequestWaitMillis == that.nextRequestWaitMillis;
    }

    @Override
    public final int hashCode() {
        long x = this.nextRequestWaitMillis;
        // Folds the high and low halves of the long into an int, then XORs in 1000003; for
        // example, 5000 gives 5000 ^ 1000003 = 1003979.
        return (int) (x ^ (x >>> 32)) ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogResponse{nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }
}

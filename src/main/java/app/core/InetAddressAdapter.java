/*
 * JSON type adapter that converts an InetAddress to and from its textual host address.
 */
package app.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader3 jsonReader3) throws UnknownHostException {
        // A token of kind 9 is skipped and read as null. Any other token is read as a string and
        // resolved by InetAddress.getByName, which may do a DNS lookup for host names and throws
        // UnknownHostException on failure.
        if (jsonReader3.peek() != 9) {
            return InetAddress.getByName(jsonReader3.nextString());
        }
        jsonReader3.skipValue();
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        InetAddress inetAddress = (InetAddress) value;
        // A null address passes null to value(); otherwise the numeric host address is written.
        jsonWriter.value(inetAddress == null ? null : inetAddress.getHostAddress());
    }
}

/*
 * What a performance trace records of an HTTP response: its declared length and content type,
 * read from its headers.
 */
package app.core;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class HttpResponseInfo {
    private HttpResponseInfo() {
    }

    /** The content-length header as a number, or null when it is absent or not a number. */
    public static Long getContentLength(HttpResponse response) {
        try {
            Header header = response.getFirstHeader("content-length");
            return header != null ? Long.valueOf(Long.parseLong(header.getValue())) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The content-type header's value, or null when it is absent. */
    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header != null ? header.getValue() : null;
    }
}

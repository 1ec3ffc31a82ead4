/*
 * Shared constants of the HTTP client: CLIENT_NAME names its threads, DEFAULTS is the empty header
 * list that loading the class sets up.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class HttpUtil {
    public static final String CLIENT_NAME = "OkHttp";
    public static final List<String> DEFAULTS = Collections.emptyList();
}

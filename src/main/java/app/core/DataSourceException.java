/*
 * A data source's IO failure with its playback error code (2000 unspecified IO, 2005 file not
 * found, 2008 position out of range).
 */
package app.core;

import java.io.IOException;

public class DataSourceException extends IOException {
    public final int reason;

    public DataSourceException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }
}

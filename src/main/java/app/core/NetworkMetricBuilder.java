/*
 * Collects what is measured of one network request (response time in microseconds, status code,
 * payload size and content type); build logs the finished metric.
 */
package app.core;

import android.util.Log;

public final class NetworkMetricBuilder {
    public long responseTimeUs;
    public int responseCode;
    public long responsePayloadSize = -1L;
    public String contentType;

    public void setResponseTime(long responseTimeUs) {
        this.responseTimeUs = responseTimeUs;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponsePayloadSize(long responsePayloadSize) {
        this.responsePayloadSize = responsePayloadSize;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void build() {
        Log.d("FirebasePerformance", "network request: code " + responseCode + ", " + responseTimeUs
                + " us, " + responsePayloadSize + " bytes, " + contentType);
    }
}

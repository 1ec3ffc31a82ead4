/*
 * Wraps another response handler. For each response it first records the elapsed time, the status
 * code and, when known, the payload size and content type into a metric builder. It builds that
 * metric before the wrapped handler runs.
 */
package app.core;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class LoggingResponseHandler implements ResponseHandler {
    public final ResponseHandler delegate;
    public final NetworkMetricBuilder metrics;
    public final RequestTimer requestInfo;

    public LoggingResponseHandler(ResponseHandler delegate, RequestTimer timer, NetworkMetricBuilder metrics) {
        this.delegate = delegate;
        this.requestInfo = timer;
        this.metrics = metrics;
    }

    @Override
    public final Object handleResponse(HttpResponse response) throws IOException {
        NetworkMetricBuilder metrics = this.metrics;
        metrics.setResponseTime(this.requestInfo.elapsed());
        metrics.setResponseCode(response.getStatusLine().getStatusCode());
        Long l = HttpResponseInfo.getContentLength(response);
        if (l != null) {
            metrics.setResponsePayloadSize(l.longValue());
        }
        String contentType = HttpResponseInfo.getContentType(response);
        if (contentType != null) {
            metrics.setContentType(contentType);
        }
        // Because build runs before delegating, the recorded time excludes the delegate's own
        // work, and build is still called if the delegate then throws.
        metrics.build();
        return this.delegate.handleResponse(response);
    }
}

/*
 * One event handed to a transport to send: its payload, which the transport's converter turns into
 * bytes, the quality level that picks the transport it goes through, and its product data (may be
 * null).
 */
package app.core;

public final class OutgoingEvent {
    public final Object payload;
    public final QualityLevel destination;
    public final ProductData productData;

    public OutgoingEvent(Object payload, QualityLevel destination, ProductData productData) {
        this.payload = payload;
        this.destination = destination;
        this.productData = productData;
    }
}

/*
 * Stand-in for the converter that turns the billing library's log messages into protobuf bytes for
 * its telemetry transport (see BillingInit). That transport refuses to register here, so no message
 * ever reaches it; a call fails as the transport would.
 */
package app.core;

public final class ProtoFactory implements Converter {
    public final int kind;

    public ProtoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        throw new UnsupportedOperationException("No telemetry transport in this build");
    }
}

/*
 * A way of finding the trusted root certificate that issued a certificate, such as a platform
 * trust manager's own lookup method.
 */
package app.core;

public interface TrustRootLookup {
}

/*
 * Holds a trust manager together with a reflected lookup method as a value object. Equality, hash
 * and text are all derived from the pair, so two indexes built from equal components compare and
 * hash alike.
 */
package app.core;

import java.lang.reflect.Method;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex implements TrustRootLookup {
  public final X509TrustManager trustManager;

  public final Method findByIssuerAndSignatureMethod;

  public CustomTrustRootIndex(
      X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
    this.trustManager = trustManager;
    this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CustomTrustRootIndex)) return false;

    CustomTrustRootIndex j = (CustomTrustRootIndex) other;
    // Both fields must match for equality, each compared through the null-tolerant helper.
    if (!Checks.equalsNullSafe(this.trustManager, j.trustManager)) return false;
    return Checks.equalsNullSafe(
      this.findByIssuerAndSignatureMethod,
      j.findByIssuerAndSignatureMethod
    );
  }

  @Override
  public int hashCode() {
    // Combines the fields as 31 times the trust manager's hash plus the method's hash, which is
    // consistent with equals.
    int result = trustManager.hashCode();
    return 31 * result + findByIssuerAndSignatureMethod.hashCode();
  }

  @Override
  public String toString() {
    return "CustomTrustRootIndex(trustManager="
        + trustManager
        + ", findByIssuerAndSignatureMethod="
        + findByIssuerAndSignatureMethod
        + ")";
  }
}

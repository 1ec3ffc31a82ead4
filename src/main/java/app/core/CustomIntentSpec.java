/*
 * Value object describing an intent by action, data, package and component, for use as a
 * CommandTarget. Equality compares all four fields with null-safe checks, hashCode combines them
 * with the usual multiply-by-31 scheme, and toString prints each field.
 */
package app.core;

public final class CustomIntentSpec extends CommandTarget {
  public final String action;
  public final String data;
  public final String packageName;
  public final String component;

  public CustomIntentSpec(String action, String data, String packageName, String component) {
    super();
    this.action = action;
    this.data = data;
    this.packageName = packageName;
    this.component = component;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    else if (!(obj instanceof CustomIntentSpec)) {
      return false;
    }
    else {
      CustomIntentSpec other = (CustomIntentSpec) obj;
      if (!Checks.equalsNullSafe(this.action, other.action)) {
        return false;
      }
      else if (!Checks.equalsNullSafe(this.data, other.data)) {
        return false;
      }
      else if (!Checks.equalsNullSafe(this.packageName, other.packageName)) {
        return false;
      }
      else {
        return Checks.equalsNullSafe(this.component, other.component);
      }
    }
  }

  @Override
  public int hashCode() {
    // action is hashed without a null check, while the other three fields count as 0 when null.
    int result = this.action.hashCode() * 31;
    String data = this.data;
    result = (result + (data == null ? 0 : data.hashCode())) * 31;
    String packageName = this.packageName;
    result = (result + (packageName == null ? 0 : packageName.hashCode())) * 31;
    String component = this.component;
    return result + (component != null ? component.hashCode() : 0);
  }

  @Override
  public String toString() {
    // concat5 starts the builder with the first five pieces, up to the packageName label; the
    // remaining fields are appended after it.
    StringBuilder builder = Bits.concat5("CustomIntent(action=", this.action, ", data=", this.data, ", packageName=");
    builder.append(this.packageName);
    builder.append(", component=");
    builder.append(this.component);
    builder.append(")");
    return builder.toString();
  }
}

/*
 * Builds one rollout assignment (a Rollout). Every text field must be set, and bit 1 of setFields
 * says that templateVersion was.
 */
package app.core;

/**
 * Holds the five values of one rollout assignment in public fields that callers set directly, and
 * build turns them into a Rollout. Because templateVersion is a long with no null to mark it
 * unset, the caller also sets setFields to 1 once templateVersion has been given.
 */
public final class RolloutAssignmentBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setFields;

    public Rollout build() {
        // The build succeeds only when setFields is exactly 1 and all four strings are non-null.
        // Otherwise the message names each missing value with a leading space. For example, with
        // variantId null and setFields 0 it reads "Missing required properties: variantId
        // templateVersion".
        if (this.setFields != 1 || this.rolloutId == null || this.variantId == null
                || this.parameterKey == null || this.parameterValue == null) {
            StringBuilder missing = new StringBuilder();
            if (this.rolloutId == null) missing.append(" rolloutId");
            if (this.variantId == null) missing.append(" variantId");
            if (this.parameterKey == null) missing.append(" parameterKey");
            if (this.parameterValue == null) missing.append(" parameterValue");
            if ((this.setFields & 1) == 0) missing.append(" templateVersion");
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new Rollout(this.rolloutId, this.variantId, this.parameterKey, this.parameterValue, this.templateVersion);
    }
}

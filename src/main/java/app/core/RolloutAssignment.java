package app.core;

public final class RolloutAssignment extends AbstractRolloutAssignment {
    public final VariantKey variant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(final RolloutVariant var, final String key, final String value, final long version) {
        this.variant = var;
        this.parameterKey = key;
        this.parameterValue = value;
        this.templateVersion = version;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else {
            boolean result = false;
            if (o instanceof AbstractRolloutAssignment) {
                RolloutAssignment other = (RolloutAssignment) o;
                if (this.variant.equals(other.variant)
                        && this.parameterKey.equals(other.parameterKey)
                        && this.parameterValue.equals(other.parameterValue)
                        && this.templateVersion == other.templateVersion) {
                    result = true;
                }
                return result;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        final long templateVer = this.templateVersion;
        // Each field's hash is mixed in with the multiplier 1000003 and XOR, one field at a time.
        // The long version is then folded into an int by XOR-ing its high 32 bits with its low 32
        // bits.
        final int mixed = (((this.variant.hashCode() ^ 1000003) * 1000003 ^ this.parameterKey.hashCode()) * 1000003
                ^ this.parameterValue.hashCode()) * 1000003;
        return mixed ^ (int) (templateVer >>> 32 ^ templateVer);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutVariant=");
        builder.append(this.variant);
        builder.append(", parameterKey=");
        builder.append(this.parameterKey);
        builder.append(", parameterValue=");
        builder.append(this.parameterValue);
        builder.append(", templateVersion=");
        // The version and the closing brace are passed to finishBuilder, which completes the
        // string.
        return LauncherUtils3.finishBuilder(this.templateVersion, "}", builder);
    }
}

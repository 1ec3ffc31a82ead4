/*
 * One rollout assignment of the remote config: the rollout and variant ids, the affected parameter's
 * key and value, and the template version. RolloutEncoder writes it field by field.
 */
package app.core;

public final class Rollout extends ModuleRegistry {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public Rollout(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }
}

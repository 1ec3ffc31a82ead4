/*
 * A verified purchase and the plan it gives.
 */
package app.core;

public final class VerifySuccess extends VerifyResult {
    public final String plan;

    public VerifySuccess(String plan) {
        this.plan = plan;
    }
}

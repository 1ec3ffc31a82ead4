/*
 * Sign-in step that ends the polling because the code was approved: it holds the signed-in account.
 */
package app.core;

public final class ErrorStep implements SignInStep {
    public final AccountInfo2 account;

    public ErrorStep(AccountInfo2 account) {
        this.account = account;
    }
}

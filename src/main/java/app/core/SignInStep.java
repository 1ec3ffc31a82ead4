/*
 * What a device sign-in does after one poll: wait and poll again, finish with the account, or stop
 * because the code expired or was denied.
 */
package app.core;

public interface SignInStep {
}

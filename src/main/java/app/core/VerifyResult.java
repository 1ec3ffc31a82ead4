/*
 * The server's answer to a Play purchase check: success, failure, check again later, or the
 * purchase already belongs to another account.
 */
package app.core;

public abstract class VerifyResult {
}

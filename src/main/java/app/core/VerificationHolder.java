/*
 * Holds one shared PlayCoreLogger created with the PhoneskyVerificationUtils tag.
 */
package app.core;

public abstract class VerificationHolder {
    public static final PlayCoreLogger VERIFICATION_TAG = new PlayCoreLogger("PhoneskyVerificationUtils", 7);
}

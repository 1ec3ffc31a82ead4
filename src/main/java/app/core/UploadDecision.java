/*
 * The server's answer to a file offer: accepted with where to upload, or rejected with a reason.
 */
package app.core;

public abstract class UploadDecision {
}

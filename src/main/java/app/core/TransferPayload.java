/*
 * The files part of a crash report as it is sent; FilesPayload holds the files and the org id.
 */
package app.core;

public abstract class TransferPayload {
}

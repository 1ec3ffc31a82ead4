/*
 * Where an Extractor writes what it reads from a media stream; setOutput hands it over before
 * reading starts.
 */
package app.core;

public interface MediaOutput {
}

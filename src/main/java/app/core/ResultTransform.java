/*
 * Contract for deriving a new Holder from a Holder and DecodeOptions.
 */
package app.core;

public interface ResultTransform {
    Holder transform(Holder holder, DecodeOptions decodeOptions);
}

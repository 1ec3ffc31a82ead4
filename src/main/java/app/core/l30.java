/*
 * A model loader: it takes a model and gives the data to decode, or none.
 */
package app.core;

public interface l30 {
}

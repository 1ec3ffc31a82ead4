/*
 * The label-building role of a track name formatter: it turns a track's format into readable
 * labels. Callers reach those labels through the formatter's own build methods.
 */
package app.core;

public interface DataSourceFactory {
}

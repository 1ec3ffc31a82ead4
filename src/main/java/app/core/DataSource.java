/*
 * Turns a model (a url, a uri, a file) into the load data that fetches it for an image request of
 * the given size, and says which models it handles.
 */
package app.core;

public interface DataSource {
    LoadData buildLoadData(Object model, int width, int height, DecodeOptions options);

    boolean handles(Object model);
}

/*
 * Abstract BaseComponent, constructed with 0, that holds a WordSegmenter binding.
 */
package app.core;

public abstract class BaseWrapperHolder extends BaseComponent implements WrapperListener, WrapperCallback {
    public WordSegmenter binding;

    protected BaseWrapperHolder() {
        super(0);
    }
}

/*
 * Converts one model object into a leanback Presenter; subclasses define the mapping.
 */
package app.core;

import androidx.leanback.widget.Presenter;

public abstract class Mapper2 {
    public abstract Presenter map(Object model);
}

/*
 * Converts one model object into an ItemPresenter; subclasses define the mapping.
 */
package app.core;

public abstract class Mapper2 {
    public abstract ItemPresenter map(Object model);
}

/*
 * A view model: state that outlives its screen's recreation.
 */
package app.core;

public abstract class ViewModelBase {
}

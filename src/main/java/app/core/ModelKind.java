/*
 * A kind of view model, standing for its class.
 */
package app.core;

public interface ModelKind {
    Class modelClass();
}

/*
 * Interface that extends BaseListener and adds no methods.
 */
package app.core;

public interface ComponentListener extends BaseListener {}

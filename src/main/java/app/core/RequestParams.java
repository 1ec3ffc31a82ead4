/*
 * The parameters that RequestFactory.newRequest builds a Request from.
 */
package app.core;

public interface RequestParams {
}

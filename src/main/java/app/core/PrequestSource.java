/*
 * Something that carries prequest data for PrequestEncoder; PrivacyContext is one.
 */
package app.core;

public interface PrequestSource {
}

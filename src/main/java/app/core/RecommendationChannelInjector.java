/*
 * The generated component's entry point for RecommendationChannelActivity; it declares nothing the
 * activity calls.
 */
package app.core;

public interface RecommendationChannelInjector {
}

/*
 * Marks the component that can inject RecommendationChannelsFragment.
 */
package common;

public interface RecommendationChannelsFragmentInjector {
}

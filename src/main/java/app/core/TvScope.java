/*
 * What a parental time window locks: the whole TV, or only the listed apps.
 */
package app.core;

public enum TvScope {
    WHOLE_TV, LISTED_APPS
}

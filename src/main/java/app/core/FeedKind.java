/*
 * What a candidate of the home screen's "for you" row is: a video, a news item, a program from an
 * app's channel, or an ad. The ranking weighs and caps them by kind.
 */
package app.core;

public enum FeedKind {
    VIDEO,
    NEWS,
    APP_CHANNEL,
    AD
}

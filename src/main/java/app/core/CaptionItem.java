/*
 * One caption item handed to a CaptionHandler.
 */
package app.core;

public interface CaptionItem {
}

/*
 * What a consent is given for.
 */
package app.core;

public enum ConsentPurpose {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}

/*
 * The kinds of consent that measurement keeps a status for, in the order the consent string lists
 * them.
 */
package app.core;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}

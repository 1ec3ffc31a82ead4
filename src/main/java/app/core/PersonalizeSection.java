/*
 * The top sections of the personalize screen, and the dock page within "look". A section's
 * screen key is its name in lower case.
 */
package app.core;

public enum PersonalizeSection {
    LOOK, DOCK, ACCOUNT, ASSISTANT, PARENTAL, DEVICE
}

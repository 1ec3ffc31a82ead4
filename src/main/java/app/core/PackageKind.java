/*
 * Why PackageClassifier treats a package as one that must not be stopped or hidden: the launcher
 * itself, a home app, the keyboard, an accessibility service, the media session owner, a TV
 * input, a Google service, or a core system package.
 */
package app.core;

public enum PackageKind {
    SELF,
    HOME,
    KEYBOARD,
    ACCESSIBILITY,
    MEDIA,
    TV_INPUT,
    GOOGLE,
    CORE_SYSTEM
}

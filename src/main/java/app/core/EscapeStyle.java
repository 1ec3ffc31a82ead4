/*
 * How far HTML output escapes characters into entities: xhtml uses only the XML entities, base
 * the common HTML ones, extended every named entity. Output settings start at base.
 */
package app.core;

public enum EscapeStyle {
    xhtml,
    base,
    extended
}

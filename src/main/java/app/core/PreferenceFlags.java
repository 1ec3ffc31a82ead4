/*
 * A markup tag and what it means for layout and output: block or inline, empty (a void element
 * such as br), self-closing, preformatted (whitespace kept) and whether it formats as a block.
 * Tags of the HTML namespace are looked up in the known set; any other name is an inline tag that
 * still formats as a block. The same object also carries the flags that the fragment state
 * records (created, started, resumed, saved, destroyed, detached) and the key of a map entry it
 * was copied from.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class PreferenceFlags implements Cloneable {
    public static final String HTML_NAMESPACE = "http://www.w3.org/1999/xhtml";
    private static final Map<String, PreferenceFlags> KNOWN = new HashMap<>();

    private static final String[] BLOCK_TAGS = {"html", "head", "body", "frameset", "script", "noscript", "style", "meta", "link", "title", "frame", "noframes", "section", "nav", "aside", "hgroup", "header", "footer", "p", "h1", "h2", "h3", "h4", "h5", "h6", "ul", "ol", "pre", "div", "blockquote", "hr", "address", "figure", "figcaption", "form", "fieldset", "ins", "del", "dl", "dt", "dd", "li", "table", "caption", "thead", "tfoot", "tbody", "colgroup", "col", "tr", "th", "td", "video", "audio", "canvas", "details", "menu", "plaintext", "template", "article", "main", "svg", "math", "center", "template", "dir", "applet", "marquee", "listing"};
    private static final String[] INLINE_TAGS = {"object", "base", "font", "tt", "i", "b", "u", "big", "small", "em", "strong", "dfn", "code", "samp", "kbd", "var", "cite", "abbr", "time", "acronym", "mark", "ruby", "rt", "rp", "rtc", "a", "img", "br", "wbr", "map", "q", "sub", "sup", "bdo", "iframe", "embed", "span", "input", "select", "textarea", "label", "button", "optgroup", "option", "legend", "datalist", "keygen", "output", "progress", "meter", "area", "param", "source", "track", "summary", "command", "device", "area", "basefont", "bgsound", "menuitem", "param", "source", "track", "data", "bdi", "s", "strike", "nobr", "rb", "text", "mi", "mo", "msup", "mn", "mtext"};
    private static final String[] EMPTY_TAGS = {"meta", "link", "base", "frame", "img", "br", "wbr", "embed", "hr", "input", "keygen", "col", "command", "device", "area", "basefont", "bgsound", "menuitem", "param", "source", "track"};
    private static final String[] FORMAT_AS_INLINE = {"title", "a", "p", "h1", "h2", "h3", "h4", "h5", "h6", "pre", "address", "li", "th", "td", "script", "style", "ins", "del", "s", "button"};
    private static final String[] PREFORMATTED = {"pre", "plaintext", "title", "textarea"};

    static {
        for (String name : BLOCK_TAGS) {
            register(new PreferenceFlags(name, name, HTML_NAMESPACE));
        }
        for (String name : INLINE_TAGS) {
            PreferenceFlags tag = new PreferenceFlags(name, name, HTML_NAMESPACE);
            tag.inline = true;
            tag.formatAsBlock = false;
            register(tag);
        }
        for (String name : EMPTY_TAGS) {
            PreferenceFlags tag = KNOWN.get(name);
            tag.empty = true;
        }
        for (String name : FORMAT_AS_INLINE) {
            PreferenceFlags tag = KNOWN.get(name);
            if (tag != null) {
                tag.formatAsBlock = false;
            }
        }
        for (String name : PREFORMATTED) {
            PreferenceFlags tag = KNOWN.get(name);
            if (tag != null) {
                tag.preformatted = true;
            }
        }
    }

    public String tagName;
    public String displayName;
    public String namespace;
    public boolean inline;
    public boolean formatAsBlock = true;
    public boolean empty;
    public boolean selfClosing;
    public boolean preformatted;

    public boolean created;
    public boolean started;
    public boolean resumed;
    public boolean saved;
    public boolean destroyed;
    public boolean detached;
    public String key;

    public PreferenceFlags(String tagName, String displayName, String namespace) {
        this.tagName = tagName;
        this.displayName = displayName;
        this.namespace = namespace;
    }

    public PreferenceFlags() {
    }

    private static void register(PreferenceFlags tag) {
        KNOWN.put(tag.tagName, tag);
    }

    /**
     * The tag for name in namespace. The name is trimmed and, unless the settings keep tag case,
     * folded to lower case to find a known tag; a known tag met under another case is a copy with
     * that case kept. An unknown name makes a new inline tag that formats as a block.
     */
    public static PreferenceFlags of(String name, String namespace, ParseSettings settings) {
        java.util.Objects.requireNonNull(name);
        String trimmed = name.trim();
        String normal = settings.normalizeName(trimmed);
        PreferenceFlags known = HTML_NAMESPACE.equals(namespace) ? KNOWN.get(normal.toLowerCase(java.util.Locale.ENGLISH)) : null;
        if (known != null) {
            if (!settings.preserveTagCase || trimmed.equals(known.tagName)) {
                return known;
            }
            PreferenceFlags copy = known.copy();
            copy.tagName = trimmed;
            copy.displayName = trimmed;
            return copy;
        }
        PreferenceFlags tag = new PreferenceFlags(normal, trimmed, namespace);
        tag.inline = true;
        tag.formatAsBlock = true;
        return tag;
    }

    /** The tag name without its namespace prefix: "svg:rect" gives "rect". */
    public String getLocalName() {
        int colon = tagName.indexOf(':');
        return colon == -1 ? tagName : tagName.substring(colon + 1);
    }

    public PreferenceFlags copy() {
        try {
            return (PreferenceFlags) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PreferenceFlags)) {
            return false;
        }
        PreferenceFlags that = (PreferenceFlags) other;
        return String.valueOf(tagName).equals(String.valueOf(that.tagName)) && empty == that.empty && formatAsBlock == that.formatAsBlock
                && inline == that.inline && preformatted == that.preformatted && selfClosing == that.selfClosing
                && String.valueOf(namespace).equals(String.valueOf(that.namespace));
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{tagName, namespace, inline, formatAsBlock, empty, selfClosing, preformatted});
    }

    @Override
    public String toString() {
        return tagName;
    }
}

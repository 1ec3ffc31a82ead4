/*
 * The root of a parsed markup tree: a "#root" element that keeps the output settings used to
 * render the tree and the parser that built it. body finds the html element's body (or
 * frameset), adding html and body when the tree has none.
 */
package app.core;

public final class Document extends HtmlElement {
    public ParserConfig outputSettings = new ParserConfig();
    public MarkupParser parser;

    public Document(String baseUri) {
        this("http://www.w3.org/1999/xhtml", baseUri);
    }

    public Document(String namespace, String baseUri) {
        super(PreferenceFlags.of("#root", namespace, ParseSettings.htmlDefaults), baseUri, null);
    }

    public final HtmlElement body() {
        HtmlElement html = childNamed(this, "html");
        for (HtmlElement el = html.firstElementChild(); el != null; el = el.nextElementSibling()) {
            if (el.tag.tagName.equals("body") || el.tag.tagName.equals("frameset")) {
                return el;
            }
        }
        return html.appendElement("body");
    }

    private static HtmlElement childNamed(HtmlElement parent, String name) {
        for (HtmlElement el = parent.firstElementChild(); el != null; el = el.nextElementSibling()) {
            if (el.tag.tagName.equals(name)) {
                return el;
            }
        }
        return parent.appendElement(name);
    }
}

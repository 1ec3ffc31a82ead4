/*
 * An XML declaration or processing instruction of a parsed document, such as <?xml
 * version="1.0"?> or <!DOCTYPE html!>: its name and its attributes. A processing instruction is
 * written with '!' around it, a declaration with '?'.
 */
package app.core;

import java.io.IOException;

public final class XmlNode extends StructValueBase {
    public final boolean isProcessingInstruction;

    public XmlNode(String name, boolean isProcessingInstruction) {
        if (name == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
        this.value = name;
        this.isProcessingInstruction = isProcessingInstruction;
    }

    @Override
    public final String nodeName() {
        return "#declaration";
    }

    /** The declaration's name, such as "xml". */
    public final String name() {
        Object core = this.value;
        return core instanceof StructValue ? ((StructValue) core).get(nodeName()) : (String) core;
    }

    @Override
    protected final void outerHtmlHead(Appendable accum, int depth, ParserConfig out) throws IOException {
        String mark = this.isProcessingInstruction ? "!" : "?";
        accum.append("<").append(mark).append(name());
        if (this.value instanceof StructValue) {
            // The name is kept among the attributes under the node name; only the others are
            // written.
            StructValue attributes = (StructValue) this.value;
            for (int i = 0; i < attributes.size; i++) {
                String key = attributes.keys[i];
                if (key.equals(nodeName()) || StructValue.isInternalKey(key)) {
                    continue;
                }
                accum.append(' ').append(key);
                String text = (String) attributes.values[i];
                if (text != null && !text.isEmpty()) {
                    accum.append("=\"").append(text.replace("&", "&amp;").replace("\"", "&quot;")).append('"');
                }
            }
        }
        accum.append(mark).append(">");
    }

    @Override
    protected final void outerHtmlTail(Appendable accum, int depth, ParserConfig out) {
    }

    @Override
    public final String baseUri() {
        return this.parent != null ? this.parent.baseUri() : "";
    }

    @Override
    public final String rawNodeName() {
        return nodeName();
    }

    @Override
    public final String toString() {
        return outerHtml();
    }
}

/*
 * Node written out as a CDATA section. appendOpen emits the opening marker followed by getData()
 * as returned, and appendClose emits only the closing marker, so output is well formed only when
 * both are called in that order.
 */
package app.core;

import java.io.IOException;

public final class CdataNode extends Node2 {
    @Override
    public final void appendClose(Appendable appendable, int i, ParserConfig outputSettings) throws IOException {
        appendable.append("]]>");
    }

    @Override
    public final void appendOpen(Appendable appendable, int i, ParserConfig outputSettings) throws IOException {
        appendable.append("<![CDATA[").append(getData());
    }

    @Override
    public final Node ownerDocument() {
        return super.ownerDocument();
    }

    @Override
    public final Object clone() {
        return (CdataNode) super.shallowClone();
    }

    @Override
    public final Node2 shallowClone() {
        return (CdataNode) super.shallowClone();
    }

    @Override
    public final String nodeName() {
        return "#cdata";
    }

    public CdataNode(String str) {
        super(str);
    }
}

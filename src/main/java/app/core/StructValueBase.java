/*
 * Childless node that keeps its attributes in one field. The field holds either a single String,
 * the value of the attribute named like the node, or a StructValue map once any other attribute is
 * needed. ensureStructured upgrades the String form. Reads and writes of the node-named attribute
 * take the String path while that form still suffices, while methods such as attributes, hasAttr
 * and absUrl always upgrade first.
 */
package app.core;

import java.util.List;

public abstract class StructValueBase extends Node
{
    public Object value;
    
    @Override
    public String baseUri() {
        final Node parent = this.parent;
        if (parent != null) {
            return parent.baseUri();
        }
        return "";
    }
    
    @Override
    public final StructValue attributes() {
        // Asking for the attributes always converts to the map form, even when only the single
        // value was held.
        this.ensureStructured();
        return (StructValue)this.value;
    }
    
    @Override
    public final Node empty() {
        return this;
    }
    
    @Override
    public final List childNodes() {
        return Node.emptyChildren;
    }
    
    @Override
    public final String absUrl(final String s) {
        this.ensureStructured();
        return super.absUrl(s);
    }
    
    @Override
    public final int childNodeSize() {
        return 0;
    }
    
    @Override
    public final void attr(final String s, final String s2) {
        // While still in String form, setting the node-named key just replaces the string. Any
        // other key, or an already-structured value, goes through the map. For example, on a node
        // named "x", attr("x","1") stores "1", and a later attr("y","2") upgrades to a map holding
        // x=1 and y=2.
        if (this.value instanceof StructValue || !s.equals(this.nodeName())) {
            this.ensureStructured();
            super.attr(s, s2);
            return;
        }
        this.value = s2;
    }
    
    @Override
    public final String attrValue(final String s) {
        if (this.value instanceof StructValue) {
            return super.attrValue(s);
        }
        // In String form only the node-named key has a value; any other key reads as an empty
        // string.
        if (this.nodeName().equals(s)) {
            return (String)this.value;
        }
        return "";
    }
    
    public final String getVersionString() {
        return this.attrValue(this.nodeName());
    }
    
    @Override
    public final Node doClone(final Node node) {
        final StructValueBase structValueBase = (StructValueBase)super.doClone(node);
        final Object value = this.value;
        // Gives the clone its own map via StructValue.clone. A String value needs no copy, since
        // strings are immutable.
        if (value instanceof StructValue) {
            structValueBase.value = ((StructValue)value).clone();
        }
        return structValueBase;
    }
    
    @Override
    public final boolean hasAttributes() {
        // True only once the value has become a map, even if that map is empty.
        return this.value instanceof StructValue;
    }
    
    @Override
    public final boolean hasAttr(final String s) {
        this.ensureStructured();
        return super.hasAttr(s);
    }
    
    public final void ensureStructured() {
        final Object value = this.value;
        if (!(value instanceof StructValue)) {
            final StructValue structValue = new StructValue();
            this.value = structValue;
            // A null value yields an empty map; a String is carried over under the node name.
            if (value != null) {
                structValue.put(this.nodeName(), (String)value);
            }
        }
    }
}

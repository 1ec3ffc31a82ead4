/*
 * Matches an HTML element against one attribute condition chosen by matchMode: equal, contains,
 * ends with, not equal, or starts with, checking only the second element passed in. The attribute
 * name is held in delegate and the expected text in cache, both inherited from CachedComparator.
 * getSpecificity gives each mode a fixed weight, and toString renders the matching bracketed
 * operator form.
 */
package app.core;

public final class AttributeSelector extends CachedComparator {
    /**
     * 0 equals, 1 contains, 2 ends with, 3 not equal; any other value means starts with.
     */
    public final int matchMode;

    public AttributeSelector(int mode, String key, String value, boolean flag) {
        super(key, value, flag);
        this.matchMode = mode;
    }

    @Override
    public final boolean matches(HtmlElement element1, HtmlElement element0) {
        switch(this.matchMode) {
            case 0: {
                // Equality ignores case and trims the attribute value first, and an absent
                // attribute never matches.
                return element0.hasAttr(((String)this.delegate)) && ((String)this.cache).equalsIgnoreCase(element0.attrValue(((String)this.delegate)).trim());
            }
            case 1: {
                String s = (String)this.delegate;
                // The attribute value goes through CommonUtils2.toLowerCase2 while compare is used
                // as stored.
                return element0.hasAttr(s) && CommonUtils2.toLowerCase2(element0.attrValue(s)).contains((String)this.cache);
            }
            case 2: {
                String s1 = (String)this.delegate;
                return element0.hasAttr(s1) && CommonUtils2.toLowerCase2(element0.attrValue(s1)).endsWith((String)this.cache);
            }
            case 3: {
                // Unlike the other modes this does not require the attribute to exist; only a
                // case-insensitive equal value fails the match.
                return !((String)this.cache).equalsIgnoreCase(element0.attrValue(((String)this.delegate)));
            }
            default: {
                String s2 = (String)this.delegate;
                return element0.hasAttr(s2) && CommonUtils2.toLowerCase2(element0.attrValue(s2)).startsWith((String)this.cache);
            }
        }
    }

    @Override
    public final int getSpecificity() {
        // Equality and not-equal weigh 3, ends with and starts with 4, and contains 6.
        switch(this.matchMode) {
            case 0: {
                return 3;
            }
            case 1: {
                return 6;
            }
            case 2: {
                return 4;
            }
            case 3: {
                return 3;
            }
            default: {
                return 4;
            }
        }
    }

    @Override
    public final String toString() {
        // Rendering mirrors matchMode, so the default branch prints ^= just as matches treats it
        // as starts with.
        switch(this.matchMode) {
            case 0: {
                return StringFormat.concat("[", ((String)this.delegate), "=", ((String)this.cache), "]");
            }
            case 1: {
                return StringFormat.concat("[", ((String)this.delegate), "*=", ((String)this.cache), "]");
            }
            case 2: {
                return StringFormat.concat("[", ((String)this.delegate), "$=", ((String)this.cache), "]");
            }
            case 3: {
                return StringFormat.concat("[", ((String)this.delegate), "!=", ((String)this.cache), "]");
            }
            default: {
                return StringFormat.concat("[", ((String)this.delegate), "^=", ((String)this.cache), "]");
            }
        }
    }
}

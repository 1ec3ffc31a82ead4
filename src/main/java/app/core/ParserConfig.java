/*
 * Mutable, cloneable parser settings. They hold an enabled flag, a depth starting at 1 with fixed
 * bounds 1 and 30, a charset with a derived type code, an escape style and a ThreadLocal.
 * setCharset is the one place that keeps charset and charsetType in step, and both the constructor
 * and clone go through it.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ParserConfig implements Cloneable {
    public boolean enabled;
    public int depth;
    public Charset charset;
    public int charsetType;
    public final int minDepth;
    public final int maxDepth;
    public EscapeStyle mode;
    public final ThreadLocal threadLocal;

    public ParserConfig() {
        this.mode = EscapeStyle.base;
        this.threadLocal = new ThreadLocal();
        this.enabled = true;
        this.minDepth = 1;
        this.maxDepth = 30;
        this.depth = 1;
        this.setCharset(StandardCharsets.UTF_8);
    }

    @Override
    public final ParserConfig clone() {
        try {
            // Object.clone copies every field shallowly, so threadLocal is shared with the
            // original. The charset is then looked up again by name through setCharset, which
            // recomputes charsetType, and mode is resolved again by its enum name.
            ParserConfig copy = (ParserConfig) super.clone();
            String charsetName = this.charset.name();
            copy.setCharset(Charset.forName(charsetName));
            copy.mode = EscapeStyle.valueOf(this.mode.name());
            return copy;
        } catch (CloneNotSupportedException shouldNotHappen) {
            throw new RuntimeException(shouldNotHappen);
        }
    }

    /**
     * Always sets charset and charsetType together. US-ASCII gives 1, any name beginning UTF-,
     * such as UTF-8 or UTF-16, gives 2, and every other charset gives 3. Assigning charset
     * directly leaves charsetType unchanged.
     */
    public final void setCharset(Charset charset) {
        String charsetName;
        this.charset = charset;
        if ((charsetName = charset.name()).equals("US-ASCII")) {
            this.charsetType = 1;
        } else if (charsetName.startsWith("UTF-")) {
            this.charsetType = 2;
        } else {
            this.charsetType = 3;
        }
    }
}

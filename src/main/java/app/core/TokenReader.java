/*
 * The markup tokeniser: its state reads from the input until a token is ready, which it leaves in
 * pendingToken with emitPending set. Text comes out through charsBuilder (or charsString) and the
 * shared characterToken, ahead of a pending token. It knows tags with quoted, unquoted and bare
 * attributes, self-closing tags, comments, "<!...>" and "<?...>" declarations (as comments) and
 * doctypes; character references are left as written.
 */
package app.core;

/**
 * A state machine that turns markup into tokens one step at a time: each call to the current
 * State's read consumes some input from reader, then switches state, adds text with emitChars or
 * sets a token with emit. A tag is built in tagPending from TAG_OPEN or END_TAG_OPEN until emitTag
 * hands it out, and attributeName carries one attribute from its name to finishAttribute. The
 * caller repeats read until emitPending is set; empty input in DATA gives a type 6 token.
 */
public final class TokenReader {
    private static final String WHITESPACE = "\t\n\f\r ";

    public final DpadLayoutBase treeBuilder;
    public final Tokeniser2 reader;
    public State state = State.DATA;
    public boolean emitPending;
    public FocusFinderSearch pendingToken;
    public final FocusFinderSearch characterToken = new FocusFinderSearch(5);
    public final StringBuilder charsBuilder = new StringBuilder(1024);
    public String charsString;
    /** The tag being read, and the name of its attribute being read. */
    Tokeniser tagPending;
    String attributeName;

    public TokenReader(DpadLayoutBase treeBuilder) {
        this.treeBuilder = treeBuilder;
        // The reader is taken once from the builder; a value that is not a Tokeniser2 fails here
        // with ClassCastException.
        this.reader = (Tokeniser2) treeBuilder.getRecyclerState();
    }

    /**
     * Only records the token; a second emit before the caller takes the first replaces it.
     */
    void emit(FocusFinderSearch token) {
        this.pendingToken = token;
        this.emitPending = true;
    }

    void emitChars(String text) {
        // The first run of text is kept as a String and is only copied into charsBuilder when a
        // second run follows, so text sits in one of the two at a time: "ab" then "cd" leaves
        // charsBuilder "abcd" and charsString null.
        if (this.charsString == null && this.charsBuilder.length() == 0) {
            this.charsString = text;
            return;
        }
        if (this.charsString != null) {
            this.charsBuilder.append(this.charsString);
            this.charsString = null;
        }
        this.charsBuilder.append(text);
    }

    void emitTag() {
        // Clearing tagPending makes the next tag start from a fresh Tokeniser.
        emit(this.tagPending);
        this.tagPending = null;
    }

    void emitText(int type, String data) {
        FocusFinderSearch token = new FocusFinderSearch(type);
        token.data = data;
        emit(token);
    }

    void finishAttribute(String value) {
        // A null or empty name drops the attribute; the name is reset either way so it can't leak
        // into the next one.
        if (this.attributeName != null && this.attributeName.length() > 0) {
            this.tagPending.addAttribute(this.attributeName, value);
        }
        this.attributeName = null;
    }

    /** The states of the tokeniser; each reads what it can and moves to the next. */
    public enum State {
        DATA {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                if (r.isEmpty()) {
                    t.emit(new FocusFinderSearch(6));
                } else if (r.current() == '<') {
                    r.advance();
                    t.state = TAG_OPEN;
                } else {
                    // Takes text up to the next '<' or the end of input.
                    t.emitChars(r.consumeTo('<'));
                }
            }
        },
        TAG_OPEN {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                char c = r.current();
                if (c == '!' || c == '?') {
                    // '!' is skipped but '?' is not, so "<?xml v?>" reaches DECLARATION's last
                    // branch and yields the comment text "?xml v?".
                    if (c == '!') {
                        r.advance();
                    }
                    t.state = DECLARATION;
                } else if (c == '/') {
                    r.advance();
                    t.state = END_TAG_OPEN;
                } else if (r.matchesLetter()) {
                    t.tagPending = new Tokeniser(2, t.treeBuilder);
                    t.state = TAG_NAME;
                } else {
                    t.emitChars("<");
                    t.state = DATA;
                }
            }
        },
        END_TAG_OPEN {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                // Input ending right after "</" keeps the two characters as text.
                if (r.isEmpty()) {
                    t.emitChars("</");
                    t.state = DATA;
                } else if (r.matchesLetter()) {
                    t.tagPending = new Tokeniser(3, t.treeBuilder);
                    t.state = TAG_NAME;
                } else if (r.current() == '>') {
                    r.advance();
                    t.state = DATA;
                } else {
                    // Any other character, as in "</3x>", is read as a declaration, giving "3x" as
                    // a type 4 token.
                    t.state = DECLARATION;
                }
            }
        },
        TAG_NAME {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                String name = r.consumeToAny(WHITESPACE + "/>");
                Tokeniser tag = t.tagPending;
                tag.name = tag.name == null ? name : tag.name + name;
                afterName(t, r);
            }
        },
        BEFORE_ATTRIBUTE_NAME {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                skipWhitespace(r);
                // Input that ends inside a tag goes back to DATA without emitting the tag, so the
                // next read gives the end token.
                char c = r.current();
                if (r.isEmpty()) {
                    t.state = DATA;
                } else if (c == '/') {
                    r.advance();
                    t.state = SELF_CLOSING;
                } else if (c == '>') {
                    r.advance();
                    t.emitTag();
                    t.state = DATA;
                } else {
                    t.attributeName = r.consumeToAny(WHITESPACE + "/=>");
                    if (t.attributeName.isEmpty()) {
                        // A stray quote or '=' starts a name of its own.
                        t.attributeName = String.valueOf(r.consume());
                    }
                    t.state = AFTER_ATTRIBUTE_NAME;
                }
            }
        },
        AFTER_ATTRIBUTE_NAME {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                skipWhitespace(r);
                // Whitespace may surround '=', as in a = "b".
                if (r.current() == '=') {
                    r.advance();
                    t.state = ATTRIBUTE_VALUE;
                } else {
                    // A bare attribute, such as "disabled", has an empty value.
                    t.finishAttribute("");
                    t.state = BEFORE_ATTRIBUTE_NAME;
                }
            }
        },
        ATTRIBUTE_VALUE {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                skipWhitespace(r);
                char c = r.current();
                String value;
                // A quoted value runs to the same quote, and the second advance skips that closing
                // quote: title='x y' gives "x y".
                if (c == '"' || c == '\'') {
                    r.advance();
                    value = r.consumeTo(c);
                    r.advance();
                } else {
                    // An unquoted value stops only at whitespace or '>', so in "<a b=c/>" the
                    // value is "c/" and the tag is not self-closing.
                    value = r.consumeToAny(WHITESPACE + ">");
                }
                t.finishAttribute(value);
                t.state = BEFORE_ATTRIBUTE_NAME;
            }
        },
        SELF_CLOSING {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                if (r.current() == '>') {
                    r.advance();
                    t.tagPending.selfClosing = true;
                    t.emitTag();
                    t.state = DATA;
                } else {
                    // A '/' not followed by '>' is ignored, as in "<a / b>".
                    t.state = BEFORE_ATTRIBUTE_NAME;
                }
            }
        },
        DECLARATION {
            @Override
            public void read(TokenReader t, Tokeniser2 r) {
                // For "<!--x-->" TAG_OPEN has skipped '!', these advances skip "--", and data is
                // "x"; an unclosed comment runs to the end of input.
                if (r.matches("--")) {
                    r.advance();
                    r.advance();
                    String data = r.consumeTo("-->");
                    if (!r.isEmpty()) {
                        r.advance();
                        r.advance();
                        r.advance();
                    }
                    t.emitText(4, data);
                } else if (r.matchesIgnoreCase("doctype")) {
                    // Skips "doctype" in any case; "<!DOCTYPE html>" gives the trimmed text "html"
                    // as a type 1 token.
                    for (int i = 0; i < 7; i++) {
                        r.advance();
                    }
                    String data = r.consumeTo('>').trim();
                    r.advance();
                    t.emitText(1, data);
                } else {
                    String data = r.consumeTo('>');
                    r.advance();
                    t.emitText(4, data);
                }
                t.state = DATA;
            }
        };

        public abstract void read(TokenReader t, Tokeniser2 r);

        static void skipWhitespace(Tokeniser2 r) {
            while (!r.isEmpty() && WHITESPACE.indexOf(r.current()) != -1) {
                r.advance();
            }
        }

        /**
         * Called once the tag name is read: '/' or '>' end the tag at once, and anything else
         * begins the attributes.
         */
        static void afterName(TokenReader t, Tokeniser2 r) {
            if (r.isEmpty()) {
                t.state = DATA;
                return;
            }
            char c = r.current();
            if (c == '/') {
                r.advance();
                t.state = SELF_CLOSING;
            } else if (c == '>') {
                r.advance();
                t.emitTag();
                t.state = DATA;
            } else {
                t.state = BEFORE_ATTRIBUTE_NAME;
            }
        }
    }
}

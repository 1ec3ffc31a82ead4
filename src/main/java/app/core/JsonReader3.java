/*
 * Reads JSON one token at a time for the type adapters, through the served streaming reader. peek
 * gives the token's kind as a number from 1: 1 and 2 open and close an array, 3 and 4 an object,
 * 5 a name, 6 a string, 7 a number, 8 a boolean, 9 null and 10 the end of the document. A read
 * error of the text surfaces as JsonParseException, a token of the wrong kind as
 * IllegalStateException.
 */
package app.core;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public class JsonReader3 {
    public final com.google.gson.stream.JsonReader reader;

    public JsonReader3(Reader in) {
        this.reader = new com.google.gson.stream.JsonReader(in);
    }

    public JsonReader3(String json) {
        this(new StringReader(json));
    }

    public int peek() {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public void beginArray() {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public void endArray() {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public void beginObject() {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public void endObject() {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public boolean hasNext() {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public String nextName() {
        try {
            return reader.nextName();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    /** A number or boolean is given as its text. */
    public String nextString() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public boolean nextBoolean() {
        try {
            return reader.nextBoolean();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    /** A boolean, or a string read as one ("true" in any case is true). */
    public boolean nextValue() {
        if (peek() == 6) {
            return Boolean.parseBoolean(nextString());
        }
        return nextBoolean();
    }

    public int nextInt() {
        try {
            return reader.nextInt();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    /**
     * A whole number: an Integer where it fits, else a Long. A fraction, or text that is no number,
     * throws NumberFormatException.
     */
    public Number nextNumber() {
        String text = nextString();
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            double d = Double.parseDouble(text);
            value = (long) d;
            if (value != d) {
                throw new NumberFormatException("Expected a whole number but was " + text);
            }
        }
        if (value == (int) value) {
            return Integer.valueOf((int) value);
        }
        return Long.valueOf(value);
    }

    public void nextNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public void skipValue() {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    /** The JSONPath of the value just read when previous is true, else of the next one. */
    public String getPath(boolean previous) {
        return previous ? reader.getPreviousPath() : reader.getPath();
    }
}

/*
 * How the JSON value adapter reads a number whose Java type is not declared: DOUBLE reads every
 * number as a Double.
 */
package app.core;

public enum JsonReaderContext {
    DOUBLE {
        @Override
        public Number readNumber(JsonReader3 in) {
            return Double.valueOf(Double.parseDouble(in.nextString()));
        }
    };

    public abstract Number readNumber(JsonReader3 in);
}

/*
 * A builder of a message: build() returns the message made from what was set.
 */
package app.core;

public interface ProtoBuilder {
    Object build();
}

/*
 * Builder that writes the single int value into its wrapped IntFieldMessage, calling ensureMutable
 * before each write.
 */
package app.core;

public final class IntFieldMessageBuilder extends MessageBuilder {
  public final void setValue(int value) {
    ensureMutable();
    IntFieldMessage.setValue((IntFieldMessage) message, value);
  }

  public IntFieldMessageBuilder(GeneratedMessageLite message) {
    super(message);
  }
}

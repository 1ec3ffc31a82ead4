package app.core;

public final class IntFieldMessageBuilder extends xW0 {
  public final void setValue(int value) {
    l1();
    IntFieldMessage.setValue((IntFieldMessage) ol, value);
  }

  public IntFieldMessageBuilder(GeneratedMessageLite message) {
    super(message);
  }
}

/*
 * Answers every state, options, config and status query by forwarding it to the WrapperContract in
 * the inherited arg0, with no logic of its own. arg0 must hold a WrapperContract whenever a query
 * runs, or the cast fails.
 */
package app.core;

public final class DelegatingWrapper extends BaseWrapper implements WrapperContract {
  @Override
  public final StateValue getState() {
    return ((WrapperContract) arg0).getState();
  }

  @Override
  public final OptionsValue getOptions() {
    return ((WrapperContract) arg0).getOptions();
  }

  @Override
  public final boolean isActive() {
    return ((WrapperContract) arg0).isActive();
  }

  @Override
  public final boolean isReady() {
    return ((WrapperContract) arg0).isReady();
  }

  @Override
  public final ConfigValue getConfig() {
    return ((WrapperContract) arg0).getConfig();
  }

  @Override
  public final boolean isClosed() {
    return ((WrapperContract) arg0).isClosed();
  }

  public DelegatingWrapper(GeneratedMessageLite contextBuilder) {
    super(contextBuilder);
  }
}

/*
 * A message-info factory made of several, consulted in the order of factories.
 */
package app.core;

public final class CompositeFactory implements MessageInfoFactory {
    public MessageInfoFactory[] factories;
}

/*
 * A ReplyAction that only acknowledges: it does nothing and always succeeds.
 */
package app.core;

public final class AcknowledgeAction extends ReplyAction {
}

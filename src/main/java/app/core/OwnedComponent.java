/*
 * An abstract base that keeps its ComponentRecord and passes that record's component to
 * ChoiceBase; owner must be non-null.
 */
package app.core;

public abstract class OwnedComponent extends ChoiceBase {
    public final ComponentRecord owner;

    public OwnedComponent(ComponentRecord owner) {
        super(owner.component);
        this.owner = owner;
    }
}

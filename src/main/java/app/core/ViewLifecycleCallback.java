/*
 * A package-change listener that the lite home screen keeps for the lifetime of its view: any
 * install, update or removal of a package (kind 10) starts the screen's app-list refresh again.
 */
package app.core;

public final class ViewLifecycleCallback implements Mapper {
    public final int kind;
    public final HomeFragment2 fragment;

    public ViewLifecycleCallback(int kind, HomeFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object event) {
        this.fragment.job();
        return Unit.instance;
    }
}

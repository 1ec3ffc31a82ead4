package app.core;

public interface ObjectFilter {
    boolean apply(Object o);
}

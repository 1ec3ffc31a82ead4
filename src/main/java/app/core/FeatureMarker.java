package app.core;

public interface FeatureMarker extends kotlin.Function<Object> {
}

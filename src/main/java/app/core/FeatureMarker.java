package app.core;

public interface FeatureMarker extends Listener6 {
}

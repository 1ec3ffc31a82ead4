package app.core;
public final class TileFactory {
    public TileFactory(android.content.Context context, Object layout, Object scope, boolean a, boolean b, boolean c) {}
}

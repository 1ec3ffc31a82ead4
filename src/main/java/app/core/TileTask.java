/*
 * Runs a strip tile's action when the tile is chosen.
 */
package app.core;

public final class TileTask implements Task3 {
    public final TileData tile;
    public final int kind;

    public TileTask(TileData tile, int kind) {
        this.tile = tile;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return tile.action.invoke();
    }
}

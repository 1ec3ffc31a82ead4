/*
 * One mesh of a spherical video projection, made of its sub-meshes.
 */
package app.core;

public final class Key {
    public final TimedQueue[] subMeshes;

    public Key(TimedQueue[] subMeshes) {
        this.subMeshes = subMeshes;
    }
}

/*
 * A generated component, as Hilt's GeneratedComponent: what WallpaperRenderUtils.castComponent
 * stops unwrapping at.
 */
package app.core;

import dagger.hilt.internal.GeneratedComponent;

public interface Disposable extends GeneratedComponent {
}

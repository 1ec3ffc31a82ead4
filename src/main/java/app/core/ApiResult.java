/*
 * What a wallpaper generation request comes back as: the wallpaper (WallpaperResult), an
 * exceeded quota, a rejected session (Unauthorized) or an error with its reason (ApiError).
 */
package app.core;

public interface ApiResult {
}

// Stands in for the API 36 framework class that Robolectric 4.18's ShadowWallpaperManager names in
// its method signatures; android-all 15 (SDK 35) lacks it, so WallpaperManager could not load at all.
package android.app.wallpaper;

public final class WallpaperDescription {
}

/*
 * The pixel size and MIME type of one image format in a catalog.
 */
package app.core;

public final class ImageDimensions {
    public final int width;
    public final int height;
    public final String mimeType;

    public ImageDimensions(int width, int height, String mimeType) {
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
    }
}

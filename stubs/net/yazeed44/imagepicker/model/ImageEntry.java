// Stand-in for the image picker's ImageEntry (net.yazeed44 fork, not served): one picked gallery image or video.
package net.yazeed44.imagepicker.model;

public class ImageEntry {
    public long imageId;
    public String path;
    public boolean isVideo;

    public ImageEntry(long imageId, String path, boolean isVideo) {
        this.imageId = imageId;
        this.path = path;
        this.isVideo = isVideo;
    }
}

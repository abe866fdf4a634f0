// Stand-in for the support library's ExifInterface (android.support.media, not served), with which the zoomable image view reads a photo's orientation: the platform's ExifInterface does the work.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}

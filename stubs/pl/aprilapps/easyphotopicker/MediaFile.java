// Stand-in for the EasyImage library (not served here): a picked image, as a file of the app's
// cache.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public class MediaFile {
    public final File file;

    public MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

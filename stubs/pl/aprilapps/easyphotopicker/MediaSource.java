// Stand-in for the EasyImage library (not served here): where a picked image came from.
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    GALLERY,
    CAMERA_IMAGE
}

// Stand-in for TakePhoto's TResult: what TakePhotoImpl hands to the TakeResultListener (the photo,
// or none when taking it failed).
package org.devio.takephoto.model;

public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}

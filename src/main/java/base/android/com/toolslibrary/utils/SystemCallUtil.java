/*
 * Starts system activities for getting an image. A dialog offers the camera or the gallery, each
 * returning to the caller's onActivityResult under its own request code, and ImageCut then sends
 * an image to a crop activity. The camera's photo is not in the result Intent but in the file
 * behind IMAGE_URI, whose directory showSelect creates before launching. Callers therefore tell
 * apart three codes: requestCode, requestCode + 1 and CROP_REQUEST.
 */
package base.android.com.toolslibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import base.android.com.toolslibrary.base.ApiConstants;

/**
 * Hands image picking to the system: camera, gallery and crop.
 */
public class SystemCallUtil {
    /** Result code of the crop started by {@link #ImageCut}; the cropped bitmap is in "data". */
    private static final int CROP_REQUEST = 2003;

    /** Where the camera writes its photo. */
    public static final Uri IMAGE_URI = Uri.fromFile(new File(ApiConstants.tempDir, "camera_photo.jpg"));

    /**
     * Asks whether to take a photo or pick one from the gallery. A gallery pick returns with
     * requestCode (its URI in the result's data), a photo with requestCode + 1 (written to
     * {@link #IMAGE_URI}).
     */
    public static void showSelect(final Activity activity, final int requestCode) {
        String[] items = {"拍照", "从相册选择"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item order matters: index 0 is the camera, and any other index is the
                        // gallery.
                        if (which == 0) {
                            // Runs before the camera starts so the camera app has a directory to
                            // write into. The result of mkdirs is not checked, and a directory
                            // that already exists is fine.
                            new File(ApiConstants.tempDir).mkdirs();
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT makes the camera save the full image to the file, so
                            // the photo is read from IMAGE_URI and not from the result Intent.
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE_URI);
                            // requestCode + 1 keeps the camera result apart from the gallery's, so
                            // a caller's other request codes must not equal it.
                            activity.startActivityForResult(camera, requestCode + 1);
                        } else {
                            Intent pick = new Intent(Intent.ACTION_PICK);
                            // Limits the pick to images in shared external media.
                            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(pick, requestCode);
                        }
                    }
                })
                .show();
    }

    /**
     * Starts the system crop on the image, square, scaled to width x height; the result comes
     * back with request code 2003 and the bitmap in the "data" extra.
     */
    public static void ImageCut(Activity activity, Uri uri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Grants the crop activity read access to uri when it is a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // return-data puts the cropped bitmap itself in the result Intent, so large width and
        // height values make that Intent carry a large bitmap.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, CROP_REQUEST);
    }
}

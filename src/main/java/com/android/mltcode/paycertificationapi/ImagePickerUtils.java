/*
 * Static helpers for picking an image from the gallery or the camera. They build
 * ACTION_GET_CONTENT and ACTION_IMAGE_CAPTURE intents and point the camera at a fixed JPEG in the
 * external cache through a FileProvider content URI. They also resolve which URI a result arrived
 * on and map content URIs back to file paths through MediaStore's DATA column. Permission checks
 * report a missing permission only when that permission is declared in the app's own manifest.
 */
package com.android.mltcode.paycertificationapi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;

public class ImagePickerUtils {

    /**
     * Returns "" when the resolver gives no cursor or an empty one. getColumnIndexOrThrow throws
     * IllegalArgumentException if the DATA column is absent, and that exception propagates; the
     * finally block closes the cursor in either case.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String path = "";
        Cursor cursor = null;
        try {
            String[] proj = new String[] { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public static Uri getTempImageUri(@NonNull Context context) {
        File path = context.getExternalCacheDir();
        // Null when no external cache directory is available. Otherwise every call names the same
        // file, so each capture overwrites the previous one.
        if (path == null) {
            return null;
        }

        return Uri.fromFile(new File(path.getPath(), "pickImageResult.jpeg"));
    }

    /**
     * True only when CAMERA is declared in the manifest and not yet granted; an undeclared
     * permission yields false, so no request would be made.
     */
    public static boolean lacksCameraPermission(@NonNull Context context) {
        return isPermissionDeclared(context, Manifest.permission.CAMERA)
                && context.checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED;
    }

    public static Uri resolveCameraOutputUri(@NonNull Context context, @Nullable Intent intent) {
        // A result that carries data is used as is unless its action is ACTION_IMAGE_CAPTURE.
        // Camera results and intents without data fall back to the temp file URI, which is the
        // file createCameraIntent directs the camera to write.
        if (intent != null && intent.getData() != null) {
            String action = intent.getAction();
            if (action == null || !action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                return intent.getData();
            }
        }
        return getTempImageUri(context);
    }

    public static Intent createPickImageIntent() {
        return createGetContentIntent("image/*");
    }

    public static Uri getContentUri(Context context, Uri imageUri) {
        return buildFileProviderUri(context, imageUri);
    }

    public static Intent createCameraIntent(@NonNull Context context) {
        // Requires an external cache directory; otherwise the null URI from getTempImageUri makes
        // buildFileProviderUri throw.
        Uri tempImageUri = getTempImageUri(context);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getContentUri(context, tempImageUri));
        return cameraIntent;
    }

    public static boolean needsStoragePermission(@NonNull Context context, @NonNull Uri imageUri) {
        // All three conditions must hold: declared, not granted, and the URI actually fails to
        // open. The open is attempted only when the first two hold, and a readable URI needs no
        // permission even without the grant.
        return isPermissionDeclared(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                && isUriUnreadable(context, imageUri);
    }

    /**
     * Probes the URI by opening a stream and closing it at once. Any exception, including
     * SecurityException or FileNotFoundException, counts as unreadable.
     */
    public static boolean isUriUnreadable(@NonNull Context context, @NonNull Uri imageUri) {
        try {
            InputStream stream = context.getContentResolver().openInputStream(imageUri);
            if (stream != null) {
                stream.close();
            }
            return false;
        } catch (Exception ignored) {
            return true;
        }
    }

    public static Intent createGetContentIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        return intent;
    }

    public static Uri buildFileProviderUri(Context context, Uri imageUri) {
        String packageName = context.getApplicationContext().getPackageName();
        // The authority is the application package name plus ".imagepicker.provider", so a
        // matching provider must be declared. getUriForFile throws IllegalArgumentException when
        // the file lies outside that provider's configured paths.
        return FileProvider.getUriForFile(
                context, packageName + ".imagepicker.provider", new File(imageUri.getPath()));
    }

    public static boolean isPermissionDeclared(@NonNull Context context, @NonNull String permission) {
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo =
                    context.getPackageManager()
                            .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);

            // Compares case-insensitively against the manifest's requested permissions. An unknown
            // package or a manifest with no requested permissions yields false.
            if (packageInfo.requestedPermissions != null && packageInfo.requestedPermissions.length > 0) {
                for (String requestedPermission : packageInfo.requestedPermissions) {
                    if (requestedPermission.equalsIgnoreCase(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;

    }

    /**
     * Runs the same query as getFilePathFromUri, but an IllegalStateException turns into ""
     * instead of propagating; other exceptions still escape.
     */
    public static String getPathFromUriSafe(Context context, Uri uri) {
        String path = "";
        Cursor cursor = null;

        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
            }
        } catch (IllegalStateException e) {
            path = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

}

/*
 * Turns an Android Uri into a file-system path string where it can. getPath first checks whether
 * the Uri is a DocumentsContract document and branches on its authority (external storage,
 * downloads or media), otherwise on the content or file scheme. Provider lookups go through
 * getDataColumn, which reads the "_data" column. A Uri that no branch resolves goes to
 * getFallbackPath, and any exception along the way yields uri.toString(). The three is...Document
 * helpers only compare the Uri authority.
 */
package app.cloud.drive;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication;

public abstract class ContentPathUtil {
    /**
     * Queries just the "_data" column with the caller's selection and returns the first row's
     * value, or null when the cursor is null or empty. The finally block closes the cursor on
     * every exit, including the early null return and a thrown exception.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String columnName = "_data";
        String[] projection = new String[]{columnName};

        String data;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read, so a selection matching several rows still yields only
            // the first value.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            // getColumnIndexOrThrow throws if the provider has no "_data" column; from getPath
            // that exception ends in its catch.
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            data = cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    /**
     * A null from getDataColumn is returned as is, not replaced by the fallback; only branches
     * that return nothing reach getFallbackPath.
     */
    public static String getPath(Context context, Uri uri) {
        try {
            // Check if the document is from the external storage, downloads, or media providers
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId;
                String[] split;
                if (isExternalStorageDocument(uri)) {
                    // Get external storage file path
                    docId = DocumentsContract.getDocumentId(uri);
                    // For example, docId "primary:DCIM/a.jpg" splits into "primary" and
                    // "DCIM/a.jpg". A docId without a colon makes split[1] throw, which the outer
                    // catch turns into uri.toString().
                    split = docId.split(":");
                    String fileType = split[0];

                    if ("primary".equalsIgnoreCase(fileType)) {
                        // Primary external storage path
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else {
                        // Handle secondary storage directories
                        for (String storageDir : (ArrayList<String>) StorageUtils.getStorageVolumes(MyApplication.Companion.getInstance())) {
                            // The first storage volume that contains the relative path wins. If
                            // none has it, control falls through to the fallback lookup.
                            File file = new File(storageDir, split[1]);
                            if (file.exists()) {
                                return file.getPath();
                            }
                        }
                    }
                } else if (isDownloadsDocument(uri)) {
                    // Handle downloads
                    Uri downloadUri;
                    try {
                        docId = DocumentsContract.getDocumentId(uri);
                        if (!TextUtils.isEmpty(docId) && docId.startsWith("raw:")) {
                            // For example, "raw:/storage/emulated/0/Download/x.pdf" returns
                            // "/storage/emulated/0/Download/x.pdf" directly.
                            return docId.replaceFirst("raw:", "");
                        }

                        downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    } catch (NumberFormatException e) {
                        // Not a numeric id: query the original uri
                        downloadUri = uri;
                    }

                    return getDataColumn(context, downloadUri, null, null);
                } else {
                    if (isMediaDocument(uri)) {
                        docId = DocumentsContract.getDocumentId(uri);
                        // For example, "image:31" gives type "image" and id "31", which is then
                        // matched against _id.
                        split = docId.split(":");
                        String type = split[0];

                        Uri contentUri;
                        if ("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        } else {
                            // Other types leave contentUri null; any exception the following query
                            // raises ends in the outer catch.
                            contentUri = null;
                        }

                        return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // Handle content URIs
                return getDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // Handle file URIs
                return uri.getPath();
            }

            // Reached when no branch returned, for example a secondary-storage file not found on
            // any volume, or an unhandled scheme.
            return getFallbackPath(context, uri);
        } catch (Exception exception) {
            // Return string representation of URI as fallback
            return uri.toString();
        }
    }


    /**
     * Reads "_data" from the Uri itself. A null cursor falls back to uri.getPath(), and a null or
     * empty result from either source is replaced by uri.toString().
     */
    public static String getFallbackPath(Context context, Uri uri) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        int columnIndex;
        String data;
        if (cursor == null) {
           data= uri.getPath();
        } else {
            cursor.moveToFirst();
            columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
            data = cursor.getString(columnIndex);
            cursor.close();
        }

        if (TextUtils.isEmpty(data)) {
            data = uri.toString();
        }


        return data;
    }


    // Check if the URI is a downloads document
    public static boolean isDownloadsDocument(Uri uri)
    {
        // The authority must match exactly and case-sensitively; the scheme and path are not
        // checked.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    // Check if the URI is an external storage document
    public static boolean isExternalStorageDocument(Uri uri)
    {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    // Check if the URI is a media document
    public static boolean isMediaDocument(Uri uri)
    {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}

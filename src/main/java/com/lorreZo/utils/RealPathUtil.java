package com.lorreZo.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked image's uri into a file path.
 */
public class RealPathUtil {

    /**
     * A media document ("image:42") is looked up in the media store by its id. Any other uri
     * throws, and the caller then uses getRealPathFromURI_API11to18.
     */
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        String id = DocumentsContract.getDocumentId(uri).split(":")[1];
        return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{id});
    }

    /**
     * A file uri is its own path; a content uri is asked for its data column.
     */
    public static String getRealPathFromURI_API11to18(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return queryData(context, uri, null, null);
    }

    public static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }
}

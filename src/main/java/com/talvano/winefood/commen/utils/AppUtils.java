package com.talvano.winefood.commen.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import com.talvano.winefood.commen.update.DownLoadService;

public class AppUtils {

    /**
     * Downloads the file at url into the app's download folder, under the url's file name.
     */
    public static void downLoadApk(Context context, String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The file name is everything after the last '/', query text included. A URL without '/'
        // is used whole.
        DownLoadService.startDown(context, new File(dir, url.substring(url.lastIndexOf('/') + 1)), url);
    }
}

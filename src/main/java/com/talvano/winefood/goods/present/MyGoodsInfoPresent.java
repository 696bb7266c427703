/*
 * Loads one goods record for the detail screen and, when the record links a zip archive, brings a
 * 3D model file from it onto the device. getInfo passes the record to the view and then calls
 * downloadZip. downloadZip derives every local path under the app's external downloads folder and
 * rejects any path that escapes it. It reuses an already unpacked .dae file, or else calls
 * downLoad. downLoad fetches and unpacks the archive on an io thread and calls show3D on the main
 * thread. getFileBean is a separate request whose file_url is handed to the view's dowLoad.
 */
package com.talvano.winefood.goods.present;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.commen.utils.ZipUtils;
import com.talvano.winefood.goods.activity.MyGoodsInfoActivity;
import com.talvano.winefood.goods.bean.CollectionGoods;
import com.talvano.winefood.goods.bean.FileBean;
import com.talvano.winefood.net.NetWork;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyGoodsInfoPresent extends XPresent<MyGoodsInfoActivity> {

    /**
     * Shows the loading dialog, which only onNext dismisses. On success setInfo runs before any
     * download starts, so the view has the record before show3D can be called.
     */
    public void getInfo(String id) {
        getV().showLoadingDialog();
        NetWork.getMyGoodsInfo(id, new ApiSubscriber<NetResult<CollectionGoods>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<CollectionGoods> result) {
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    CollectionGoods data = result.data;
                    getV().setInfo(data);
                    // The record and its goods may be null. The download runs only when zip_oss is
                    // non-empty.
                    if (data != null && data.goods != null && !TextUtils.isEmpty(data.goods.zip_oss)) {
                        downloadZip(data.goods.zip_oss, data.goods.dae_name);
                    }
                } else {
                    ToastUtils.showToast(result.msg);
                }
            }

        }, getV().bindToLifecycle());
    }

    /**
     * No loading dialog is shown here. A successful result with null data is silently ignored.
     */
    public void getFileBean(String id) {
        NetWork.getGoodsDownload(id, new ApiSubscriber<NetResult<FileBean>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<FileBean> result) {
                if (result.isSuccess()) {
                    if (result.data != null) {
                        getV().dowLoad(result.data.file_url);
                    }
                } else {
                    getV().showMsg(result.msg);
                }
            }

        }, getV().bindToLifecycle());
    }

    /**
     * Example: zipUrl "a/b/m.zip" with daeName "car" gives zipPath base/m.zip, unZipPath base/m
     * and daePath base/m/car.dae. The archive's file name must contain a dot, or substring(0, -1)
     * throws.
     */
    private void downloadZip(String zipUrl, String daeName) {
        if (!TextUtils.isEmpty(zipUrl)) {
            // Relative paths are resolved against the stored picture host
            String downloadUrl = !zipUrl.startsWith("http")
                    ? SharedPref.getInstance(ToastUtils.getApp()).getString("pic_url", "") + zipUrl
                    : zipUrl;

            String baseUrl = ToastUtils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            String zipName = zipUrl.substring(zipUrl.lastIndexOf("/") + 1);
            String zipPath = baseUrl + File.separator + zipName;
            String unZipPath = baseUrl + File.separator + zipName.substring(0, zipName.lastIndexOf("."));
            String daePath = unZipPath + File.separator + daeName + ".dae";
            File file = new File(daePath);
            File baseDir = new File(baseUrl);
            File unZipDir = new File(unZipPath);
            // The check uses canonical paths, so ".." in the URL's last segment or in daeName
            // cannot place files outside the downloads folder. A rejected path ends the method
            // without any message.
            if (!isInside(baseDir, new File(zipPath)) || !isInside(baseDir, unZipDir)
                    || !isInside(unZipDir, file)) {
                return;
            }
            // An earlier unpack that produced the model is shown at once, with no network call.
            if (file.exists()) {
                getV().show3D(file, unZipPath);
                return;
            }
            // A leftover archive is deleted and an empty file is created in its place. If the
            // delete fails, the old file stays, and the output stream later overwrites it.
            File zip = new File(zipPath);
            try {
                if (zip.exists()) {
                    if (zip.delete()) {
                        zip.createNewFile();
                    }
                } else {
                    zip.createNewFile();
                }
                // An IOException from createNewFile skips the download entirely.
                downLoad(downloadUrl, daeName, zip, file, unZipPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appending the separator makes "/d/base2/x" fail against "/d/base", and it also excludes base
     * itself. A path that cannot be canonicalized counts as outside.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The mapper returns unZipPath on success and null on any failure. In RxJava 2 a null from map
     * ends the stream through onError, which is empty here, so show3D is skipped.
     */
    public void downLoad(String url, String daeName, File zip, File file, String unZipPath) {
        Observable.just(url).map(new Function<String, String>() {
            @Override
            public String apply(@NonNull String s) throws Exception {
                int len;
                HttpURLConnection conn = null;
                InputStream is = null;
                OutputStream os = null;
                try {

                    URL url = new URL(s);
                    conn = (HttpURLConnection) url.openConnection();
                    // Waits at most 30000 ms to connect.
                    conn.setConnectTimeout(30 * 1000);
                    conn.setRequestMethod("GET");
                    // Only HTTP 200 is accepted. Any other code deletes the prepared archive file.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        //获得输入流
                        is = conn.getInputStream();
                        // Copies the body in 1024-byte chunks and then unpacks the archive into
                        // unZipPath.
                        byte[] buffer = new byte[1024];
                        os = new FileOutputStream(zip);

                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        ZipUtils.UnZipFolder(zip.getAbsolutePath(), unZipPath);
                    } else {
                        zip.delete();
                        return null;
                    }
                } catch (Exception e) {
                    // Any exception during the transfer or the unpack removes the archive, so the
                    // next call starts over.
                    e.printStackTrace();
                    if (zip != null && zip.exists()) {
                        zip.delete();
                    }
                    return null;
                } finally {
                    // Errors while closing the streams are ignored, so they cannot change the
                    // result.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (Exception e) {

                    }
                }
                return unZipPath;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // Runs on the main thread because of observeOn, which allows the view call.
                    @Override
                    public void onNext(@NonNull String unZipPath) {
                        if (!TextUtils.isEmpty(unZipPath)) {
                            getV().show3D(file, unZipPath);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

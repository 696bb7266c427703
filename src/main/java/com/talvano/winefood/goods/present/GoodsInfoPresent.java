/*
 * Drives the goods detail screen: it loads the goods record and, for 3D goods, fetches and unpacks
 * a model archive, reporting each result to the activity through getV(). getInfo shows a loading
 * dialog, requests the goods, hides the dialog and hands the record to setInfo; when show_type is
 * "3D" it continues into downloadZip. downloadZip reuses an already extracted .dae file if one
 * exists, otherwise it starts downLoad, which streams and unzips on an IO thread and then calls
 * show3D on the main thread. followCompany, createSale and getAward follow the same pattern of
 * dialog, request, dismiss, and either a result or a message.
 */
package com.talvano.winefood.goods.present;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.kit.Kits;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.commen.utils.ZipUtils;
import com.talvano.winefood.goods.activity.GoodsInfoActivity;
import com.talvano.winefood.goods.bean.Award;
import com.talvano.winefood.goods.bean.GoodsInfo;
import com.talvano.winefood.net.NetWork;
import com.talvano.winefood.order.activity.OrderDetailActivity;
import com.talvano.winefood.order.bean.CreateOrderResult;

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

public class GoodsInfoPresent extends XPresent<GoodsInfoActivity> {

    /**
     * itemNo is passed straight to the goods request, and the call is tied to the activity through
     * bindToLifecycle.
     */
    public void getInfo(String itemNo) {
        getV().showLoadingDialog();
        NetWork.getGoodsInfo(itemNo, new ApiSubscriber<NetResult<GoodsInfo>>() {
            @Override
            public void onFail(NetError e) {
                getV().getFailInfo(e);
            }

            @Override
            public void onNext(NetResult<GoodsInfo> data) {
                getV().dismissLoadingDialog();
                if (data.isSuccess()) {
                    GoodsInfo info = data.data;
                    getV().setInfo(info);
                    // The null check guards only the 3D branch; setInfo above has already been
                    // called with whatever data held, null included.
                    if (info != null && "3D".equals(info.show_type)) {
                        // Passes the Android-specific archive location and model name that
                        // GoodsInfo maps from android_zip_oss and android_dae_name.
                        downloadZip(info.zip_oss,info.dae_name);
                    }

                } else {
                    ToastUtils.showToast(data.msg);
                }
            }
        }, getV().bindToLifecycle());
    }


    /**
     * Works out where the model archive lives on disk, then either shows an already extracted
     * model or starts a fresh download. For example, downloadUrl "goods/wine.zip" gives fileName
     * "wine.zip", the archive path <downloads>/wine.zip and the extraction folder
     * <downloads>/wine, which is then searched for a file named daeName + ".dae".
     */
    private void downloadZip(String downloadUrl, String daeName) {
        // With no archive URL, the default archive is used and the model name is forced to LBG,
        // overriding any daeName passed in.
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = "http://assets.example/app_lib/lbg.zip";
            daeName = "LBG";
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            // relative paths are prefixed with the stored picture host; local names come from the raw value
            String fullUrl = downloadUrl;
            if (!downloadUrl.startsWith("http")) {
                SharedPref sp = SharedPref.getInstance(ToastUtils.getApp());
                String url = sp.getString("pic_url", "");
                fullUrl = url + downloadUrl;
            }
            // Archives and extracted folders go into the app-specific external Downloads
            // directory.
            String dirFileString = ToastUtils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // Local names are cut from the raw downloadUrl, not from fullUrl, so a relative URL
            // and an absolute URL ending in the same file name share one cache location.
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            String filePath = dirFileString + File.separator + fileName;
            // The extraction folder is the file name minus its last extension, so the name must
            // contain a dot: with none, lastIndexOf returns -1 and substring throws.
            String unzipFile = dirFileString + File.separator + fileName.substring(0, fileName.lastIndexOf("."));
            // A previously extracted model skips the download entirely. The check is on the .dae
            // file, not on the zip, so an archive that is present but was never extracted is
            // downloaded again.
            File file = Kits.File.searchFile(unzipFile, daeName + ".dae");
            if (file != null && file.exists()) {
                getV().show3D(file, unzipFile);
                return;
            }
            // Any earlier archive at this path is deleted and recreated empty before the download,
            // so only the new bytes end up in it.
            File zip = new File(filePath);
            try {
                if (zip.exists()) {
                    if (zip.delete()) {
                        zip.createNewFile();
                    }
                } else {
                    zip.createNewFile();
                }
                // downLoad returns at once because the transfer and the unzip run asynchronously,
                // so this catch only covers creating the file.
                downLoad(fullUrl, daeName, zip, unzipFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void downloadZip(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = "http://assets.example/app_lib/lbg.zip";
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            // relative paths are prefixed with the stored picture host; local names come from the raw value
            String fullUrl = downloadUrl;
            if (!downloadUrl.startsWith("http")) {
                SharedPref sp = SharedPref.getInstance(ToastUtils.getApp());
                String url = sp.getString("pic_url", "");
                fullUrl = url + downloadUrl;
            }
            String dirFileString = ToastUtils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            String filePath = dirFileString + File.separator + fileName;
            File file = new File(fileName);
            if (file.exists()) {
                getV().show3D(file);
                return;
            }
            File zip = new File(filePath);
            try {
                if (zip.exists()) {
                    if (zip.delete()) {
                        zip.createNewFile();
                    }
                } else {
                    zip.createNewFile();
                }
                downLoad(fullUrl, zip);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Downloads url into file on an IO thread without unzipping it, then calls show3D(file) on the
     * main thread. The string "path" returned by the mapper is only a success marker.
     */
    public void downLoad(String url, final File file) {
        Observable.just(url).map(new Function<String, String>() {
            @Override
            public String apply(@NonNull String str) throws Exception {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // 构造URL
                    URL url = new URL(str);
                    // 打开连接
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Only the connect phase is limited, to 30 seconds; no read timeout is set.
                    connection.setConnectTimeout(30000);
                    connection.setRequestMethod("GET");
                    int responseCode = connection.getResponseCode();
                    // Any status other than 200 removes the prepared file so no empty archive is
                    // left behind, and show3D is not reached.
                    if (responseCode != 200) {
                        file.delete();
                        return null;
                    }
                    inputStream = connection.getInputStream();
                    // Copies the body in 1 KB chunks until read returns -1 at the end of the
                    // stream.
                    byte[] buffer = new byte[1024];
                    int len;
                    outputStream = new FileOutputStream(file);
                    while (inputStream != null && (len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    return "path";
                } catch (Exception e) {
                    e.printStackTrace();
                    // 删除未完成下载的文件
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                } finally {
                    // Both streams are closed here on every path, and an exception while closing
                    // them is swallowed.
                    try {
                        if (inputStream != null) inputStream.close();
                        if (outputStream != null) outputStream.close();
                    } catch (Exception e) {

                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<String>() {

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }


                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }


                    @Override
                    public void onNext(@NonNull String result) {
                        if (!TextUtils.isEmpty(result)) {
                            // This download is not bound to the activity lifecycle, so the view
                            // may be gone or finishing when it completes; the check keeps the
                            // callback from touching it then.
                            if (getV() != null && !getV().isFinishing()) {
                                getV().show3D(file);
                            }

                        }

                    }
                }
        );
    }


    /**
     * Performs the same transfer as the two-argument downLoad, but after writing the archive it
     * extracts it into unzipPath on the same IO thread. On success it looks for daeName + ".dae"
     * under unzipPath and passes that file, together with the folder, to show3D.
     */
    public void downLoad(String url, final String daeName, final File file, final String unzipPath) {
        Observable.just(url).map(new Function<String, String>() {
            @Override
            public String apply(@NonNull String str) throws Exception {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // 构造URL
                    URL url = new URL(str);
                    // 打开连接
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setRequestMethod("GET");
                    int responseCode = connection.getResponseCode();
                    if (responseCode != 200) {
                        file.delete();
                        return null;
                    }
                    inputStream = connection.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    outputStream = new FileOutputStream(file);
                    while (inputStream != null && (len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    // Unzipping happens before the mapper returns, so the main-thread callback
                    // only ever sees a fully extracted folder; an extraction failure drops into
                    // the catch below, which deletes the archive.
                    ZipUtils.UnZipFolder(file.getAbsolutePath(), unzipPath);
                    // The extraction folder is the success value, and onNext only needs it to be
                    // non-empty.
                    return unzipPath;
                } catch (Exception e) {
                    e.printStackTrace();
                    // 删除未完成下载的文件
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                        if (outputStream != null) outputStream.close();
                    } catch (Exception e) {

                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<String>() {

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }


                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }


                    @Override
                    public void onNext(@NonNull String result) {
                        if (!TextUtils.isEmpty(result)) {
                            // The .dae lookup runs on the main thread after extraction, and show3D
                            // receives whatever searchFile returns, which downloadZip treats as
                            // possibly null.
                            File rootDir = Kits.File.searchFile(unzipPath, daeName + ".dae");
                            // Same guard as in the other downLoad: the view may be gone or
                            // finishing by the time the transfer ends.
                            if (getV() != null && !getV().isFinishing()) {
                                getV().show3D(rootDir, unzipPath);
                            }

                        }

                    }
                }
        );
    }


    /**
     * Sends a follow request for companyId. Success calls followSuc, while a server refusal shows
     * its msg through the view rather than as a toast the way getInfo does.
     */
    public void followCompany(String companyId) {
        getV().showLoadingDialog();
        NetWork.followCompany(companyId, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError e) {
                getV().getFailInfo(e);
            }

            @Override
            public void onNext(NetResult netResult) {
                getV().dismissLoadingDialog();
                if (netResult.isSuccess()) {
                    getV().followSuc();
                } else {
                    getV().showMsg(netResult.msg);
                }
            }
        }, getV().bindToLifecycle());
    }

    /**
     * Creates an order for goods_id with the fixed second argument "1", and on success opens
     * OrderDetailActivity with the returned order_no passed as the "order_no" extra.
     */
    public void createSale(String goods_id) {
        getV().showLoadingDialog();
        NetWork.createOrder(goods_id, "1", new ApiSubscriber<NetResult<CreateOrderResult>>() {
            @Override
            public void onFail(NetError e) {
                getV().getFailInfo(e);
            }

            @Override
            public void onNext(NetResult<CreateOrderResult> netResult) {
                getV().dismissLoadingDialog();
                if (netResult.isSuccess()) {
                    Router.newIntent(getV())
                            .to(OrderDetailActivity.class)
                            .putString("order_no", netResult.data.order_no)
                            .launch();
                } else {
                    getV().showMsg(netResult.msg);
                }
            }
        }, getV().bindToLifecycle());
    }

    /**
     * Unlike the other requests, a network failure here dismisses the dialog itself and shows a
     * fixed failure message instead of passing the error to getFailInfo.
     */
    public void getAward(String goodsNo) {
        getV().showLoadingDialog();
        NetWork.getAward(goodsNo, new ApiSubscriber<NetResult<Award>>() {
            @Override
            public void onFail(NetError e) {
                getV().dismissLoadingDialog();
                getV().showMsg("抽奖失败");
            }

            @Override
            public void onNext(NetResult<Award> netResult) {
                getV().dismissLoadingDialog();
                if (netResult.isSuccess()) {
                    getV().getAwardResut(netResult.data);
                } else {
                    getV().showMsg(netResult.msg);
                }
            }
        }, getV().bindToLifecycle());

    }
}

/*
 * Shows a full-screen popup with camera, local-pick and cancel buttons, then runs the image
 * pick-and-crop flow for the hosting Activity. Each constructor builds the view and shows the
 * popup at once, so setOnSelectImgPopListener is called on a popup that is already visible. A
 * camera or local tap passes a type code to the listener and dismisses the popup. The host then
 * calls doAction with that code, which starts the camera, the system gallery or
 * SelectImageActivity. The host's onActivityResult must route each request code to the matching
 * activityResult method, which builds a Crop request from the crop settings fixed at construction.
 */
package com.talvano.winefood.commen.sel_img;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.permission.ImageConst;
import com.talvano.winefood.commen.sel_img.cropratio.Crop;
import com.talvano.winefood.commen.utils.ToastUtils;

import java.io.File;

public class SelectImgPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Cast from the constructor's Context, so constructing with a non-Activity context throws
     * ClassCastException.
     */
    private final Activity mActivity;
    private OnSelectImgPopListener mListener;
    /**
     * 拍照生成的临时文件
     */
    private Uri mOutUri;
    /**
     * File URI of the camera capture; doAction sets it for the camera type, and the camera result
     * methods use it as the crop source.
     */
    private Uri mSourceUri;
    /**
     * Fixed crop size set only by the four-argument constructor; otherwise both stay 0, and a zero
     * in either one selects the free crop.
     */
    private float mWidth;
    private float mHeight;
    /**
     * Checked before mWidth/mHeight in every result method, so true always gives a 1:1 crop.
     */
    private final boolean mIsSquare;

    /**
     * Defaults to a square crop.
     */
    public SelectImgPopup(Context context, View anchor) {
        this(context, anchor, true);
    }

    public SelectImgPopup(Context context, View anchor, boolean isSquare) {
        super(context);
        mIsSquare = isSquare;
        mActivity = (Activity) context;
        initPopup(context);
        showBottom(anchor);
    }

    /**
     * A fixed crop size in place of a square; a zero in either value falls back to a free crop.
     */
    public SelectImgPopup(Context context, View anchor, float cutWidth, float cutHeight) {
        super(context);
        mWidth = cutWidth;
        mHeight = cutHeight;
        mIsSquare = false;
        mActivity = (Activity) context;
        initPopup(context);
        showBottom(anchor);
    }

    public void showBottom(View parent) {
        // The popup is MATCH_PARENT in both directions, so it covers the whole window of parent.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
    }

    public void setOnSelectImgPopListener(OnSelectImgPopListener listener) {
        mListener = listener;
    }

    private void initPopup(Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        //点击窗口外部
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (!isFocusable()) {
                        ToastUtils.showToast("点击了窗口外部: " + isFocusable());
                        return true;
                    }
                }
                return false;
            }
        });
        // Inflated with no parent, so the popup's own MATCH_PARENT size governs the content.
        View v = LayoutInflater.from(context).inflate(R.layout.image_sel_popup, null, false);
        initView(v);
        setContentView(v);
    }

    /**
     * 初始化
     */
    public void initView(View v) {
        View flCancel = v.findViewById(R.id.fl_image_cancel);
        Button btnTake = v.findViewById(R.id.btn_image_take);
        Button btnSel = v.findViewById(R.id.btn_image_sel);
        Button btnCancel = v.findViewById(R.id.btn_image_cancel);
        // The whole view fades in while the cancel panel slides up from the bottom.
        v.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_ins));
        flCancel.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_bottom_in));
        // Labels are set in code and replace any text from the layout.
        btnTake.setText("拍照上传");
        btnSel.setText("本地上传");
        btnTake.setOnClickListener(this);
        btnSel.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_image_take:
                // The camera needs mounted external storage; otherwise a toast is shown and the
                // popup stays open.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    ToastUtils.showToast("没有SD卡,无法进入相机");
                    break;
                }
                if (null != mListener) {
                    // The listener receives the same type code that doAction takes: TYPE_CAMERA
                    // for the camera, TYPE_SELECT_SYS for the system gallery.
                    mListener.takePhoto(OnSelectImgPopListener.TYPE_CAMERA);
                    dismiss();
                }
                break;
            case R.id.btn_image_sel:
                // Without a listener neither pick button dismisses the popup.
                if (null != mListener) {
                    mListener.takePhoto(OnSelectImgPopListener.TYPE_SELECT_SYS);
                    dismiss();
                }
                break;
            case R.id.btn_image_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * 1 拍照, 3 从系统图库选择, 其他 打开自定义相册
     */
    public void doAction(final int type) {

        // Marks a pick as in progress; each activityResult method resets the flag to false.
        SharedPref.getInstance(mActivity).putBoolean("SELECT_PIC", true);
        if (type == OnSelectImgPopListener.TYPE_CAMERA) {
            // mOutUri keeps the URI that takePhoto returns so a cancelled shot can delete its
            // temporary file.
            File outFile = ImageBitUtils.createOutFile(mActivity);
            mOutUri = ImageBitUtils.takePhoto(mActivity, outFile);
            String path;
			// Above Android Q the path comes from the URI returned by takePhoto, otherwise from
			// the created file; a null URI gives an empty path.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                path = mOutUri == null ? "" : mOutUri.getPath();
            } else {
                path = outFile.getAbsolutePath();
            }
            // With no usable path the output file is deleted and mSourceUri keeps its earlier
            // value.
            if (TextUtils.isEmpty(path)) {
                if (outFile != null && outFile.exists()) {
                    outFile.delete();
                }
                return;
            }
            File file = new File(path);

            // Rebuilt as a file URI, the form later passed to Crop as the source.
            mSourceUri = Uri.fromFile(file);
        } else if (type == OnSelectImgPopListener.TYPE_SELECT_SYS) {
            ImageBitUtils.selectPicture(mActivity);
        } else {
            // Any other type opens the in-app album, SelectImageActivity.
            SelectImageActivity.startForResult(mActivity, 1, false, null);
        }

    }

    /**
     * 得到拍照得到的图片  进行剪裁
     * 如果 crop为true  则跳转剪裁界面  false 之间返回结果
     */
    public Uri activityResultShoot(int requestCode, int resultCode, boolean crop) {
        // Stays null unless the shot succeeds with crop false; with crop true the cropped image
        // arrives later under REQUEST_CROP, not as a return value.
        Uri originalUri = null;
        SharedPref.getInstance(mActivity).putBoolean("SELECT_PIC", false);
        switch (requestCode) {
            // REQUEST_SHOOT is the camera result. Crop.start uses REQUEST_CROP for the crop
            // result, so that code never reaches here.
            case ImageConst.REQUEST_SHOOT:
                if (resultCode == Activity.RESULT_OK) {
                    //拍照返回 进行裁剪
                    File outFile = ImageBitUtils.createOutFile(
                            mActivity);
                    // A fresh output file receives the crop, and the capture at mSourceUri remains
                    // the source.
                    Uri outUri = Uri.fromFile(outFile);

                    if (crop) {
                        if (mIsSquare) {
                            new Crop(mSourceUri).asSquare().output(outUri).start(mActivity);
                        } else {
                            // Here the aspect stays free (0, 0) and widthCropSize locks the crop
                            // box to mWidth x mHeight, unlike the two-argument overload, which
                            // turns the same size into an aspect ratio.
                            if (mWidth != 0f && mHeight != 0f) {
                                new Crop(mSourceUri).withAspect(0, 0).widthCropSize(mWidth, mHeight)
                                        .output(outUri).start(mActivity);
                            } else {
                                //否则是正常的裁剪
                                new Crop(mSourceUri).withAspect(0, 0).output(outUri).start(mActivity);
                            }
                        }
                    } else {
                        // Without cropping the capture URI is returned as it is.
                        return mSourceUri;
                    }

                } else if (crop && null != mOutUri) {
                    // A non-OK shot deletes the temporary capture at mOutUri, but only when crop
                    // is true; the toast reports whether the delete succeeded.
                    String path = mOutUri.getPath();
                    if (null != path && !TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            boolean delete = file.delete();
                            ToastUtils.showToast("删除拍照前生成的临时文件：" + delete);
                        }
                    }
                }
                break;
        }
        return originalUri;
    }

    /**
       * 得到拍照得到的图片  进行剪裁
       */
   public void activityResultShoot(int requestCode, int resultCode) {
       SharedPref.getInstance(mActivity).putBoolean("SELECT_PIC", false);
       switch (requestCode) {
           case ImageConst.REQUEST_SHOOT:
               // A successful shot is always cropped, as in the three-argument form with crop
               // true.
               if (resultCode == Activity.RESULT_OK) {//拍照返回 进行裁剪
                   File outFile = ImageBitUtils.createOutFile(mActivity);
                   Uri outUri = Uri.fromFile(outFile);
                   if (mIsSquare) {
                       new Crop(mSourceUri).asSquare().output(outUri).start(mActivity);
                   } else {
                       if (mWidth != 0f && mHeight != 0f) {
                           // The sizes are truncated to int and used only as a ratio, e.g. 750.9 x
                           // 400.2 becomes 750:400, with no fixed crop box size.
                           new Crop(mSourceUri).withAspect((int) mWidth, (int) mHeight).output(outUri)
                                   .start(mActivity);
                       } else {
                           //否则是正常的裁剪
                           new Crop(mSourceUri).withAspect(0, 0).output(outUri).start(mActivity);
                       }
                   }
               } else if (null != mOutUri) {
                   // Any non-OK result deletes the temporary capture, with no crop flag to check.
                   String path = mOutUri.getPath();
                   if (null != path && !TextUtils.isEmpty(path)) {
                       File file = new File(path);
                       if (file.exists()) {
                           boolean delete = file.delete();
                           ToastUtils.showToast("删除拍照前生成的临时文件：" + delete);
                       }
                   }
               }
               break;
       }
   }

    /**
     * 从系统图库选择图片返回后 进行裁剪
     */
    public void activityResultGallerySys(int requestCode, int resultCode, Intent data) {
        SharedPref.getInstance(mActivity).putBoolean("SELECT_PIC", false);
        switch (requestCode) {
            case ImageConst.REQUEST_GALLERY_SYS:
                // A null Intent counts as no selection; data.getData() supplies the picked image's
                // URI as the crop source.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    //选择图片返回 进行裁剪
                    File outFile = ImageBitUtils.createOutFile(
                            mActivity);
                    Uri outUri = Uri.fromFile(outFile);
                    if (mIsSquare) {
                        new Crop(data.getData()).asSquare().output(outUri).start(mActivity);
                    } else {
                        if (mWidth != 0f && mHeight != 0f) {
                            // Same ratio handling as the two-argument activityResultShoot.
                            new Crop(data.getData()).withAspect((int) mWidth, (int) mHeight)
                                    .output(outUri).start(mActivity);
                        } else {
                            //否则是正常的裁剪
                            new Crop(data.getData()).withAspect(0, 0)
                                    .output(outUri).start(mActivity);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 从自定义相册选择图片返回后 将图片路径传递给剪裁页面
     */
    public void activityResultGallery(int requestCode, int resultCode, Intent data) {
        SharedPref.getInstance(mActivity).putBoolean("SELECT_PIC", false);
        switch (requestCode) {
            case ImageConst.REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    //选择图片返回 进行裁剪
                    String path = data.getStringExtra("image");
                    String out = data.getStringExtra("out");
                    // Both extras must be present, since File rejects a null path with
                    // NullPointerException.
                    Uri source = Uri.fromFile(new File(path));
                    Uri output = Uri.fromFile(new File(out));
                    //固定图片大小
                    if (mIsSquare) {
                        // Only this album path adds the COPY_SYS flag through corp2Sys.
                        new Crop(source).asSquare().output(output).corp2Sys().start(mActivity);
                    } else {
                        if (mWidth != 0f && mHeight != 0f) {
                            // Free aspect plus a locked box of mWidth x mHeight, as in the
                            // three-argument activityResultShoot.
                            new Crop(source).withAspect(0, 0).widthCropSize(mWidth, mHeight)
                                    .output(output).corp2Sys().start(mActivity);
                        } else {
                            new Crop(source).withAspect(0, 0).output(output)
                                    .corp2Sys().start(mActivity);
                        }
                    }
                }
                break;
        }
    }
}

/*
 * Shows every image in the external MediaStore in a four-column grid, newest first, and returns
 * the chosen image paths or a new camera shot to the calling activity. A CursorLoader feeds
 * onLoadFinish, which builds one flat list (with a camera placeholder first when the camera is on)
 * and one folder per parent directory, then hands them to ImageAdapter and ImageFolderView.
 * mSelPathList holds the chosen paths: it is seeded from the launch intent, replaced by the
 * adapter's selection callback, pruned of deleted local files after each load and returned when
 * the OK bar is tapped. A single pick returns at once with RESULT_OK, and a camera shot goes
 * through the permission check, ImageBitUtils.takePhoto and onActivityResult. The static MAX_SIZE
 * is shared by all instances and is overwritten by each startForResult call.
 */
package com.talvano.winefood.commen.sel_img;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.permission.ImageConst;
import com.talvano.winefood.commen.permission.PermissionConst;
import com.talvano.winefood.commen.permission.PermissionRequest;
import com.talvano.winefood.commen.sel_img.bean.ImageBean;
import com.talvano.winefood.commen.sel_img.bean.ImageFolderBean;
import com.talvano.winefood.commen.sel_img.recyclerview.ImageAdapter;
import com.talvano.winefood.commen.sel_img.recyclerview.ImageFolderAdapter;
import com.talvano.winefood.commen.sel_img.recyclerview.OnImageItemClickListener;
import com.talvano.winefood.commen.utils.DensityUtil;
import com.talvano.winefood.commen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择图片Activity
 */
public class SelectImageActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * onLoadFinish reads these columns by index 0 to 5, and DATE_ADDED at index 2 is the sort key,
     * so reordering this array changes which column fills which ImageBean field.
     */
    private final String[] IMAGE_PROJECTION = {
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.MINI_THUMB_MAGIC,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    /**
     * 能选择的最大图片数量
     */
    public static int MAX_SIZE = 9;

    private RecyclerView recyclerView;
    private ImageFolderView imageFolderView;
    private TextView tvPhotoFolder;
    private TextView tvSelNum;
    private View okView;
    /**
     * Created once on the first load, then only told to refresh, because it keeps references to
     * mImages and the selection list it was given.
     */
    private ImageAdapter mImageAdapter;
    private ImageFolderAdapter mImageFolderAdapter;

    /**
     *  单选项还是多选项
     */
    private boolean isSingle = true;
    /**
     * When true, onLoadFinish puts an empty ImageBean at index 0 of the full list as the camera
     * cell, and the adapter reports a tap on it as type 0.
     */
    private boolean mHasCamera = true;
    /**
     * Set by takePhoto and read in onActivityResult to find the shot: the Uri's path above Android
     * Q, otherwise the file.
     */
    private Uri mImageUri;
    private File takePhotoImageFile;

    /**
     * Paths the user has chosen; it may hold remote paths containing "http", which the post-load
     * cleanup keeps even though no local file exists.
     */
    private ArrayList<String> mSelPathList = new ArrayList<>();
    /**
     * Cleared and refilled in place by addImagesToAdapter rather than reassigned, so the adapter
     * built over this same list sees each folder switch.
     */
    private final List<ImageBean> mImages = new ArrayList<>();

    /**
     * Rebuilt alongside mImages with the path of each bean, in the same order.
     */
    private ArrayList<String> mImagesPath = new ArrayList<>();

    /**
     * After each load, index 0 is the "全部照片" folder holding every image, followed by one folder
     * per distinct parent directory in order of first appearance.
     */
    private final List<ImageFolderBean> mImageFolders = new ArrayList<>();

    /**
     * Request code REQUEST_GALLERY; the picker answers with RESULT_GALLERY for a confirmed
     * multi-selection, RESULT_OK for a single pick and RESULT_GALLERY_SHOOT for a camera shot.
     */
    public static void startForResult(Activity activity, int maxCount, boolean hasCamera, ArrayList<String> selPathList) {
        Intent intent = new Intent(activity, SelectImageActivity.class);
        // A count of 0 or -1 keeps the current MAX_SIZE, both in the extra and in MAX_SIZE.
        intent.putExtra("count", maxCount == 0 || maxCount == -1 ? MAX_SIZE : maxCount);
        MAX_SIZE = intent.getIntExtra("count", MAX_SIZE);
        intent.putExtra("camera", hasCamera);
        // selPathList may be null, in which case setupSelectedImages starts with an empty
        // selection.
        intent.putExtra("selList", selPathList);
        activity.startActivityForResult(intent, ImageConst.REQUEST_GALLERY);
    }

    /**
     * Same as the overload above, minus the preselected list, so the "selList" extra is absent and
     * reads back as null.
     */
    public static void startForResult(Activity activity, int maxCount, boolean hasCamera) {
        Intent intent = new Intent(activity, SelectImageActivity.class);
        intent.putExtra("count", maxCount == 0 || maxCount == -1 ? MAX_SIZE : maxCount);
        MAX_SIZE = intent.getIntExtra("count", MAX_SIZE);
        intent.putExtra("camera", hasCamera);
        activity.startActivityForResult(intent, ImageConst.REQUEST_GALLERY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_sel_activity);
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            // The MAX_SIZE fallback matters only when the extra is missing, since both
            // startForResult overloads always write "count".
            int count = intent.getIntExtra("count", MAX_SIZE);
            // Only a count of exactly 1 gives single-pick mode, where tapping an image returns it
            // at once instead of toggling a selection.
            isSingle = count == 1;

            // With no "camera" extra, the camera cell is shown by default.
            mHasCamera = intent.getBooleanExtra("camera", true);

            ArrayList<String> selImageList = intent.getStringArrayListExtra("selList");
            // Runs after initView, so okView and tvSelNum already exist when the count is shown.
            setupSelectedImages(selImageList);
        }
    }

    private void initView() {
        // Only the top system inset is passed to the root layout; see fitSysWindow.
        fitSysWindow(findViewById(R.id.ll_root));

        recyclerView = findViewById(R.id.recycler_view);
        imageFolderView = findViewById(R.id.image_folder_view);
        tvPhotoFolder = findViewById(R.id.tv_photo_folder);
        tvSelNum = findViewById(R.id.tv_sel_num);
        okView = findViewById(R.id.ll_ok);

        findViewById(R.id.iv_back).setOnClickListener(this);
        okView.setOnClickListener(this);
        tvPhotoFolder.setOnClickListener(this);

        // Stays hidden until the selection holds between 1 and MAX_SIZE paths.
        okView.setVisibility(View.GONE);

        // Four columns with 1dp spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceGridItemDecoration(DensityUtil.dp2px(this, 1.0f)));

        // 开始扫描照片
        LoaderManager.getInstance(this).initLoader(0, null, mLoaderCallbacks);
    }

    /**
     *  适配刘海屏
     */
    public void fitSysWindow(View rootView) {
        // getRootWindowInsets needs API 23, so on older devices the root gets no inset adjustment
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            // The insets are null until the decor view is attached, and in that case nothing is
            // dispatched.
            if (windowInsets != null) {
                // The left, right and bottom system insets are zeroed, keeping only the top one
                // (the status bar or notch area).
                windowInsets = windowInsets.replaceSystemWindowInsets(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
                rootView.dispatchApplyWindowInsets(windowInsets);
                rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        // Shows the top inset it receives and passes the insets through unchanged.
                        ToastUtils.showToast("onApplyWindowInsets: " + insets.getSystemWindowInsetTop());
                        return insets;
                    }
                });
            }
        }
    }

    /**
     *  已选择的图片
     */
    private void setupSelectedImages(ArrayList<String> selImageList) {
        // Paths are appended, so a list passed at launch adds to whatever is already in
        // mSelPathList.
        if (selImageList != null && selImageList.size() > 0) {
            mSelPathList.addAll(selImageList);
        }

        int size = mSelPathList.size();
        // A preselected list larger than MAX_SIZE leaves the OK bar hidden; for example, with
        // MAX_SIZE 9 and 10 paths, nothing is shown.
        if (size > 0 && size <= MAX_SIZE) {
            okView.setVisibility(View.VISIBLE);
            tvSelNum.setText(size + "");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
        else if(id == R.id.tv_photo_folder) {
            // The folder button toggles the folder panel: it hides the panel if open and shows it
            // otherwise.
            if (imageFolderView.isShowing()) {
                imageFolderView.hide();
            }
            else {
                imageFolderView.show();
            }
        }
        else if(id == R.id.ll_ok) {
            Intent intent = new Intent();
            // Returns whatever mSelPathList holds now, after any pruning of deleted local files
            // done by the last load.
            intent.putStringArrayListExtra("stringimage",mSelPathList);
            // RESULT_GALLERY carries the multi-selection under "stringimage".
            setResult(ImageConst.RESULT_GALLERY, intent);
            finish();
        }
    }

    private void addImageFoldersToAdapter() {
        // The adapter is built only on the first call; later loads rebuild mImageFolders in place
        // and just notify it.
        if (mImageFolderAdapter == null) {
            mImageFolderAdapter = new ImageFolderAdapter(this, mImageFolders);
            imageFolderView.setAdapter(mImageFolderAdapter);
        }
        else {
            mImageFolderAdapter.notifyDataSetChanged();
        }
    }

    private void addImagesToAdapter(ArrayList<ImageBean> images) {
        // Clears and refills the list object the adapter already holds, so that
        // notifyDataSetChanged shows the new folder's images.
        mImages.clear();
        mImages.addAll(images);
        mImagesPath.clear();
        for(int i = 0; i < images.size(); i++){
            mImagesPath.add(images.get(i).getPath());
        }
        // The first call, from the first load, creates the grid adapter and attaches every
        // listener once.
        if (mImageAdapter == null) {
            mImageAdapter = new ImageAdapter(this, mImages, mSelPathList, isSingle, mHasCamera);
            recyclerView.setAdapter(mImageAdapter);
            setAdapterListener();
        }
        else {
            mImageAdapter.notifyDataSetChanged();
        }
    }

    private void setAdapterListener() {
        mImageAdapter.setItemClickListener(new OnImageItemClickListener<ImageBean>() {
            @Override
            public void onItemClick(ImageBean imageBean, int type, int position) {
                // Type 0 is the camera cell and type 1 an image. In single-pick mode an image tap
                // returns at once, and other types are ignored here.
                if (type == 0) {
                    //相机
                    if (PermissionRequest.requestCamera(SelectImageActivity.this)) {
                        // Runs only when requestCamera returns true. Otherwise takePhoto is
                        // retried from onRequestPermissionsResult or onActivityResult under
                        // REQUEST_CAMERA.
                        takePhoto();
                    }
                }
                else if (type == 1) {
                    //图片
                    File outFile = ImageBitUtils.createOutFile(SelectImageActivity.this);

                    // Single-pick result: the chosen path under "image" and a fresh output file
                    // path from ImageBitUtils.createOutFile under "out", returned with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("image", imageBean.getPath());
                    intent.putExtra("out", outFile.getAbsolutePath());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });

        mImageAdapter.setSelectImageCountListener(new OnSelectImageCountListener() {
            @Override
            public void onSelectImageList(ArrayList<String> imageList, String path) {
                // Takes the adapter's list as the selection, so the OK button and later loads read
                // this list.
                mSelPathList = imageList;
                int size = imageList.size();
                // An empty selection hides the bar, and a count above MAX_SIZE leaves the bar as
                // it was without updating the number.
                if (size == 0) {
                    okView.setVisibility(View.GONE);
                }
                else if(size <= MAX_SIZE){
                    okView.setVisibility(View.VISIBLE);
                    tvSelNum.setText(size + "");
                }
            }
        });

        imageFolderView.setListener(new ImageFolderView.ImageFolderViewListener() {
            @Override
            public void onSelectFolder(ImageFolderView imageFolderView, ImageFolderBean imageFolderBean) {
                // Shows only the chosen folder's images. Only the "全部照片" folder includes the
                // camera placeholder, because it is filled from the full list.
                addImagesToAdapter(imageFolderBean.getImages());
                // Jumps back to the top so the new folder starts at its newest image.
                recyclerView.scrollToPosition(0);
                tvPhotoFolder.setText(imageFolderBean.getName());
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Any repeat load, such as a restartLoader after a photo is taken, builds the folders anew.
     */
    private void onLoadFinish(Cursor cursor) {
        ArrayList<ImageBean> images = new ArrayList<>();
        if (mHasCamera) {
            // 有相机的情况，第一项就是相机
            ImageBean imageBean = new ImageBean();
            images.add(imageBean);
        }

        // An empty path marks the default folder, which collects every image, unlike the
        // per-directory folders that buildImageData adds.
        ImageFolderBean defImageFolder = new ImageFolderBean();
        defImageFolder.setName("全部照片");
        defImageFolder.setPath("");

        // Folders are rebuilt from scratch on each load, so a reload after a photo is taken leaves
        // no stale or doubled folders.
        mImageFolders.clear();
        mImageFolders.add(defImageFolder);

        // An empty cursor still yields the default folder, plus the camera cell when enabled, so
        // the grid can still take a photo.
        if (cursor.getCount() > 0) {
            // 从第一项开始，逐项添加
            cursor.moveToFirst();
            do {
                ImageBean imageBean = new ImageBean();

                // Columns are looked up by name from IMAGE_PROJECTION, and getColumnIndexOrThrow
                // throws if a column is missing from the cursor.
                imageBean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0])));
                imageBean.setName(cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1])));
                imageBean.setDate(cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2])));
                imageBean.setId(cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3])));
                imageBean.setThumbPath(cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4])));
                imageBean.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[5])));

                // Marks the bean as selected if its name matches a chosen path, adds it to the
                // flat list and files it under its parent directory.
                buildImageData(images, imageBean);
            } while (cursor.moveToNext());
        }

        // Shows the full list in the grid; on reloads, the grid shows the full list again even if
        // another folder was chosen.
        addImagesToAdapter(images);

        // Takes the full list, camera placeholder included, so choosing this folder shows the
        // camera cell again.
        defImageFolder.getImages().addAll(images);
        if (mHasCamera) {
            // With the camera on, index 0 is the placeholder, so the cover is the newest real
            // image at index 1. With only the placeholder, the cover is null.
            defImageFolder.setAlbumPath(images.size() > 1 ? images.get(1).getPath() : null);
        }
        else {
            defImageFolder.setAlbumPath(images.size() > 0 ? images.get(0).getPath() : null);
        }

        // Deleted local files are collected first and removed afterwards, so the list is not
        // changed while the loop walks over it.
        if(mSelPathList.size() > 0) {
            List<String> needRemoveList = new ArrayList<>();
            for (String path : mSelPathList) {
                File file = new File(path);
                // 已被删除的本地照片从选择的集合中移除，网络图片保留
                if (!file.exists() && !path.contains("http")) {
                    needRemoveList.add(path);
                }
            }
            mSelPathList.removeAll(needRemoveList);
        }

        // The folder panel gets the rebuilt list, with the default folder first.
        imageFolderView.setImageFolders(mImageFolders);
        addImageFoldersToAdapter();
    }

    // 加载媒体库图片
    private void buildImageData(ArrayList<ImageBean> allImages, ImageBean imageBean) {

        String path = imageBean.getPath();
        // Selection is matched by file name only, the part after the last "/". For example, the
        // chosen path "/a/DCIM/x.jpg" marks every image named "x.jpg", in any directory.
        if(mSelPathList.size() > 0){
            for (String selPath : mSelPathList) {
                String[] parts = selPath.split("/");
                String name = parts[parts.length - 1];
                if(name.equals(imageBean.getName())){
                    imageBean.setSelect(true);
                }
            }
        }
        // 所有图片
        allImages.add(imageBean);

        // 按文件夹归类
        File f = new File(path);
        // Images are grouped by their parent directory's absolute path, with that directory's name
        // as the label.
        File parentFile = f.getParentFile();

        ImageFolderBean parentFolder = new ImageFolderBean();
        parentFolder.setName(parentFile.getName());
        parentFolder.setPath(parentFile.getAbsolutePath());

        // The lookup goes through contains and indexOf, so whether two folder beans count as the
        // same folder is decided by ImageFolderBean's equals.
        if (!mImageFolders.contains(parentFolder)) {
            parentFolder.getImages().add(imageBean);
            // Rows arrive newest first, so a folder's cover is its most recent image.
            parentFolder.setAlbumPath(path);
            mImageFolders.add(parentFolder);
        }
        else {
            // The matching folder is found again by indexOf, and the image is added to that
            // existing folder rather than to the new bean.
            ImageFolderBean folderBean = mImageFolders.get(mImageFolders.indexOf(parentFolder));
            folderBean.getImages().add(imageBean);
        }
    }


    /**
     *  拍照
     */
    private void takePhoto() {
        // The SELECT_PIC flag is set before the camera starts, and onActivityResult clears it
        // whatever the result.
        SharedPref.getInstance(SelectImageActivity.this).putBoolean("SELECT_PIC",true);
        takePhotoImageFile = ImageBitUtils.createOutFile(this);
        // The output file and Uri are kept in fields because onActivityResult needs them to find
        // and return the shot.
        mImageUri = ImageBitUtils.takePhoto(this, takePhotoImageFile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionConst.REQUEST_CAMERA) {
            // Takes the photo only if checkResult accepts the grant results for the camera
            // request.
            if (PermissionRequest.checkResult(SelectImageActivity.this, grantResults, requestCode, "")) {
                takePhoto();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the flag for every result, whatever the request code or outcome.
        SharedPref.getInstance(SelectImageActivity.this).putBoolean("SELECT_PIC",false);
        if (requestCode == ImageConst.REQUEST_SHOOT) {
            String path = null;
            // Above Android Q the path comes from the Uri that takePhoto returned; at Q and below
            // it comes from the file created beforehand.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                path = mImageUri.getPath();
            }
            else {
                path = takePhotoImageFile.getAbsolutePath();
            }
            // A null path is reported as a failed shot, and no result is set.
            File targetFile = path == null ? null : new File(path);
            if (targetFile == null) {
                ToastUtils.showToast("拍照失败");
            }
            else {
                if (resultCode == Activity.RESULT_OK) {
                    String absolutePath = null;
                    try {
                        // Only at Android Q and below is the shot reloaded and inserted into the
                        // media store here. Any exception is printed, and the shot is still
                        // returned.
                        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
                            galleryAddPictures(targetFile);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        // 无论是否写入图库成功，都返回拍照结果
                        absolutePath = targetFile.getAbsolutePath();
                        ToastUtils.showToast("获取路径：" + absolutePath);
                        // On success the activity closes with RESULT_GALLERY_SHOOT and the file's
                        // absolute path under "image".
                        if (!TextUtils.isEmpty(absolutePath)) {
                            Intent intent = new Intent();
                            intent.putExtra("image", absolutePath);
                            setResult(ImageConst.RESULT_GALLERY_SHOOT,intent);
                            finish();
                        }
                    }
                }
                else {
                    // If the camera was cancelled or failed, the output file created beforehand is
                    // deleted if it exists.
                    if(targetFile.exists()){
                        boolean delete = targetFile.delete();
                        ToastUtils.showToast("删除拍照前生成的临时文件：" + delete);
                    }
                }
            }
        }
        else if (requestCode == PermissionConst.REQUEST_CAMERA) {
            // On returning under the camera request code, permission is checked again and the
            // photo is taken if it is granted.
            if (PermissionRequest.requestCamera(this)) {
                takePhoto();
            }
        }
    }

    // 更新图库
    private void galleryAddPictures(File targetFile) throws Exception {
        // 重新扫描图片列表，并把照片插入系统媒体库
        LoaderManager.getInstance(this).restartLoader(0, null, mLoaderCallbacks);
        // The loader restart is requested before the insert; its results arrive later through
        // mLoaderCallbacks.
        ImageBitUtils.insertImage(this, targetFile);
    }

    /**
     * Loader id 0 is shared by initLoader and restartLoader, so each reload replaces the previous
     * query's results.
     */
    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle args) {
            // Sorted by DATE_ADDED, newest first, with no selection, so every external image row
            // is returned.
            String sortOrder = IMAGE_PROJECTION[2] + " DESC";
            CursorLoader cursorLoader = new CursorLoader(SelectImageActivity.this,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    null,
                    null,
                    sortOrder);
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
            // A null cursor is ignored, which leaves the grid and folders as they were.
            if (cursor != null) {
                onLoadFinish(cursor);
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    };

}

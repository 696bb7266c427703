/*
 * Folder list for the picture picker: a RecyclerView inside a frame that starts hidden. The list
 * opens only when it holds at least one folder. A tap on a folder reports it to the listener and
 * then hides the list, which also reports onDismiss.
 */
package com.talvano.winefood.commen.sel_img;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvano.winefood.commen.sel_img.bean.ImageFolderBean;
import com.talvano.winefood.commen.sel_img.recyclerview.ImageFolderAdapter;

import java.util.List;

/**
 * The picker's folder list over the grid: shown and hidden on demand; picking a folder tells the
 * listener and hides the list.
 */
public class ImageFolderView extends FrameLayout {
    private final RecyclerView recyclerView;
    private List<ImageFolderBean> folders;
    private ImageFolderViewListener listener;

    public interface ImageFolderViewListener {
        void onSelectFolder(ImageFolderView imageFolderView, ImageFolderBean imageFolderBean);

        void onShow();

        void onDismiss();
    }

    public ImageFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setImageFolders(List<ImageFolderBean> folders) {
        // Stored only to decide whether show may open the list; the adapter given to setAdapter
        // does the displaying.
        this.folders = folders;
    }

    public void setAdapter(ImageFolderAdapter adapter) {
        // This replaces the adapter's click listener. The view's listener is read at click time,
        // so it may be set before or after the adapter.
        adapter.setItemClickListener((bean, type, position) -> {
            if (listener != null) {
                listener.onSelectFolder(this, bean);
            }
            hide();
        });
        recyclerView.setAdapter(adapter);
    }

    public void setListener(ImageFolderViewListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        if (folders != null && !folders.isEmpty()) {
            setVisibility(VISIBLE);
            if (listener != null) {
                listener.onShow();
            }
        }
    }

    public void hide() {
        // onDismiss is reported even when the list was already hidden.
        setVisibility(GONE);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}

/*
 * Groups pictures into one folder with a display name and a cover path (albumPath), and makes
 * folders equal by path so the same folder found twice counts once in lists, sets and maps.
 */
package com.talvano.winefood.commen.sel_img.bean;

import java.util.ArrayList;

/**
 * A folder of pictures: its name, its path, which tells two folders apart, its cover and its
 * pictures.
 */
public class ImageFolderBean {
    private String name;
    private String path;
    private String albumPath;
    /**
     * getImages hands out this same list, so callers fill a folder by adding to it; it is never
     * null.
     */
    private final ArrayList<ImageBean> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null path into the same text for both sides, so two folders whose
        // paths are both unset are equal.
        return o instanceof ImageFolderBean && String.valueOf(path).equals(String.valueOf(((ImageFolderBean) o).path));
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so equal folders share a hash and can be
        // found in a HashSet or HashMap.
        return String.valueOf(path).hashCode();
    }
}

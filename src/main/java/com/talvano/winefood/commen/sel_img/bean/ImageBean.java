/*
 * Holds one picture's path, name, date, id, thumbnail path and folder name, plus a select flag for
 * the picker; of these, only path, name and select can be read back here.
 */
package com.talvano.winefood.commen.sel_img.bean;

/**
 * One picture of the media library, as the picker lists it; an empty one stands for the camera.
 */
public class ImageBean {
    private String path;
    private String name;
    private long date;
    private int id;
    private String thumbPath;
    private String folderName;
    /**
     * This is the picker's checked mark; it starts false and changes only through setSelect.
     */
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

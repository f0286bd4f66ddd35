/*
 * One row of PhotoAlbumActivity's list. pathName holds a folder's path, or the latest-images label
 * on the first row. fileCount is raised one at a time as the query finds images, and
 * firstImagePath is the newest image, used as the cover.
 */
package com.dravirel.app.gjdryz.bean;

/**
 * A row of the album list: a folder, how many images it holds, and its first image.
 */
public class PhotoAlbumLVItem {
    private String pathName;
    /**
     * Mutable, so counting can go on in place while the folder's row already sits in the map.
     */
    private int fileCount;
    private String firstImagePath;

    public PhotoAlbumLVItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }
}

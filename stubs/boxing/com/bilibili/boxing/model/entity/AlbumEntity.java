// Stand-in for boxing's AlbumEntity: one folder of images (bucket) and its images; the default album holds all.
package com.bilibili.boxing.model.entity;

import java.util.ArrayList;
import java.util.List;

public class AlbumEntity {

    public static final String DEFAULT_NAME = "";

    public int count;
    public boolean selected;
    public String bucketId;
    public String bucketName;
    public List<BaseMedia> imageList;

    public AlbumEntity() {
        count = 0;
        imageList = new ArrayList<>();
        selected = false;
    }

    /** The album of all images; its empty name shows as the default album name. */
    public static AlbumEntity createDefaultAlbum() {
        AlbumEntity result = new AlbumEntity();
        result.bucketId = DEFAULT_NAME;
        result.selected = true;
        return result;
    }

    public boolean hasImages() {
        return imageList != null && imageList.size() > 0;
    }
}

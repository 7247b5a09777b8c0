package cn.net.norsaza.modules.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder (media bucket) of device photos: its name and the paths of the photos in it.
 */
public class PhotoDirectory {
    private String id;
    private String name;
    /**
     * Starts empty and is never null. getPhotoPaths returns this live list, so adding to it
     * changes the folder.
     */
    private List<String> photoPaths = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPhotoPaths() {
        return photoPaths;
    }
}

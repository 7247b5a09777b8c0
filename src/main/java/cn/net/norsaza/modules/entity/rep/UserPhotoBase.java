/*
 * Holds one list of UserPhoto entries; it is null until set, and the getter returns that same
 * list, not a copy.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.UserPhoto;

import java.util.List;

public class UserPhotoBase {
    private List<UserPhoto> data_list;

    public List<UserPhoto> getData_list() {
        return data_list;
    }

    public void setData_list(List<UserPhoto> data_list) {
        this.data_list = data_list;
    }
}

/*
 * Tells a multi-type list adapter which view type and layout each MultiItemEntity row uses. Item
 * type strings "0", "1" and "2" become view types 0 to 2, which all use the same child layout, and
 * any other type falls to the default empty layout.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.support;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.MultiItemEntity;

public class ItemTypeProvider implements com.daldaro.adapter.MultiItemTypeSupport<MultiItemEntity> {
    @Override
    public int getItemViewType(int position, MultiItemEntity data) {
        return resolveItemViewType(position, data);
    }

    // Maps the entity's item type string to a view type; unknown types map to -1
    public int resolveItemViewType(int position, MultiItemEntity data){
        MultiItemEntity multiItemEntity = data;
        // The string switch throws NullPointerException if getItemType returns null; position
        // plays no part.
        switch (multiItemEntity.getItemType()) {
            case "0":
                return 0;
            case "1":
                return 1;
            case "2":
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                return R.layout.item_center_history_child;

            default:
                return R.layout.layout_default_empty;
        }
    }
}

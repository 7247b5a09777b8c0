/*
 * Chooses the row layout for MultiItemEntity items. getItemViewType turns the entity's item type
 * text into a view type, and getLayoutId turns that view type into a layout resource.
 */
package cn.net.norsaza.modules.entity;

import cn.net.norsaza.R;

import com.daldaro.adapter.MultiItemTypeSupport;

public class ClassViewType implements MultiItemTypeSupport<MultiItemEntity> {

    public int getViewTypeCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position, MultiItemEntity multiItemEntity) {
        String itemType = multiItemEntity.getItemType();
        int viewType;
        // Only "0", "1" and "2" map to view types. Any other text gives -1, which getLayoutId
        // sends to layout_default_empty; for example "3" becomes -1 and then the empty layout. A
        // null item type makes the String switch throw NullPointerException.
        switch (itemType) {
            case "0":
                viewType = 0;
                break;

            case "1":
                viewType = 1;
                break;

            case "2":
                viewType = 2;
                break;
            default:
                viewType = -1;
                break;
        }
        return viewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        int layoutId;
        switch (viewType) {
            case 0:
                // View types 0, 1 and 2 match the case labels in getItemViewType, so item type "1"
                // ends up as main_class_fine_item.
                layoutId = R.layout.main_class_commend_item;
                break;

            case 1:
                layoutId = R.layout.main_class_fine_item;
                break;

            case 2:
                layoutId = R.layout.main_class_table_item;
                break;
            default:
                layoutId = R.layout.layout_default_empty;
                break;
        }
        return layoutId;
    }


}

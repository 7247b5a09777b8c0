/*
 * Supplies section headers for a sectioned list of MultiItemEntity items: each header inflates
 * main_class_header_bar and shows the entity's header name in tv_class_header.
 */
package cn.net.norsaza.modules.entity;

import cn.net.norsaza.R;

import com.daldaro.adapter.SectionSupport;

public class ClassHeaderType implements SectionSupport<MultiItemEntity> {
    @Override
    public int sectionHeaderLayoutId() {
        return R.layout.main_class_header_bar;
    }

    @Override
    public int sectionTitleTextViewId() {
        return R.id.tv_class_header;
    }

    @Override
    public String getTitle(MultiItemEntity multiItemEntity) {
        return multiItemEntity.getHeaderName();
    }
}

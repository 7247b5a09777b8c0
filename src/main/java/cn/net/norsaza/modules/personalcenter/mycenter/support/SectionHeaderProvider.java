/*
 * Supplies section headers for a list of MultiItemEntity rows: each row's header name is its
 * section title, shown in the tv_class_header text view of the main_class_header_bar layout.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.support;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.MultiItemEntity;

public class SectionHeaderProvider implements com.daldaro.adapter.SectionSupport<MultiItemEntity> {
    @Override
    public String getTitle(MultiItemEntity data) {
        return getHeaderTitle(data);
    }

    @Override
    public int sectionHeaderLayoutId() {
        return R.layout.main_class_header_bar;
    }

    @Override
    public int sectionTitleTextViewId() {
        return R.id.tv_class_header;
    }

    /**
     * getTitle goes through here and returns the header name unchanged.
     */
    public String getHeaderTitle(MultiItemEntity mcOptionRecored){
        return mcOptionRecored.getHeaderName();
    }
}

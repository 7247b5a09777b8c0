/*
 * Adds one typed bind call to CardAdapterHost, so a host can receive a category's children as an
 * ordered map.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.adatper;

import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardData;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.CategoryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.RowItem;

import java.util.LinkedHashMap;

public interface CardAdapterListener<Child extends CardData>
        extends CardAdapterHost {

    /**
     * The LinkedHashMap keeps rows in insertion order, and updateCards is a flag the
     * implementation reads.
     */
    void bindCardList(LinkedHashMap<RowItem, Child> children, CategoryRow parent, boolean updateCards);

}

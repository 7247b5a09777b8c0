/*
 * Card data with a fixed number of slots. Each slot holds its own sortOrder, caption, hint,
 * example, maxCount and enabled flag, and the card adds a title and visible and editable flags.
 * Per-slot accessors index straight into the array, so an index outside 0 to slotCount-1 throws
 * ArrayIndexOutOfBoundsException. The constructor fills every slot, so no slot is null.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.data;

import android.graphics.drawable.Drawable;

import com.daldaro.basefeature.common.util.CommonUtils;

public class CardInfo extends CardData {

    private final int slotCount;
    private final Slot[] slots;

    private static class Slot {
        /**
         * Stays -1 until setSortOrder is called, and maxCount likewise starts at -1.
         */
        private int sortOrder = -1;
        // 图片 Drawable 对象
        private Drawable image;
        // 示例图片标题
        private String caption;
        // 文本提示
        private String hint;
        private String example;
        private int maxCount = -1;
        // 该卡槽是否可用
        private boolean enabled = true;
    }

    public CardInfo(int slotCount) {
        this(slotCount, true);
    }

    /**
     * A negative slotCount makes the allocation throw NegativeArraySizeException, and zero gives a
     * card with no valid slot index.
     */
    public CardInfo(int slotCount, boolean visible) {
        this.slotCount = slotCount;
        this.visible = visible;
        slots = new Slot[slotCount];
        for (int idx = 0; idx < slots.length; ++idx) {
            slots[idx] = new Slot();
        }
    }

    public int getSlotCount() {
        return slotCount;
    }

    private boolean visible;
    public boolean getVisible() {
        return visible;
    }
    public void setVisible(boolean val) {
        visible = val;
    }

    /**
     * Starts false, unlike visible, which the constructor sets.
     */
    private boolean editable;
    public boolean getEditable() {
        return editable;
    }
    public void setEditable(boolean val) {
        editable = val;
    }

    public void setSortOrder(int slotIndex, int order) {
        slots[slotIndex].sortOrder = order;
    }

    public int getSortOrder(int slotIndex) {
        return slots[slotIndex].sortOrder;
    }

    public Drawable getImage(int slotIndex) { return slots[slotIndex].image; }

    public void setCaption(int slotIndex, String text) {
        // A null caption goes to CommonUtils.requireNonNull, while the other setters store null as
        // given.
        slots[slotIndex].caption = CommonUtils.requireNonNull(text);
    }

    public String getCaption(int slotIndex) {
        return slots[slotIndex].caption;
    }

    private String title;
    public String getTitle() {
        return title;
    }
    public void setTitle(String text) {
        title = text;
    }

    public int getMaxCount(int slotIndex) {
        return slots[slotIndex].maxCount;
    }

    public void setMaxCount(int slotIndex, int maxCount) {
        this.slots[slotIndex].maxCount = maxCount;
    }

    public String getHint(int slotIndex) {
        return slots[slotIndex].hint;
    }

    public void setHint(int slotIndex, String hint) {
        slots[slotIndex].hint = hint;
    }

    public String getExample(int slotIndex) {
        return slots[slotIndex].example;
    }

    public void setExample(int slotIndex, String text) {
        slots[slotIndex].example = text;
    }

    public void setEnabled(int slotIndex, boolean enabled) {
        this.slots[slotIndex].enabled = enabled;
    }

    public boolean getEnabled(int slotIndex) {
        return slots[slotIndex].enabled;
    }
}

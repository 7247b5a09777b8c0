/*
 * Holds one keyword string; its accessors are named KeyWord even though the field is named
 * keyword.
 */
package cn.net.norsaza.modules.entity;

public class SearchLenovoData {
    private String keyword;

    public String getKeyWord() {
        return keyword;
    }

    public void setKeyWord(String mKeyWord) {
        this.keyword = mKeyWord;
    }
}

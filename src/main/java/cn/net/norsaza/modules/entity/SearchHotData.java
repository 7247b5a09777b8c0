/*
 * Serializable holder of one keyword string, read through a single getter.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A hot search keyword.
 */
public class SearchHotData implements Serializable {

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}

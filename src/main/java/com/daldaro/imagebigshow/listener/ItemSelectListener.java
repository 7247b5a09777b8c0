/*
 * Callback reporting a selected page position and its image URL.
 */
package com.daldaro.imagebigshow.listener;

/**
 * item选中接口
 *
 */
public interface ItemSelectListener {

    void onItemSelected(int position, String url);

}

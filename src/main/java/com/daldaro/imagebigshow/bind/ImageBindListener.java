/*
 * Callback that receives a page position and a method-free BindTarget.
 */
package com.daldaro.imagebigshow.bind;

/**
 * 绑定数据
 *
 */
public interface ImageBindListener {

    void bindImage(int position, BindTarget bindTarget);

    interface BindTarget {
    }
}

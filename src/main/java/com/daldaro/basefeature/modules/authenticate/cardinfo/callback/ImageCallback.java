/*
 * A one-method callback that hands a single image of the generic type to its receiver.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.callback;

public interface ImageCallback<Image> {

    void onImage(Image image);

}

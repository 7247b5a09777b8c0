/*
 * Callbacks a view offers so that presenters can show messages and errors and end loading.
 */
package com.daldaro.basefeature.common.base;

public interface BaseView {
    
    void showMessage(String msg);
    
    void showErrorMessage(String msg);
    
    void dismissLoading();

}

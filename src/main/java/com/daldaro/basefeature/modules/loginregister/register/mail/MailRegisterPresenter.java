/*
 * Extends the mail registration handler so each handled result first updates the cached user, then
 * goes to the register-success callback from LoginResultHolder when one is set, with parameters
 * delivered before the message.
 */
package com.daldaro.basefeature.modules.loginregister.register.mail;

import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.callback.LoginResultHolder;

import java.util.Map;

class MailRegisterPresenter extends MailRegisterContract.MailRegisterHandler {

    @Override
    void handleResult(Map<String, Object> body, String s) {
        super.handleResult(body, s);
        LoginAndRegisterCallback callback = LoginResultHolder.getRegisterSuccessCallback();
        if(callback != null) {
            callback.onParamsReady(body);
            callback.onMessage(s);
        }
    }
}

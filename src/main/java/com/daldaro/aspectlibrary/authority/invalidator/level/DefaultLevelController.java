/*
 * Supplies the four level invalidators as anonymous subclasses whose pass, reject and tip events
 * are forwarded to the controller's AuthorityCheckResultCallback, with the invalidator itself as
 * the first argument. callback is read at each event, not captured when the invalidator is built,
 * so a callback set after construction is still used.
 */
package com.daldaro.aspectlibrary.authority.invalidator.level;

import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.invalidator.Controller;
import com.daldaro.aspectlibrary.authority.invalidator.level.auth.AuthInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.level.auth_v2.V2AuthInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.level.customer.CustomerInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.level.visitor.VisitorInvalidator;

/** 权限控制器默认实现类; */
public class DefaultLevelController extends LevelController {

    /**
     * The no-argument form leaves callback null, so every result is dropped until
     * setAuthorityCheckResultCallback supplies one.
     */
    public DefaultLevelController() {
    }

    /**
     * The invalidators are built by the super constructor before callback is assigned; they reach
     * it only when an event fires.
     */
    public DefaultLevelController(Controller.AuthorityCheckResultCallback<LevelInvalidator> callback) {
        super(callback);
    }

    @Override
    protected VisitorInvalidator visitorInvalidator() {
        // Only pass and reject are forwarded here; the tip hooks keep Invalidator's empty
        // defaults, so the callback never gets onBeforeTip or onCancelTip from the visitor level.
        return new VisitorInvalidator() {
            @Override
            public void onAuthorityPassed(Operate operate, String callingPackage) {
                // An active pass maps to authorize with isPassive false; the passive variant below
                // sends true.
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.authorize(this, operate, callingPackage, false);
                }
            }

            @Override
            public void onPassiveAuthorityPassed(Operate operate, String callingPackage) {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.authorize(this, operate, callingPackage, true);
                }
            }

            @Override
            public void onAuthorityRejected(int code, AuthorityException exception) {
                if (null != DefaultLevelController.this.callback){
                    // The code and exception the invalidator raised are handed on as they are,
                    // with this invalidator as the source.
                    DefaultLevelController.this.callback.reject(this, code, exception);
                }
            }
        };
    }

    @Override
    protected CustomerInvalidator customerInvalidator() {
        // Unlike the visitor invalidator, this one also forwards the tip hooks, so the callback
        // learns when a tip is about to show or was cancelled.
        return new CustomerInvalidator() {
            @Override
            public void onAuthorityPassed(Operate operate, String callingPackage) {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.authorize(this, operate, callingPackage, false);
                }
            }

            @Override
            public void onPassiveAuthorityPassed(Operate operate, String callingPackage) {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.authorize(this, operate, callingPackage, true);
                }
            }

            @Override
            public void onAuthorityRejected(int code, AuthorityException exception) {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.reject(this, code, exception);
                }
            }

            @Override
            protected void onBeforeTip() {
                if (null != DefaultLevelController.this.callback){
                    // onBeforeTip and onCancelTip are protected in Invalidator with empty bodies;
                    // overriding them is the only route by which the callback hears of the tip.
                    DefaultLevelController.this.callback.onBeforeTip(this);
                }
            }

            @Override
            protected void onCancelTip() {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.onCancelTip(this);
                }
            }
        };
    }

    @Override
    protected AuthInvalidator authInvalidator() {
        // Forwards the same five events as the customer invalidator; the callback can tell the
        // levels apart only by the invalidator instance or its type.
        return new AuthInvalidator() {
            @Override
            public void onAuthorityPassed(Operate operate, String callingPackage) {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.authorize(this, operate, callingPackage, false);
                }
            }

            @Override
            public void onPassiveAuthorityPassed(Operate operate, String callingPackage) {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.authorize(this, operate, callingPackage, true);
                }
            }

            @Override
            public void onAuthorityRejected(int code, AuthorityException exception) {
                if (null != DefaultLevelController.this.callback){
                    // A reject carries the invalidator's own code and exception; nothing else runs
                    // when callback is null, so a rejection can go unnoticed.
                    DefaultLevelController.this.callback.reject(this, code, exception);
                }
            }

            @Override
            protected void onBeforeTip() {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.onBeforeTip(this);
                }
            }

            @Override
            protected void onCancelTip() {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.onCancelTip(this);
                }
            }
        };
    }

    @Override
    protected V2AuthInvalidator v2AuthInvalidator() {
        // Same forwarding as the auth invalidator, for the level that comes last in the chain
        // order.
        return new V2AuthInvalidator() {
            @Override
            public void onAuthorityPassed(Operate operate, String callingPackage) {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.authorize(this, operate, callingPackage, false);
                }
            }

            @Override
            public void onPassiveAuthorityPassed(Operate operate, String callingPackage) {
                if (null != DefaultLevelController.this.callback){
                    // isPassive here is fixed by which of the two pass methods the invalidator
                    // calls.
                    DefaultLevelController.this.callback.authorize(this, operate, callingPackage, true);
                }
            }

            @Override
            public void onAuthorityRejected(int code, AuthorityException exception) {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.reject(this, code, exception);
                }
            }

            @Override
            protected void onBeforeTip() {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.onBeforeTip(this);
                }
            }

            @Override
            protected void onCancelTip() {
                if (null != DefaultLevelController.this.callback){
                    DefaultLevelController.this.callback.onCancelTip(this);
                }
            }
        };
    }
}

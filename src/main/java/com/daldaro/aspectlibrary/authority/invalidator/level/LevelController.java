/*
 * Builds a fixed-order chain of four level invalidators (visitor, customer, auth, v2), linking
 * only the enabled ones, and checks at invoke time that the enabled set is one of the allowed
 * patterns. The subclass supplies each invalidator through the four factory methods.
 * assemblyInvalidator, run from the constructor, reads their codes once and wires the next links
 * and the first and last ends. updateController later copies target to all four and joins the last
 * enabled invalidator to the next controller's first, so a series of controllers runs as one
 * chain.
 */
package com.daldaro.aspectlibrary.authority.invalidator.level;

import com.daldaro.aspectlibrary.authority.invalidator.Controller;
import com.daldaro.aspectlibrary.authority.invalidator.level.auth.AuthInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.level.auth_v2.V2AuthInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.level.customer.CustomerInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.level.visitor.VisitorInvalidator;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.Arrays;

public abstract class LevelController extends Controller<LevelInvalidator> {

    /**
     * Each row is an allowed tuple of codes in visitor, customer, auth, v2 order: the enabled
     * levels must form a prefix starting at visitor. For example {1,1,0,0} allows visitor and
     * customer only, while {1,0,1,1} and the all-zero tuple match no row.
     */
    private static int[][] legalSequence = new int[][]{
            {1, 1, 1, 1},
            {1, 1, 1, 0},
            {1, 1, 0, 0},
            {1, 0, 0, 0}};

    private VisitorInvalidator visitorInvalidator;
    private CustomerInvalidator customerInvalidator;
    private AuthInvalidator authInvalidator;
    private V2AuthInvalidator v2AuthInvalidator;

    private LevelInvalidator lastInvalidator;
    private LevelInvalidator firstInvalidator;

    public LevelController() {
        super();
    }

    public LevelController(Controller.AuthorityCheckResultCallback<LevelInvalidator> callback) {
        super(callback);
    }

    @Override
    protected void checkLegality() {
        // Codes are read now, not at assembly, so a setEffectivness change after construction is
        // tested here even though the links built in assemblyInvalidator stay as they were.
        int[] nowSequence = new int[]{visitorInvalidator.code(),
                customerInvalidator.code(),
                authInvalidator.code(),
                v2AuthInvalidator.code()};
        for (int y = 0; y < legalSequence.length; y++) {
            int[] legalSequenceTemp = legalSequence[y];
            if (Arrays.equals(nowSequence, legalSequenceTemp)) {
                break;
            } else if (y == (legalSequence.length - 1) ){
                throw new IllegalStateException("非法的校验器无效-" + Arrays.toString(legalSequenceTemp));
            }
        }
    }

    @Override
    protected boolean isValid() {
        // The controller counts as valid when any one of its invalidators is enabled; code() then
        // returns 1.
        return visitorInvalidator.isValid() || customerInvalidator.isValid() || authInvalidator.isValid() || v2AuthInvalidator.isValid();
    }

    @Override
    public void updateController() {
        // All four receive the target, disabled ones included; each one's getContext then prefers
        // this target's context.
        visitorInvalidator.setTarget(target);
        customerInvalidator.setTarget(target);
        authInvalidator.setTarget(target);
        v2AuthInvalidator.setTarget(target);

        // Only the last enabled invalidator is linked on; with no next controller the existing
        // link is left as is, not cleared. LevelInvalidator.setNextInvalidator throws if the next
        // controller's first level id is below this one's.
        if (null != lastInvalidator){
            if (null != nextController) {
                lastInvalidator.setNextInvalidator(nextController.getFirstInvalidator());
            }
        }
    }

    @Override
    protected void assemblyInvalidator() {
        // Each factory is called here, from the constructor, and its result goes through
        // ObjectsCompat.requireNonNull with a hint to override it.
        visitorInvalidator = ObjectsCompat.requireNonNull(visitorInvalidator(), "you might forget to override method - visitorInvalidator()");
        customerInvalidator = ObjectsCompat.requireNonNull(customerInvalidator(), "you might forget to override method - customerInvalidator()");
        authInvalidator = ObjectsCompat.requireNonNull(authInvalidator(), "you might forget to override method - authInvalidator()");
        v2AuthInvalidator = ObjectsCompat.requireNonNull(v2AuthInvalidator(), "you might forget to override method - v2AuthInvalidator()");

        // The codes are sampled once, so the chain reflects effectiveness at construction, before
        // any callback or target exists.
        int visitorCode = visitorInvalidator.code();
        int customerCode = customerInvalidator.code();
        int authCode = authInvalidator.code();
        int v2AuthCode = v2AuthInvalidator.code();

        // Links each enabled invalidator to the next enabled one in visitor, customer, auth, v2
        // order, ends the chain with null, and records the first and last enabled. Each link goes
        // through LevelInvalidator.setNextInvalidator, so getLevel ids must not decrease along
        // that order or construction throws. Example: codes {1,0,1,0} give visitor to auth, auth
        // to null, first visitor, last auth, though checkLegality would later reject this pattern.
        if (0 != visitorCode) {
            if (0 != customerCode) {
                /*游客有效时, 密客有效时*/
                visitorInvalidator.setNextInvalidator(customerInvalidator);
                if (0 != authCode) {
                    /*游客有效时, 密客有效时, 权限密客有效时*/
                    customerInvalidator.setNextInvalidator(authInvalidator);
                    if (0 != v2AuthCode) {
                        /*游客有效时, 密客有效时, 权限密客有效时, V2权限密客有效时*/
                        authInvalidator.setNextInvalidator(v2AuthInvalidator);

                        firstInvalidator = visitorInvalidator;
                        lastInvalidator = v2AuthInvalidator;

                    } else {
                        /*游客有效时, 密客有效时, 权限密客有效时, V2权限密客无效时*/
                        authInvalidator.setNextInvalidator(null);

                        // Row {1,1,1,0}: v2 is disabled, so auth ends the chain.
                        firstInvalidator = visitorInvalidator;
                        lastInvalidator = authInvalidator;
                    }

                } else {
                    /*游客有效时, 密客有效时, 权限密客无效时*/
                    if (0 != v2AuthCode) {
                        /*游客有效时, 密客有效时, 权限密客无效时, V2权限密客有效时*/
                        customerInvalidator.setNextInvalidator(v2AuthInvalidator);

                        firstInvalidator = visitorInvalidator;
                        lastInvalidator = v2AuthInvalidator;

                    } else {
                        /*游客有效时, 密客有效时, 权限密客无效时, V2权限密客无效时*/
                        customerInvalidator.setNextInvalidator(null);

                        // Row {1,1,0,0}: the chain stops at customer.
                        firstInvalidator = visitorInvalidator;
                        lastInvalidator = customerInvalidator;
                    }
                }

            } else {
                /*游客有效时, 密客无效时*/
                if (0 != authCode) {
                    /*游客有效时, 密客无效时, 权限密客有效时*/
                    visitorInvalidator.setNextInvalidator(authInvalidator);
                    if (0 != v2AuthCode) {
                        /*游客有效时, 密客无效时, 权限密客有效时, V2权限密客有效时*/
                        authInvalidator.setNextInvalidator(v2AuthInvalidator);

                        firstInvalidator = visitorInvalidator;
                        lastInvalidator = v2AuthInvalidator;
                    } else {
                        /*游客有效时, 密客无效时, 权限密客有效时, V2权限密客无效时*/
                        authInvalidator.setNextInvalidator(null);

                        firstInvalidator = visitorInvalidator;
                        lastInvalidator = authInvalidator;
                    }

                } else {
                    /*游客有效时, 密客无效时, 权限密客无效时*/
                    if (0 != v2AuthCode) {
                        /*游客有效时, 密客无效时, 权限密客无效时, V2权限密客有效时*/
                        visitorInvalidator.setNextInvalidator(v2AuthInvalidator);

                        firstInvalidator = visitorInvalidator;
                        lastInvalidator = v2AuthInvalidator;

                    } else {
                        /*游客有效时, 密客无效时, 权限密客无效时, V2权限密客无效时*/
                        visitorInvalidator.setNextInvalidator(null);

                        // Row {1,0,0,0}: visitor alone, so it is both first and last.
                        firstInvalidator = visitorInvalidator;
                        lastInvalidator = visitorInvalidator;
                    }
                }
            }
        } else {
            /*游客无效时*/
            if (0 != customerCode) {
                /*游客无效时, 密客有效时*/
                if (0 != authCode) {
                    /*游客无效时, 密客有效时, 权限密客有效时*/
                    customerInvalidator.setNextInvalidator(authInvalidator);
                    if (0 != v2AuthCode) {
                        /*游客无效时, 密客有效时, 权限密客有效时, V2权限密客有效时*/
                        authInvalidator.setNextInvalidator(v2AuthInvalidator);

                        // Every branch with visitor disabled builds a chain that checkLegality
                        // rejects, since each legal row starts with 1, so invoke throws before
                        // using it.
                        firstInvalidator = customerInvalidator;
                        lastInvalidator = v2AuthInvalidator;

                    } else {
                        /*游客无效时, 密客有效时, 权限密客有效时, V2权限密客无效时*/
                        authInvalidator.setNextInvalidator(null);

                        firstInvalidator = customerInvalidator;
                        lastInvalidator = authInvalidator;
                    }

                } else {
                    /*游客无效时, 密客有效时, 权限密客无效时*/
                    if (0 != v2AuthCode) {
                        /*游客无效时, 密客有效时, 权限密客无效时, V2权限密客有效时*/
                        customerInvalidator.setNextInvalidator(v2AuthInvalidator);

                        firstInvalidator = customerInvalidator;
                        lastInvalidator = v2AuthInvalidator;

                    } else {
                        /*游客无效时, 密客有效时, 权限密客无效时, V2权限密客无效时*/
                        customerInvalidator.setNextInvalidator(null);

                        firstInvalidator = customerInvalidator;
                        lastInvalidator = customerInvalidator;
                    }
                }

            } else {
                /*游客无效时, 密客无效时*/
                if (0 != authCode) {
                    /*游客无效时, 密客无效时, 权限密客有效时*/
                    if (0 != v2AuthCode) {
                        /*游客无效时, 密客无效时, 权限密客有效时, V2权限密客有效时*/
                        authInvalidator.setNextInvalidator(v2AuthInvalidator);

                        firstInvalidator = authInvalidator;
                        lastInvalidator = v2AuthInvalidator;

                    } else {
                        /*游客无效时, 密客无效时, 权限密客有效时, V2权限密客无效时*/
                        authInvalidator.setNextInvalidator(null);

                        firstInvalidator = authInvalidator;
                        lastInvalidator = authInvalidator;
                    }
                } else {
                    /*游客无效时, 密客无效时, 权限密客无效时*/
                    if (0 != v2AuthCode) {
                        /*游客无效时, 密客无效时, 权限密客无效时, V2权限密客有效时*/
                        firstInvalidator = v2AuthInvalidator;
                        lastInvalidator = v2AuthInvalidator;

                    } else {
                        /*游客无效时, 密客无效时, 权限密客无效时, V2权限密客无效时*/
                        firstInvalidator = null;
                        lastInvalidator = null;
                    }
                }
            }
        }
    }


    @Override
    public LevelInvalidator getFirstInvalidator() {
        // Set only in assemblyInvalidator; updateController does not change it, so what a previous
        // controller links to is fixed at this controller's construction.
        return firstInvalidator;
    }

    /**
     * The four factories run inside the superclass constructor, before this subclass's fields are
     * initialised, so they must not depend on instance state set in a constructor.
     */
    protected abstract VisitorInvalidator visitorInvalidator();

    protected abstract CustomerInvalidator customerInvalidator();

    protected abstract AuthInvalidator authInvalidator();

    protected abstract V2AuthInvalidator v2AuthInvalidator();

}

/*
 * Adds level gating to an invalidator: an operate is checked only when its level id reaches this
 * invalidator's level id, and otherwise it passes without checking. Links between level
 * invalidators must keep level ids non-decreasing.
 */
package com.daldaro.aspectlibrary.authority.invalidator.level;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.invalidator.Invalidator;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

public abstract class LevelInvalidator extends Invalidator{

    /** 返回 operate 设置的 level; <br>
     * operate 或其 level 为 null 时, 返回 VISITOR; */
    protected Level level(Operate operate){
        Level operateLevel = null;
        if (null != operate){
            operateLevel = operate.getLevel();
        }
        if (null == operateLevel){
            operateLevel = Level.VISITOR;
        }
        return operateLevel;
    }

    @Override
    public void invalidatePreviously(Operate operate, String callingPackage, Invalidator nextInvalidator, boolean isPassive) {
        // Example: operate level id 2 and this level id 3 give 2 >= 3 false, so invalidate is
        // skipped and a pass is reported, by nextInvalidator if one was given, else by this
        // invalidator, keeping isPassive.
        if (isNeedInvalidate(operate)) {
            invalidate(operate, callingPackage, isPassive);

        } else {
            if (null == nextInvalidator) {
                if (isPassive) {
                    onPassiveAuthorityPassed(operate, callingPackage);
                } else {
                    onAuthorityPassed(operate, callingPackage);
                }
            } else {
                if (isPassive) {
                    nextInvalidator.onPassiveAuthorityPassed(operate, callingPackage);
                } else {
                    nextInvalidator.onAuthorityPassed(operate, callingPackage);
                }
            }
        }
    }

    /** @return 是否需要校验 */
    public boolean isNeedInvalidate(Operate operate){
        // Equal ids count as needing a check, so an operate at exactly this level is checked.
        boolean needInvalidate = level(operate).getId() >= ObjectsCompat.requireNonNull(getLevel(), "getLevel() not allowed return null").getId();
        return needInvalidate;
    }

    protected abstract Level getLevel();

    @Override
    public void setNextInvalidator(Invalidator invalidator) {
        // The link is stored before the check, so if it throws the field already holds the
        // rejected invalidator; a null or non-level next is accepted without checking.
        super.setNextInvalidator(invalidator);
        if (nextInvalidator instanceof LevelInvalidator){
            int nextLevelId = ObjectsCompat.requireNonNull(((LevelInvalidator) nextInvalidator).getLevel(), "getLevel() not allowed return null").getId();
            int thisLevelId = ObjectsCompat.requireNonNull(getLevel(), "getLevel() not allowed return null").getId();
            if (nextLevelId < thisLevelId) {
                throw new IllegalArgumentException("nextInvalidator level must >= currentInvalidator level");
            }
        }

    }



}

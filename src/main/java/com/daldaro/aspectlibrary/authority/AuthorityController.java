/*
 * Runs a subclass-supplied action only after a chain of up to three checks (level, role,
 * perfection) approves it. invoke looks up the Operate for a value, links the controllers whose
 * code() is 1 in that fixed order, gives each the target and refreshes it, then starts the chain
 * at its head. Each callback either forwards to the next link or ends in execute, and a reject
 * from any link goes to nonAuthorized. The links live in fields and are rewired on every invoke,
 * so one instance keeps chain state between calls.
 */
package com.daldaro.aspectlibrary.authority;

import android.util.Log;
import android.widget.Toast;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.entity.OperateCollection;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.aspectlibrary.authority.invalidator.Controller;
import com.daldaro.aspectlibrary.authority.invalidator.level.DefaultLevelController;
import com.daldaro.aspectlibrary.authority.invalidator.level.LevelController;
import com.daldaro.aspectlibrary.authority.invalidator.level.LevelInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.level.visitor.VisitorInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.other.DefaultPerfectionController;
import com.daldaro.aspectlibrary.authority.invalidator.other.PerfectionController;
import com.daldaro.aspectlibrary.authority.invalidator.other.PerfectionInvalidator;
import com.daldaro.aspectlibrary.authority.invalidator.role.DefaultRoleController;
import com.daldaro.aspectlibrary.authority.invalidator.role.RoleController;
import com.daldaro.aspectlibrary.authority.invalidator.role.RoleInvalidator;

public abstract class AuthorityController {
    private static final String TAG = AuthorityController.class.getSimpleName();
    /**
     * Passed to every controller on each invoke; stays null when the no-argument constructor is
     * used.
     */
    private InteractInterface target;

    /**
     * Level check callbacks. An approval from a VisitorInvalidator runs execute() directly,
     * skipping any later links and the passive-execution setting.
     */
    private LevelController levelController = new DefaultLevelController(new Controller.AuthorityCheckResultCallback<LevelInvalidator>() {
        @Override
        public void authorize(LevelInvalidator invalidator, Operate operate, String tag, boolean isPassive) {
            if (invalidator instanceof VisitorInvalidator) {
                AuthorityController.this.execute();
            } else {
                // Any other approval moves on: a role or perfection controller next in the chain
                // is invoked with the same arguments, and an empty tail ends in
                // execute(isPassive). A next controller of any other type leads to nothing.
                Controller nextController = levelController.getNextController();
                if (nextController instanceof RoleController)
                    nextController.invoke(operate, tag, isPassive);
                else if (nextController instanceof PerfectionController)
                    nextController.invoke(operate, tag, isPassive);
                else if (nextController == null)
                    AuthorityController.this.execute(isPassive);
            }
        }

        @Override
        public void reject(LevelInvalidator invalidator, int type, AuthorityException authorityException) {
            AuthorityController.this.nonAuthorized(type, authorityException);
        }

        @Override
        public void onBeforeTip(LevelInvalidator validator) {
            AuthorityController.this.beforeTip();
        }

        @Override
        public void onCancelTip(LevelInvalidator validator) {
            AuthorityController.this.cancelTip();
        }
    });

    /**
     * Role check callbacks. Any approval ends in execute(isPassive), whether or not perfection is
     * linked after it, so this callback does not invoke the perfection controller.
     */
    private RoleController roleController = new DefaultRoleController(new Controller.AuthorityCheckResultCallback<RoleInvalidator>() {
        @Override
        public void authorize(RoleInvalidator invalidator, Operate operate, String tag, boolean isPassive) {
            Controller nextController = roleController.getNextController();
            if (nextController instanceof PerfectionController)
                AuthorityController.this.execute(isPassive);
            else if (nextController == null)
                AuthorityController.this.execute(isPassive);
        }

        @Override
        public void reject(RoleInvalidator invalidator, int type, AuthorityException authorityException) {
            AuthorityController.this.nonAuthorized(type, authorityException);
            // A refusal also shows a short toast through the library's application context, after
            // the subclass hook has run.
            Toast.makeText(AspectLibApp.getContext(), "无操作权限", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onBeforeTip(RoleInvalidator validator) {
            AuthorityController.this.beforeTip();
        }

        @Override
        public void onCancelTip(RoleInvalidator validator) {
            AuthorityController.this.cancelTip();
        }
    }) {
        @Override
        protected boolean isValid() {
            // Every case, including default, calls super.isValid(), so the site id does not change
            // the role result.
            boolean isRoleInvalidator;

            switch (AspectLibApp.getmVisitSiteId()) {
                case 6:
                    isRoleInvalidator = super.isValid();
                    break;
                case 9:
                    isRoleInvalidator = super.isValid();
                    break;
                case 15:
                    isRoleInvalidator = super.isValid();
                    break;
                case 19:
                    isRoleInvalidator = super.isValid();
                    break;
                default:
                    isRoleInvalidator = super.isValid();
                    break;
            }
            return isRoleInvalidator;
        }
    };

    private PerfectionController perfectionController = new DefaultPerfectionController(new Controller.AuthorityCheckResultCallback<PerfectionInvalidator>() {
        @Override
        public void authorize(PerfectionInvalidator invalidator, Operate operate, String tag, boolean isPassive) {
            if (perfectionController.getNextController() == null)
                AuthorityController.this.execute(isPassive);
        }

        @Override
        public void reject(PerfectionInvalidator invalidator, int type, AuthorityException authorityException) {
            AuthorityController.this.nonAuthorized(type, authorityException);
        }

        @Override
        public void onBeforeTip(PerfectionInvalidator validator) {
            AuthorityController.this.beforeTip();
        }

        @Override
        public void onCancelTip(PerfectionInvalidator validator) {
            AuthorityController.this.cancelTip();
        }
    }) {
        @Override
        protected boolean isValid() {
            // Starts false, so any site other than 6 skips super.isValid() and reports false.
            boolean isPerfectionInvalidator = false;

            // only site 6 checks data perfection
            switch (AspectLibApp.getmVisitSiteId()) {
                case 6:
                    isPerfectionInvalidator = super.isValid();
                    break;
                default:
                    break;
            }
            return isPerfectionInvalidator;
        }
    };

    public AuthorityController() {
    }

    public AuthorityController(InteractInterface target) {
        this.target = target;
    }

    /**
     * Example: with a level code of 0 and role and perfection codes of 1, the chain is role then
     * perfection and starts at role. If no code is 1, the action runs through execute() with no
     * check and without the passive-execution setting.
     */
    public void invoke(int operateVal, String tag, boolean isPassive) {
        Operate operate = OperateCollection.getAuthBean(operateVal);
        // The chain is linked from code() values first; targets and controller state are refreshed
        // afterwards, just before the head is invoked.
        Controller controller = assemblyControllers();
        updateControllers();
        if (controller != null) controller.invoke(operate, tag, isPassive);
        else execute();
    }

    private void updateControllers() {
        levelController.setTarget(target);
        roleController.setTarget(target);
        perfectionController.setTarget(target);
        levelController.updateController();
        roleController.updateController();
        perfectionController.updateController();
    }

    /**
     * Links the controllers whose code() equals 1 in the fixed order level, role, perfection, and
     * returns the first of them. Each included link has its next set explicitly, null at the tail,
     * so links left from an earlier invoke cannot carry over into this one.
     */
    private Controller assemblyControllers() {
        Controller invoker;
        int levelControllerCode = levelController.code();
        int roleControllerCode = roleController.code();
        int perfectionControllerCode = perfectionController.code();

        // code 1 means the controller takes part in the chain
        if (levelControllerCode == 1) {
            invoker = levelController;
            if (roleControllerCode == 1) {
                levelController.setNextController(roleController);
                if (perfectionControllerCode == 1) {
                    roleController.setNextController(perfectionController);
                    perfectionController.setNextController(null);
                } else
                    roleController.setNextController(null);
            } else if (perfectionControllerCode == 1) {
                levelController.setNextController(perfectionController);
                perfectionController.setNextController(null);
            } else
                levelController.setNextController(null);
        } else if (roleControllerCode == 1) {
            invoker = roleController;
            if (perfectionControllerCode == 1) {
                roleController.setNextController(perfectionController);
                perfectionController.setNextController(null);
            } else
                roleController.setNextController(null);
        } else if (perfectionControllerCode == 1) {
            invoker = perfectionController;
            perfectionController.setNextController(null);
        } else {
            Log.e(TAG, "=========> 控制器全部无效");
            invoker = null;
        }
        return invoker;
    }

    /**
     * The guarded action, supplied by the subclass.
     */
    protected abstract void execute();

    /**
     * Approvals from a passive check run the action only when
     * Settings.Current.isExecuteAfterPassive() is true; active approvals always run it.
     */
    private void execute(boolean isPassive) {
        if (isPassive) {
            if (Settings.Current.isExecuteAfterPassive())
                execute();
        } else {
            execute();
        }
    }

    /**
     * Default refusal handling only logs the exception message; subclasses override it to react to
     * the refusal type.
     */
    protected void nonAuthorized(int type, AuthorityException ex) {
        Log.e(TAG, "无权限执行 -- " + ex.getMessage());
    }

    /**
     * Hooks fired when any controller is about to show a tip or cancels one; empty by default.
     */
    protected void beforeTip() {
    }

    protected void cancelTip() {
    }
}

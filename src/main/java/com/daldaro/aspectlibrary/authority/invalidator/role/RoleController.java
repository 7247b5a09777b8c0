/*
 * Controller holding one RoleInvalidator, which the subclass hook roleInvalidator() supplies
 * during assemblyInvalidator. updateController copies target into that invalidator and links it to
 * the next controller's first invalidator. isValid and updateController dereference the
 * invalidator, so assembly must run before either of them.
 */
package com.daldaro.aspectlibrary.authority.invalidator.role;

import com.daldaro.aspectlibrary.authority.invalidator.Controller;
import com.daldaro.aspectlibrary.authority.invalidator.Invalidator;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

public abstract class RoleController extends Controller<RoleInvalidator> {
    private RoleInvalidator roleInvalidator;
    public RoleController() {
    }
    public RoleController(Controller.AuthorityCheckResultCallback<RoleInvalidator> callback){
        super(callback);
    }

    @Override
    protected void checkLegality() {    }

    @Override
    protected boolean isValid() {
        return roleInvalidator.isValid();
    }

    @Override
    public void updateController() {
        roleInvalidator.setTarget(target);
        if(nextController != null){
            // Links to the head of the next controller, so a passed role check continues into that
            // controller's checks; null ends the chain here.
            roleInvalidator.setNextInvalidator(nextController.getFirstInvalidator());
        }else{
            roleInvalidator.setNextInvalidator(null);
        }
    }

    @Override
    protected void assemblyInvalidator() {
        // Fails at once with this message if the subclass hook returns null.
        roleInvalidator = ObjectsCompat.requireNonNull(roleInvalidator(),
                "you might forget to override method - roleInvalidator()");
    }

    @Override
    public Invalidator getFirstInvalidator() {
        return roleInvalidator;
    }

    /**
     * 子类实现，构造RoleController内的RoleInvalidator的具体实例
     * @return RoleInvalidator
     */
    protected abstract RoleInvalidator roleInvalidator();
}

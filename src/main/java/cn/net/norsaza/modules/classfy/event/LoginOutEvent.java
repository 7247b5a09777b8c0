/*
 * Carries one boolean, loginout, taken at construction and changeable through setLoginout; nothing
 * else is held.
 */
package cn.net.norsaza.modules.classfy.event;

public class LoginOutEvent {
    private boolean loginout;

    public LoginOutEvent(boolean loginout) {
        this.loginout = loginout;
    }

    public boolean isLoginout() {
        return loginout;
    }

    public void setLoginout(boolean loginout) {
        this.loginout = loginout;
    }
}

package cn.net.norsaza.comm.authority;

import cn.net.norsaza.comm.authority.entity.User;

/**
 * The name under which the older login and authentication screens reach the signed-in user; it keeps the same
 * stored user as {@link UserControl}.
 */
public class AuthorityManager extends UserControl {

    private static final AuthorityManager INSTANCE = new AuthorityManager();

    public static AuthorityManager getInstance() {
        return INSTANCE;
    }

    /**
     * saveUser and setUser both merge into the stored user unless replace is true; see
     * UserControl.updateUser.
     */
    public void saveUser(User user, boolean replace) throws Exception {
        updateUser(user, replace);
    }

    public void setUser(User user, boolean replace) throws Exception {
        updateUser(user, replace);
    }

    public User getUserInfo() {
        return getUser();
    }

    public void setUserInfo(User user) {
        // A failure is printed here and not thrown, unlike the other setters.
        try {
            applyUser(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package cn.net.norsaza.comm.authority;

import cn.net.norsaza.comm.authority.entity.User;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The app's access to the signed-in user: the {@link User} kept by the authority library's store.
 */
public class UserControl extends AbstractUserControl {

    private static final UserControl INSTANCE = new UserControl();
    private static final Gson GSON = new Gson();

    public static UserControl getInstance() {
        return INSTANCE;
    }

    /** The stored user, or null when nobody is signed in. */
    @Override
    public User getUser() {
        return getUser(User.class);
    }

    public User getCurrentUser() {
        return getUser();
    }

    public void applyUser(User user) throws Exception {
        setUser(user);
    }

    /**
     * Stores the user. With replace false, only the fields that the given user has set (those that differ from a new
     * User) are written over the stored user, so the others keep their stored values.
     */
    public void updateUser(User user, boolean replace) throws Exception {
        User stored = getUser();
        // With no stored user there is nothing to merge, so the given user is stored whole.
        if (replace || stored == null) {
            setUser(user);
            return;
        }
        // A given field counts as set only when its JSON differs from a new User's. Gson leaves
        // null fields out of its tree, and 0 or false equals the fresh value, so neither can clear
        // a stored value: a stored workplaceType of 2 with a given 0 stays 2.
        JsonObject merged = GSON.toJsonTree(stored).getAsJsonObject();
        JsonObject given = GSON.toJsonTree(user).getAsJsonObject();
        JsonObject fresh = GSON.toJsonTree(new User()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (!e.getValue().equals(fresh.get(e.getKey()))) {
                merged.add(e.getKey(), e.getValue());
            }
        }
        setUser(GSON.fromJson(merged, User.class));
    }
}

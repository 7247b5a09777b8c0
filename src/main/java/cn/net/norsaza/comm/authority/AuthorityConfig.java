/*
 * Registers the app's pages and prompts with the authority library and gives each AuthorityOperate
 * constant the level it requires. setupAuthority fills one builder with the login and
 * authentication pages, the four prompt screens and a hook that opens the authentication page. It
 * then adds one Operate per constant, keyed by its code, and only after that builds and
 * initialises the configuration.
 */
package cn.net.norsaza.comm.authority;

import android.content.Context;

import cn.net.norsaza.comm.authority.entity.AuthorityOperate;
import cn.net.norsaza.comm.authority.tip.AuthRejectTip;
import cn.net.norsaza.comm.authority.tip.AuthTip;
import cn.net.norsaza.comm.authority.tip.OfflineAuthTip;
import cn.net.norsaza.comm.authority.tip.PendingReviewTip;

import com.daldaro.aspectlibrary.authority.AspectAuthority;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.entity.JumpPageInterface;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.entity.RoleSet;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;

/**
 * The app's side of the authority framework: the login and authentication pages, the prompts shown when an action
 * needs a login or an authentication, and the level each operation (the ao of @ClickTrack) needs.
 */
public class AuthorityConfig {

    public static void setupAuthority() {
        AspectAuthority.Builder builder = new AspectAuthority.Builder()
                .setLoginPage(LoginMainActivity.class)
                .setAuthPage(AuthBaseInfoActivity.class)
                .setOfflinePromptPage(new OfflineAuthTip())
                .setNonAuthenticatePromptPage(new AuthTip())
                .setPendingReviewPromptPage(new PendingReviewTip())
                .setReviewRejectedPromptPage(new AuthRejectTip())
                // the authentication page needs its scene (1: a first authentication)
                .setJumpPageInterface(new JumpPageInterface.AuthJumpPageInterface() {
                    @Override
                    public void onJumpAuthPage(Context context, ExecuteAuthority executeAuthority) {
                        // The pending ExecuteAuthority is passed on to the authentication page
                        // along with the context, so the page receives the action that was stopped
                        // for the check.
                        AuthBaseInfoActivity.start(context, 1, executeAuthority, true, null);
                    }
                });
        for (AuthorityOperate operate : AuthorityOperate.values()) {
            // The constant's level is looked up by its id as the library's Level; no role set is
            // given, so each operation is described by its code and level alone.
            Level level = Level.get(operate.getLevel().getId());
            builder.addAuthBean(operate.getCode(), new Operate(operate.getCode(), level, (RoleSet<Role>) null));
        }
        // Build and init run last so that the configuration they produce already holds every
        // operation added in the loop.
        builder.build().init();
    }
}

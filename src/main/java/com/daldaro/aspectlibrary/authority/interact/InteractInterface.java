/*
 * Supplies the Context that Invalidator.getContext prefers over the application-wide one.
 */
package com.daldaro.aspectlibrary.authority.interact;

import android.content.Context;

public interface InteractInterface {

    Context getAuthorityContext();

}

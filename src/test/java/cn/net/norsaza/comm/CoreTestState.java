package cn.net.norsaza.comm;

import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.testsupport.TestBackend;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test support of the app core: Robolectric makes a new application, and so a new database, for each test, while
 * DbServiceHolder keeps the services it built for the process; this drops them so that they are built on the new
 * database. ButterKnife's click listeners share one static "enabled" flag that a click turns off until the main
 * looper runs its re-enable task; a test that ends right after a click leaves it off for the next test, so reset
 * turns it back on.
 */
public final class CoreTestState {

    private CoreTestState() {
    }

    public static void reset() {
        try {
            for (Field field : DbServiceHolder.class.getDeclaredFields()) {
                // Only static object fields are cleared; setting a primitive field to null throws
                // IllegalArgumentException.
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A failed reflective write stops the test here, rather than leaving services on the
            // previous database.
            throw new IllegalStateException(e);
        }
        TestBackend.enableButterKnifeClicks();
    }
}

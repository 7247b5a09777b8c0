/*
 * Subclasses implement the creator-based serialize and both deserializeUser forms; the final
 * serialize(user) wraps a ready user in a UserCreator and delegates to them.
 */
package com.daldaro.aspectlibrary.authority.serializer;

import com.daldaro.aspectlibrary.authority.entity.AbstractUser;

/**
 * Turns the signed-in user into the text that is stored, and back.
 */
public abstract class AbstractSerializer {

    public abstract <U extends AbstractUser> String serialize(UserCreator<U> creator) throws Exception;

    public abstract AbstractUser deserializeUser(String serializerStr) throws Exception;

    public abstract <U extends AbstractUser> U deserializeUser(String serializerStr, Class<U> clazz) throws Exception;

    /**
     * Final, so subclasses customize serialization only through the creator-based overload.
     */
    public final <U extends AbstractUser> String serialize(final U user) throws Exception {
        return serialize(new UserCreator<U>() {
            @Override
            public U createUser() {
                return user;
            }
        });
    }
}

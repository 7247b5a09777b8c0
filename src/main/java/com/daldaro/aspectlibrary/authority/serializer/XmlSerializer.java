/*
 * XML variant of AbstractSerializer in which serialize and both deserializeUser overloads return
 * null for any input, without reading it.
 */
package com.daldaro.aspectlibrary.authority.serializer;

import com.daldaro.aspectlibrary.authority.entity.AbstractUser;

public class XmlSerializer extends AbstractSerializer{
    @Override
    public <U extends AbstractUser> String serialize(UserCreator<U> creator) throws Exception {
        return null;
    }

    @Override
    public AbstractUser deserializeUser(String serializerStr) throws Exception {
        return null;
    }

    @Override
    public <U extends AbstractUser> U deserializeUser(String serializerStr, Class<U> clazz) throws Exception {
        return null;
    }
}

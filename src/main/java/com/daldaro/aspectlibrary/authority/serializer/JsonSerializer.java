/*
 * Converts users to JSON and back with one shared Gson instance.
 */
package com.daldaro.aspectlibrary.authority.serializer;

import com.daldaro.aspectlibrary.authority.entity.AbstractUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * json序列化工具
 */
public class JsonSerializer extends AbstractSerializer{
    private static Gson gson = new GsonBuilder().create();
    @Override
    public <U extends AbstractUser> String serialize(UserCreator<U> creator) throws Exception {
        U t = creator.createUser();
        // Serializes using the runtime class, so fields declared on the concrete subclass of U are
        // written too.
        return gson.toJson(t,t.getClass());
    }

    @Override
    public AbstractUser deserializeUser(String serializerStr) throws Exception {
        // Gson fills only fields declared on AbstractUser here; the overload taking a class reads
        // a subclass.
        return gson.fromJson(serializerStr,AbstractUser.class);
    }

    @Override
    public <U extends AbstractUser> U deserializeUser(String serializerStr, Class<U> clazz) throws Exception {
        return gson.fromJson(serializerStr,clazz);
    }
}

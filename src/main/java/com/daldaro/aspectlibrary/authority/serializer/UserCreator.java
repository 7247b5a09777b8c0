package com.daldaro.aspectlibrary.authority.serializer;

import com.daldaro.aspectlibrary.authority.entity.AbstractUser;

/**
 * Supplies the user to serialize.
 */
public interface UserCreator<U extends AbstractUser> {
    /**
     * serialize calls this to get the user whose state is written.
     */
    U createUser();
}

/*
 * String constants naming the keys and attributes used when reading configuration: the ref root
 * tag, the attributes of a ref, parameter keys, and the action id rule key.
 */
package com.daldaro.aspectlibrary.config;

/**
 * 配置文件使用过程中的键值常量标志
 */
public class Tag {
    // root tag
    public static final String REF = "ref";

    // extra value tag
    public static final String P_ACTION_VALUE = "actionIdRule";

    // ref attributes value
    public static final String C_REFID = "refId";
    public static final String C_REFTYPE = "refType";
    public static final String C_CLASSPATH = "classpath";
    public static final String C_CLASSPATH_URL = "classpathURL";
    public static final String C_SOURCE_CLASSPATH = "sourceClasspath";
    public static final String C_SOURCE_CLASSPATH_URL = "sourceClasspathURL";
    public static final String C_MSGID = "msgId";
    public static final String C_AUTH_CALLBACK = "CallbackInterface";

    // param key
    public static final String P_KEYWORD = "keyword";
    public static final String P_ITEM_INDEX = "itemIndex";
    public static final String P_ACTION_REFID = "actionRefId";

    // key
    public static final String P_PARAM = "params";
    /**
     * Holds the same string as P_ACTION_VALUE, so either constant matches the same key.
     */
    public static final String ACTION_RULE = "actionIdRule";
}

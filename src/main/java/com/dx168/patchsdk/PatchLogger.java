/*
 * Info and warn accept a string or a Throwable; error and debug accept strings only, alongside
 * flush and clear.
 */
package com.dx168.patchsdk;

/**
 * 补丁SDK日志接口
 */
public interface PatchLogger {

    void info(String tag);

    void info(Throwable t);

    void warn(String tag);

    void warn(Throwable t);

    void error(String tag);

    void debug(String tag);

    void flush();

    void clear();
}

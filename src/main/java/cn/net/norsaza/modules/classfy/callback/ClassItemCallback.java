/*
 * Declares ClassItemCallback with no methods, so implementing it adds no behavior.
 */
package cn.net.norsaza.modules.classfy.callback;

public interface ClassItemCallback {
}

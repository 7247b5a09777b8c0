// Stand-in for alertview's OnDismissListener: told when an AlertView closes, whatever closed it.
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}

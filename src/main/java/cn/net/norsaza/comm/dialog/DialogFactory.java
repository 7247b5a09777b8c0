/*
 * Declares a factory that builds a Dialog from a message and can be reset.
 */
package cn.net.norsaza.comm.dialog;

import android.app.Dialog;

public interface DialogFactory {

     Dialog createDialog(String msg);
     void reset();
}

// Stand-in for alertview's OnItemClickListener (com.bigkoo:alertview is not served): position -1 is the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}

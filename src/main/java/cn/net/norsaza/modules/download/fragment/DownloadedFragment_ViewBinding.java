/*
 * Finds the view with id rv_downloaded in the given root and stores it in the fragment's list
 * field. unbind clears that field and the stored target, and a second call throws
 * IllegalStateException.
 */
package cn.net.norsaza.modules.download.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    target.rvDownloaded = Utils.findRequiredViewAsType(source, R.id.rv_downloaded, "field 'rvDownloaded'", RecyclerViewFinal.class);
  }

  @Override
  public void unbind() {
    DownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDownloaded = null;
  }
}

/*
 * Finds the view with id rv_downloading in the given root and stores it in the fragment's list
 * field. unbind clears that field and the stored target, and a second call throws
 * IllegalStateException.
 */
package cn.net.norsaza.modules.download.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
    this.target = target;

    target.rvDownloading = Utils.findRequiredViewAsType(source, R.id.rv_downloading, "field 'rvDownloading'", RecyclerViewFinal.class);
  }

  @Override
  public void unbind() {
    DownloadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDownloading = null;
  }
}

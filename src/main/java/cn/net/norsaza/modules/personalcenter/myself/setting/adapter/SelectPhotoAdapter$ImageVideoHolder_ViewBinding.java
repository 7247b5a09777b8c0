/*
 * Links the fields of SelectPhotoAdapter.ImageVideoHolder to the views of one inflated photo item
 * and can detach them again. The constructor looks up each view by id under the given root and
 * assigns it to the matching holder field. unbind clears every field and works only once, because
 * a second call finds target already null and throws IllegalStateException.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class SelectPhotoAdapter$ImageVideoHolder_ViewBinding implements Unbinder {
    private SelectPhotoAdapter.ImageVideoHolder target;

    public SelectPhotoAdapter$ImageVideoHolder_ViewBinding(SelectPhotoAdapter.ImageVideoHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name is used in that error message.
        target.rl_takephoto = Utils.findRequiredViewAsType(source, R.id.rl_takephoto, "field 'rl_takephoto'", RelativeLayout.class);
        target.tv_takephoto_tip = Utils.findRequiredViewAsType(source, R.id.tv_takephoto_tip, "field 'tv_takephoto_tip'", TextView.class);
        // The field iv_photoimage is bound to the view id iv_photoview, the same pairing its
        // @BindView annotation declares.
        target.iv_photoimage = Utils.findRequiredViewAsType(source, R.id.iv_photoview, "field 'iv_photoimage'", ImageView.class);
        target.ck_item_photo = Utils.findRequiredViewAsType(source, R.id.ck_pop_photo_item, "field 'ck_item_photo'", CheckBox.class);
        target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is kept so the holder's fields can still be cleared after this.target has
        // been nulled.
        SelectPhotoAdapter.ImageVideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_takephoto = null;
        target.tv_takephoto_tip = null;
        target.iv_photoimage = null;
        target.ck_item_photo = null;
        target.rl_image = null;
    }
}

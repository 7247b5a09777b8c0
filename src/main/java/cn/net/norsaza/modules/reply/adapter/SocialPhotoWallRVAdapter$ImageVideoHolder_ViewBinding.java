/*
 * Looks up the four views of a SocialPhotoWallRVAdapter.ImageVideoHolder by id inside the item
 * view and stores them in the holder's fields; unbind sets them back to null. Each lookup is
 * required, so a missing id or a view of the wrong type fails in the constructor. The field
 * iv_photoimage is filled from the view with id iv_photoview.
 */
package cn.net.norsaza.modules.reply.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class SocialPhotoWallRVAdapter$ImageVideoHolder_ViewBinding implements Unbinder {
    private SocialPhotoWallRVAdapter.ImageVideoHolder target;

    public SocialPhotoWallRVAdapter$ImageVideoHolder_ViewBinding(SocialPhotoWallRVAdapter.ImageVideoHolder target,
                                                                 View source) {
        this.target = target;

        target.rl_takephoto = Utils.findRequiredViewAsType(source, R.id.rl_takephoto, "field 'rl_takephoto'", RelativeLayout.class);
        target.iv_photoimage = Utils.findRequiredViewAsType(source, R.id.iv_photoview, "field 'iv_photoimage'", ImageView.class);
        target.ck_item_photo = Utils.findRequiredViewAsType(source, R.id.ck_pop_photo_item, "field 'ck_item_photo'", CheckBox.class);
        target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SocialPhotoWallRVAdapter.ImageVideoHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_takephoto = null;
        target.iv_photoimage = null;
        target.ck_item_photo = null;
        target.rl_image = null;
    }
}

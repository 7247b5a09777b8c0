/*
 * Connects MockActivity's annotated fields to the views in its layout and sends clicks on the
 * start button and back arrow to MockActivity.onClick. The constructor looks up each view by id in
 * the given source view and casts it to the field's type. It also keeps the two clickable views so
 * that unbind can detach their listeners later. unbind clears the target reference, every bound
 * field and both listeners, so the activity no longer holds the views, and it can run only once.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class MockActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MockActivity target;

    private View btMockStartdView;
    private View ivMockActionbarLeftView;

    public MockActivity_ViewBinding(final MockActivity target, View source) {
        this.target = target;

        // A required lookup: if the id is missing from the layout or the view has another type,
        // the lookup throws instead of leaving the field null.
        target.ivMockUserimage = Utils.findRequiredViewAsType(source, R.id.iv_mock_userimage, "field 'ivMockUserimage'", ImageView.class);
        target.tvMockUserName = Utils.findRequiredViewAsType(source, R.id.tv_mock_user_name, "field 'tvMockUserName'", TextView.class);
        target.tvMockTodayHasRecord = Utils.findRequiredViewAsType(source, R.id.tv_mock_today_has_record, "field 'tvMockTodayHasRecord'", TextView.class);
        target.tvMockTopicType = Utils.findRequiredViewAsType(source, R.id.tv_mock_topic_type, "field 'tvMockTopicType'", TextView.class);
        target.tvMockTime = Utils.findRequiredViewAsType(source, R.id.tv_mock_time, "field 'tvMockTime'", TextView.class);
        target.tvMockPassStandard = Utils.findRequiredViewAsType(source, R.id.tv_mock_pass_standard, "field 'tvMockPassStandard'", TextView.class);

        // The view is fetched first as a plain View, so the same instance can fill the field and
        // also receive the click listener.
        View view = Utils.findRequiredView(source, R.id.bt_mock_startd, "field 'btMockStartd' and method 'onClick'");
        target.btMockStartd = Utils.castView(view, R.id.bt_mock_startd, "field 'btMockStartd'", Button.class);
        btMockStartdView = view;
        // The debouncing listener ignores further clicks until the main thread has handled its
        // posted re-enable, and only then forwards a click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.iv_mock_actionbar_left, "field 'ivMockActionbarLeft' and method 'onClick'");
        target.ivMockActionbarLeft = Utils.castView(view1, R.id.iv_mock_actionbar_left, "field 'ivMockActionbarLeft'", ImageView.class);
        ivMockActionbarLeftView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.tvMockActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_mock_actionbar_title, "field 'tvMockActionbarTitle'", TextView.class);
        target.rlMockActionbar = Utils.findRequiredViewAsType(source, R.id.rl_mock_actionbar, "field 'rlMockActionbar'", RelativeLayout.class);
        target.rlMockRootview = Utils.findRequiredViewAsType(source, R.id.rl_mock_rootview, "field 'rlMockRootview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MockActivity mockActivity = target;
        if (mockActivity == null) {
            // A second unbind call lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            mockActivity.ivMockUserimage = null;
            mockActivity.tvMockUserName = null;
            mockActivity.tvMockTodayHasRecord = null;
            mockActivity.tvMockTopicType = null;
            mockActivity.tvMockTime = null;
            mockActivity.tvMockPassStandard = null;
            mockActivity.btMockStartd = null;
            mockActivity.ivMockActionbarLeft = null;
            mockActivity.tvMockActionbarTitle = null;
            mockActivity.rlMockActionbar = null;
            mockActivity.rlMockRootview = null;

            btMockStartdView.setOnClickListener(null);
            btMockStartdView = null;

            ivMockActionbarLeftView.setOnClickListener(null);
            ivMockActionbarLeftView = null;
        }
    }
}

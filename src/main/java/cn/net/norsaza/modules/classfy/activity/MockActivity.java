/*
 * Shows the details of one mock exam fetched from ClassfyTopicService and opens TopicActivity to
 * start it. initView sets the title and makes the start button non-clickable, and initData then
 * requests the data. On success, bindData fills the views from the first list entry, keeps that
 * entry in currentItem and makes the button clickable. When the start button is pressed, onClick
 * reads currentItem's exam time, so it relies on bindData having run first; the back arrow just
 * finishes the activity.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.entity.MockStartInfoListData;
import cn.net.norsaza.utils.DensityUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.image.ImageLoader;

public class MockActivity extends BaseActivity {
    @BindView(R.id.iv_mock_userimage)
    ImageView ivMockUserimage;
    @BindView(R.id.tv_mock_user_name)
    TextView tvMockUserName;
    @BindView(R.id.tv_mock_today_has_record)
    TextView tvMockTodayHasRecord;
    @BindView(R.id.tv_mock_topic_type)
    TextView tvMockTopicType;
    @BindView(R.id.tv_mock_time)
    TextView tvMockTime;
    @BindView(R.id.tv_mock_pass_standard)
    TextView tvMockPassStandard;
    @BindView(R.id.bt_mock_startd)
    Button btMockStartd;
    @BindView(R.id.iv_mock_actionbar_left)
    ImageView ivMockActionbarLeft;
    @BindView(R.id.tv_mock_actionbar_title)
    TextView tvMockActionbarTitle;
    @BindView(R.id.rl_mock_actionbar)
    RelativeLayout rlMockActionbar;
    @BindView(R.id.rl_mock_rootview)
    RelativeLayout rlMockRootview;
    /**
     * The first entry of the last successful response; it is null until bindData runs, and onClick
     * reads its exam time.
     */
    private MockStartInfoListData.DataListBean currentItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mock;
    }

    @Override
    protected boolean isActionBarStyle() {
        // Returns false; this screen uses its own bar views from the layout, whose title is set in
        // initView.
        return false;
    }

    @Override
    protected void initView() {
        DensityUtils.apply(this);
        tvMockActionbarTitle.setText(R.string.library_mock);
        // Kept non-clickable until bindData has set currentItem, since a click reads its exam
        // time.
        btMockStartd.setClickable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        requestMockInfo();
    }

    private void requestMockInfo() {
        new ClassfyTopicService().getMockStartInfo(new HttpCallback<MockStartInfoListData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(MockStartInfoListData mockStartInfoListData) {
                bindData(mockStartInfoListData);
            }
        });

    }

    private void bindData(MockStartInfoListData mockStartInfoListData) {
        // Only the first entry of getData_list is used; any further entries are ignored.
        currentItem = mockStartInfoListData.getData_list().get(0);
        tvMockUserName.setText(currentItem.getCustomerName());
        ImageLoader.getInstance().loadImage(this, currentItem.getCustomerLogo(), ivMockUserimage);
        tvMockTodayHasRecord.setText(currentItem.getStartTalk());
        tvMockTopicType.setText(currentItem.getExampaperType());
        // The exam time is shown as received, and onClick parses the same value to an int.
        tvMockTime.setText(String.valueOf(currentItem.getExamTime()));
        tvMockPassStandard.setText(currentItem.getStandard());
        btMockStartd.setClickable(true);
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @OnClick({R.id.bt_mock_startd, R.id.iv_mock_actionbar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_mock_startd:
                Bundle bundle = new Bundle();
                bundle.putInt("mode", 6);
                // The exam time string must be a plain integer: "45" goes into the bundle as 45,
                // while text such as "45min" would make parseInt throw.
                bundle.putInt("time", Integer.parseInt(currentItem.getExamTime()));
                openActivity(TopicActivity.class, bundle);
                break;
            case R.id.iv_mock_actionbar_left:
                finish();
                break;
            default:
                break;
        }
    }
}

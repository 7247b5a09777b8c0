/*
 * A credential entry view: a credential-number EditText above a container of sample groups. Each
 * group is inflated from item_credentials_group, and its sample image, mark text and
 * ProgressCredView are kept in a SampleViews entry whose list index is the group's position. All
 * position-based setters forward to that entry after checkIndex. Changing the group count or
 * padding rebuilds every group and throws away the images, texts and listeners set before, so
 * per-position setup must come after those calls.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.common.CollectionUtils;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.LinkedList;

/**
 * 证书添加视图
 */

public class CredentialLayout extends AutoFrameLayout {

    // ==================== 静态内部类 ====================

    private static class SampleViews {

        // *** 成员变量 ***

        private final ImageView sampleImage;
        private final TextView markText;
        private final ProgressCredView progressView;

        SampleViews(ImageView sampleImage, TextView markText, ProgressCredView progressView) {
            // Each view is passed through CommonUtils.requireNonNull, so a group layout has to
            // provide all three ids.
            this.sampleImage = CommonUtils.requireNonNull(sampleImage);
            this.markText = CommonUtils.requireNonNull(markText);
            this.progressView = CommonUtils.requireNonNull(progressView);
        }
    }

    /**
     * 已经处理好前后无空格字符串的TextWatcher
     *
     * @param <T> 自定义泛型值的类型
     */
    public static abstract class TrimmedTextWatcher<T> implements TextWatcher {
        // *** 成员变量 ***
        /**
         * 自定义的值
         */
        private T value;

        // *** 构造方法 ***

        protected TrimmedTextWatcher(T value) {
            // The value given here is handed back unchanged with every text change, which lets
            // callers tell several watchers apart.
            this.value = value;
        }

        // *** 重写TextWatcher ***

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming happens on every change, e.g. "  123 " is reported as "123"; the other two
            // TextWatcher callbacks do nothing.
            onTrimmedTextChanged(s.toString().trim(), value);
        }

        // *** 抽象方法 ***

        /**
         * 前后无空格字符串被改变
         *
         * @param trimmedText 无空格字符串
         * @param value       自定义的值
         */
        public abstract void onTrimmedTextChanged(String trimmedText, T value);
    }

    // ==================== 成员变量 ====================

    /**
     * 控制板样图的LinearLayout
     */
    private LinearLayout groupContainer;

    /**
     * 示例图片以及拍照视图
     */
    private LinkedList<SampleViews> sampleViews;

    /**
     * 示例图的组数量，默认有一组
     */
    private int groupCount = 1;

    /**
     * 组之间的内部间隙
     */
    private int groupPadding = 21;

    /**
     * 证件号输入框
     */
    private EditText numberEditText;

    /*********************************** 构造方法 **********************************************/

    public CredentialLayout(Context context) {
        this(context, null);
    }

    public CredentialLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CredentialLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this view, and the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.item_credentials_common, this, true);
        // With FOCUS_AFTER_DESCENDANTS this view takes focus only when no descendant, such as the
        // number field, wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        groupContainer = (LinearLayout) findViewById(R.id.ll_credentials);
        numberEditText = (EditText) findViewById(R.id.et_credential_number);
        ViewUtils.setCursorDrawable(SiteThemeResources.getEditCursorDrawable(), numberEditText);

        // groupContainer must be found before this call; it builds the default single group.
        rebuildGroups();
    }

    /*********************************** 公开 **************************************************/

    /**
     * 重建组
     */
    private void rebuildGroups() {
        if (sampleViews == null) {
            sampleViews = new LinkedList<>();
        }

        // The old entries are cleared together with the container's views, so indices in
        // sampleViews always match the groups shown.
        if (!sampleViews.isEmpty()) {
            sampleViews.clear();
        }

        groupContainer.removeAllViews();
        LinearLayout credGroupRoot;

        // A count of zero or less builds no groups; every position setter then does nothing,
        // because each one first checks that sampleViews is non-empty.
        for (int i = 0; i < groupCount; i++) {
            credGroupRoot = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_credentials_group, null);
            addSampleGroup(credGroupRoot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every group except the last gets the bottom margin; with 3 groups, the first two are
            // spaced and the last is not.
            if (i != groupCount - 1) {
                lp.bottomMargin = com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(groupPadding);
            }
            groupContainer.addView(credGroupRoot, lp);
        }
    }

    /**
     * 添加分组
     *
     * @param group 需要处理的分组
     */
    private void addSampleGroup(View group) {
        ImageView iv_example_photo = (ImageView) group.findViewById(R.id.iv_example_photo);
        TextView tv_example_mark = (TextView) group.findViewById(R.id.tv_example_mark);
        ProgressCredView pcv_cre_actual = (ProgressCredView) group.findViewById(R.id.pcv_cre_actual);
        assert sampleViews != null;
        // Groups are added in the same order as they are placed in the container, so position i
        // always means the i-th group.
        sampleViews.add(new SampleViews(iv_example_photo, tv_example_mark, pcv_cre_actual));
    }

    public void setCredentialGroupCount(int count) {
        // Rebuilding discards every sample image, mark text and listener set before, so they must
        // be set again after this call.
        this.groupCount = count;
        // 重建组
        rebuildGroups();
    }

    /**
     * 添加证件号文本监听器
     *
     * @param textWatcher 文本监听器
     */
    public <T> void addTextWatcher(TrimmedTextWatcher<T> textWatcher) {
        // Watchers stack up; each call adds another one and none is removed.
        numberEditText.addTextChangedListener(textWatcher);
    }

    /**
     * 设置证件号长度
     *
     * @param len 长度
     */
    public void setCredentialIdMaxLen(int len) {
        // setFilters replaces any filters already on the field, leaving only this length limit.
        numberEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(len)
        });
    }

    /**
     * 获取证件号文本框
     *
     * @return 证件号文本框
     */
    public EditText getCredentialIdEditText() {
        return numberEditText;
    }

    /**
     * 设置图片分组间填充
     *
     * @param padding 填充
     */
    public void setCredentialGroupVerticalPadding(int padding) {
        // Like a count change, this rebuilds the groups and loses all per-position state.
        this.groupPadding = padding;
        // 重建组
        rebuildGroups();
    }

    /**
     * 设置证件号输入布局可见性
     */
    public void setCredentialIdInputViewVisibility(int visibility) {
        ((ViewGroup) numberEditText.getParent()).setVisibility(visibility);
        // The field's parent must be a ViewGroup; it is shown or hidden together with the divider.
        findViewById(R.id.divider).setVisibility(visibility);
    }

    /**
     * 获取证件号
     *
     * @return 证件号
     */
    public CharSequence getCredentialNumber() {
        return ViewUtils.getTrimmedText(numberEditText);
    }

    /**
     * 设置证件号
     *
     * @param number 证件号
     */
    public void setCredentialNumber(CharSequence number) {
        if (number == null) {
            // Null is mapped to an empty string, so passing null clears the field.
            number = "";
        }

        numberEditText.setText(number);
    }

    /**
     * 设置证书示例图
     *
     * @param position 位置
     * @param resId    图片资源
     */
    public void setCreSampleImageAt(int position, int resId) {
        // Does nothing when no groups exist; otherwise a position outside 0..size-1 throws from
        // checkIndex. The resource id itself is not checked.
        if (!CollectionUtils.isEmpty(sampleViews)) {
            checkIndex(position);
            SampleViews sampleView = sampleViews.get(position);
            sampleView.sampleImage.setImageResource(resId);
        }
    }

    /**
     * 设置证书示例图
     *
     * @param position 位置
     * @param drawable 图片资源
     */
    public void setCreSampleImageAt(int position, Drawable drawable) {
        // A null drawable is ignored, so this overload cannot clear the sample image.
        if (!CollectionUtils.isEmpty(sampleViews) && drawable != null) {
            checkIndex(position);
            SampleViews sampleView = sampleViews.get(position);
            sampleView.sampleImage.setImageDrawable(drawable);
        }
    }

    /**
     * 设置证书示例图的提示文字
     *
     * @param position 位置
     * @param mark     示例图的提示文字
     */
    public void setCreSampleMarkAt(int position, String mark) {
        // An empty or null mark is ignored, so the mark text cannot be cleared through this
        // method.
        if (!CollectionUtils.isEmpty(sampleViews) && !TextUtils.isEmpty(mark)) {
            checkIndex(position);
            SampleViews sampleView = sampleViews.get(position);
            sampleView.markText.setText(mark);
        }
    }

    /**
     * 设置重新拍照按钮点击事件监听器
     *
     * @param position 位置
     * @param listener 重新照相点击事件监听器
     */
    public void setOnUploadPhotoClickListenerAt(int position, View.OnClickListener listener) {
        // Null listeners are ignored here and in the other listener setters, so a listener cannot
        // be removed through them.
        if (!CollectionUtils.isEmpty(sampleViews) && listener != null) {
            checkIndex(position);
            SampleViews sampleView = sampleViews.get(position);
            sampleView.progressView.setOnUploadPhotoClickListener(listener);
        }
    }

    /**
     * 设置大图点击事件监听器
     *
     * @param listener 大图点击事件
     */
    public void setOnPhotoClickListenerAt(int position, View.OnClickListener listener) {
        if (!CollectionUtils.isEmpty(sampleViews) && listener != null) {
            checkIndex(position);
            SampleViews sampleView = sampleViews.get(position);
            sampleView.progressView.setOnPhotoClickListener(listener);
        }
    }

    /**
     * 设置示例图点击事件监听器
     *
     * @param position 位置
     * @param listener 示例图点击事件监听器
     */
    public void setOnSamplePhotoClickListenerAt(int position, View.OnClickListener listener) {
        if (!CollectionUtils.isEmpty(sampleViews) && listener != null) {
            checkIndex(position);
            SampleViews samplePhoto = sampleViews.get(position);
            samplePhoto.sampleImage.setOnClickListener(listener);
        }
    }

    /**
     * 设置删除按钮的点击事件监听器
     *
     * @param position 位置
     * @param listener 事件监听器
     */
    public void setOnDeleteClickListenerAt(int position,
                                           ProgressCredView.OnDeleteClickListener listener) {

        if (!CollectionUtils.isEmpty(sampleViews) && listener != null) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            view.progressView.setOnDeleteClickListener(listener);
        }
    }

    /**
     * 上传失败时点击事件监听器
     *
     * @param position 位置
     * @param listener 点击事件监听器
     */
    public void setOnUploadFailureClickListenerAt(int position, View.OnClickListener listener) {
        if (!CollectionUtils.isEmpty(sampleViews) && listener != null) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            view.progressView.setOnUploadFailureClickListener(listener);
        }
    }

    /**
     * 设置本地大图路径
     *
     * @param position     位置
     * @param localUrlPath 大图路径
     */
    public void setCreActualLocalImageAt(int position, String localUrlPath) {
        // Empty or null paths are ignored; the local path goes to
        // ProgressCredView.setCreLocalImage.
        if (!CollectionUtils.isEmpty(sampleViews) && !TextUtils.isEmpty(localUrlPath)) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            view.progressView.setCreLocalImage(localUrlPath);
        }
    }

    /**
     * 设置大图路径
     *
     * @param position 位置
     * @param URL      大图路径
     */
    public void setCreActualImageAt(int position, String URL) {
        // An empty URL is ignored, so the current image stays as it is.
        if (!CollectionUtils.isEmpty(sampleViews) && !TextUtils.isEmpty(URL)) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            view.progressView.setCreImage(URL);
        }
    }

    /**
     * 设置进度
     *
     * @param position 位置
     * @param progress 进度
     */
    public void setProgressAt(int position, int progress) {
        if (!CollectionUtils.isEmpty(sampleViews)) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            // The value is passed on with no range check at this level.
            view.progressView.setCreState(progress);
        }
    }

    /**
     * 设置压缩文字图片
     *
     * @param position 位置
     * @param text     文本
     */
    public void setCompressingTextAt(int position, CharSequence text) {
        if (!CollectionUtils.isEmpty(sampleViews)) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            view.progressView.setCompressingText(text);
        }
    }

    /**
     * 开始上传时要做的事
     *
     * @param position 位置
     */
    public void startProgressAt(int position) {
        if (!CollectionUtils.isEmpty(sampleViews)) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            // Starting an upload here only clears the current image on that position's progress
            // view.
            view.progressView.clearCreImage();
        }
    }

    public void setUploadProgressAt(int position, int progress) {
        if (!CollectionUtils.isEmpty(sampleViews)) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            // The progress is forwarded to setCompressingPercent as is, without a range check.
            view.progressView.setCompressingPercent(progress);
        }
    }

    public void setOverlayAlphaAt(int position, float alpha) {
        if (!CollectionUtils.isEmpty(sampleViews)) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            // The alpha goes to setCompressingProgress unchanged, without a range check.
            view.progressView.setCompressingProgress(alpha);
        }
    }

    public void setDeleteViewVisibilityAt(int position, int visibility) {
        if (!CollectionUtils.isEmpty(sampleViews)) {
            checkIndex(position);
            SampleViews view = sampleViews.get(position);
            view.progressView.setDeleteViewVisibility(visibility);
        }
    }

    /**
     * 检查位置
     *
     * @param position 位置
     */
    private void checkIndex(int position) {
        CommonUtils.requireNonNull(sampleViews);
        // Valid positions are 0 to size-1; with 2 groups, position 2 throws
        // IndexOutOfBoundsException.
        if (position < 0 || position >= sampleViews.size()) {
            throw new IndexOutOfBoundsException("index"
                    + position
                    + "is out of bounds, max size is\t"
                    + sampleViews.size());
        }
    }
}

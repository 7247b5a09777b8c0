/*
 * Shows the user's current avatar and lets the user pick a replacement. loadData reads photoPath
 * from the launching intent and loads it into the image view. A tap on the change text goes
 * through clickChangeHead, which wraps the real action in a PersonalHeadInvoker join point and
 * hands it to AbsoluteAspect.checkClick. When that proceeds, openBoxingPicker starts a
 * square-crop, single-image picker with request code 2048, and onActivityResult returns the first
 * chosen ImageMedia to the caller and finishes. onResume and onStop carry browse-tracking
 * annotations.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.StringUtils;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.boxing.BoxingCropHelper;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.BitmapUtils;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingBottomSheetActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

public class PersonalHeadActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static join-point description for clickChangeHead, built once by initStaticParts from the
     * static initializer, so it is set before any click can use it.
     */
    private static JoinPoint.StaticPart clickChangeHeadStaticPart = null;
    /**
     * Holds the ClickTrack annotation of clickChangeHead. The first click fills it by reflection
     * and later clicks reuse it; several clicks arriving together before it is set may each do the
     * lookup.
     */
    private static Annotation clickTrackAnnotation;
    private ImageView headImageView;
    private TextView changeHeadView;
    /**
     * Starts empty so loadData can test it. It is replaced by the intent's photoPath extra only
     * when the extras bundle has entries.
     */
    private String photoPath = "";

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Describes the no-argument void execution of clickChangeHead; every join point made in
        // clickChangeHead carries this static part, which the aspect reads.
        Factory factory = new Factory("PersonalHeadActivity.java", PersonalHeadActivity.class);
        clickChangeHeadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickChangeHead",
                "com.daldaro.basefeature.modules.personalinfo.personalcenter.PersonalHeadActivity", "", "", "", "void"),
                80);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_head_base;
    }

    @Override
    protected void initView() {
        setTitle("个人头像");
        headImageView = findViewById(R.id.iv_show_head_photo);
        changeHeadView = findViewById(R.id.tv_change_head);
        // The activity handles the click itself; onClick dispatches by view id.
        changeHeadView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        Bundle intentBundle = getIntent().getExtras();
        // A bundle that has entries but no photoPath key sets photoPath to null, because
        // Bundle.getString returns null for a missing key.
        if (intentBundle != null && intentBundle.size() != 0) {
            photoPath = intentBundle.getString("photoPath");
        }
        if(StringUtils.isNotEmpty(photoPath)){
            // Suffix stripping runs only on non-empty paths, so an empty path reaches the image
            // loader unchanged.
            photoPath = BitmapUtils.stripCompressSuffix(photoPath);
        }
        ImageLoader.getInstance().load(this, photoPath, headImageView);
    }

    /**
     * PersonalHeadInvoker.run reaches this method once the aspect proceeds; the join point
     * argument is not used.
     */
    static final void invokeChangeHead(PersonalHeadActivity activity, JoinPoint joinPoint) {
        activity.openBoxingPicker();
    }

    @ClickTrack
    public void clickChangeHead() {
        // The click is handed to the tracking aspect, which proceeds into invokeChangeHead
        try {
            // Each click builds a fresh join point whose this and target are both the activity.
            JoinPoint joinPoint = Factory.makeJP(clickChangeHeadStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            // Order matters: PersonalHeadInvoker.run reads state[0] as the activity and state[1]
            // as the join point.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PersonalHeadInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = PersonalHeadActivity.clickTrackAnnotation;
            if (annotation == null) {
                annotation = PersonalHeadActivity.class.getDeclaredMethod("clickChangeHead").getAnnotation(ClickTrack.class);
                PersonalHeadActivity.clickTrackAnnotation = annotation;
            }
            // The picker opens only if checkClick proceeds with this join point, which runs
            // PersonalHeadInvoker.run and then invokeChangeHead.
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, propagates unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is RESULT_CANCELED. Returning here skips super, so a cancelled picker
        // changes nothing on this screen.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            // 2048 is the request code that openBoxingPicker starts the picker with.
            case 2048:
                ArrayList mediaResult = Boxing.getResult(data);
                // A missing or empty result also returns without calling super.
                if (mediaResult == null || mediaResult.size() == 0) {
                    return;
                }
                // Only the first item is used, since the picker runs in single-image mode.
                ImageMedia media = (ImageMedia) mediaResult.get(0);
                returnSelectedPhoto(media);
                break;
            default:
                break;
        }
        // Reached after a successful pick, even though finish has already been requested, and for
        // any other request code that was not cancelled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result reuses the key photoPath but holds an ImageMedia rather than the String this
     * activity received, so the caller must read it as an ImageMedia.
     */
    private void returnSelectedPhoto(ImageMedia media) {
        Intent intent = new Intent();
        intent.putExtra("photoPath", media);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void openBoxingPicker() {
        // The cropped image is written to a new URI from BoxingCropHelper, and the 1:1 ratio below
        // makes the crop square.
        Uri outUri = new BoxingCropHelper().createImageUri(this);
        final BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.drawable.common_defult_image);
        BoxingCropOption cropOption = new BoxingCropOption(outUri).aspectRatio(1.0f, 1.0f);
        //设置裁剪比例
        config.withCropOption(cropOption);
        //设置拍照按钮图标
        config.needCamera(getCameraIconRes());
        //设置完成
        config.withFinishTextRes(R.string.boxing_finish);
        //主题color
        config.withThemeColorRes(SiteThemeResources.getDefaultTextColor());
        config.needGif(true);
        config.needPreview(true);
        // Request code 2048 must match the case in onActivityResult, or the chosen image is
        // ignored.
        Boxing.of(config).withIntent(this, BoxingBottomSheetActivity.class).start(this, 2048);
    }

    /**
     * Chooses the camera icon by visited site id: 9 gives green, 15 gives yellow, and 6, 19 or any
     * other id gives blue. For example, site id 12 falls to the default and returns
     * ic_blue_camera.
     */
    public int getCameraIconRes(){
        int result;
        switch (AspectLibApp.getmVisitSiteId()){
            case 6:
                result = R.drawable.ic_blue_camera;
                break;
            case 9:
                result = R.drawable.ic_green_camera;
                break;
            case 15:
                result = R.drawable.ic_yellow_camera;
                break;
            case 19:
                result = R.drawable.ic_blue_camera;
                break;
            default:
                result = R.drawable.ic_blue_camera;
                break;
        }
        return result;
    }

    /**
     * The body only calls super; tracking comes from the annotation, which here uses its default
     * trigger type.
     */
    @Override
    @BrowseTrack
    public void onResume() {
        super.onResume();
    }

    /**
     * Marked with triggerType BROWSE_END so that browse tracking records the end here; the body
     * only calls super.
     */
    @Override
    @BrowseTrack(triggerType = Event.BROWSE_END)
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Only the change-head text is routed; clicks on other views are ignored.
        if (v.getId() == R.id.tv_change_head) {
            clickChangeHead();
        }
    }

    /**
     * Throws the given Throwable unchanged, checked or not, through an unchecked generic cast, and
     * so never returns. The RuntimeException return type lets callers write throw rethrow(t), so
     * Java treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

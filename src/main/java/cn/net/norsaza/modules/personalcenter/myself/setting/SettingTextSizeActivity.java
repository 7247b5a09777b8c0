/*
 * Lets the user pick one of four text sizes on a seekbar and previews the choice on a sample text
 * view. Each index, whether restored or touched, goes through onIndexChanged to one of four
 * private onTouchVolume methods. Each of these hands a closure and its ClickTrack annotation to
 * AbsoluteAspect.checkClick. When the closure runs, a static apply method restyles the sample,
 * sets levelName and saves the level under KEY_SELECT_TEXTSIZE. On back, levelName is returned to
 * the caller as the activity result.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.commbll.widget.CustomSeekbar;
import cn.net.norsaza.utils.callback.IndexCallback;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.prefs.PreferenceStore;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*
 * 修改字号
 */
public class SettingTextSizeActivity extends BaseActivity implements IndexCallback {
	/**
	 * Static join point parts, one per level, built once by the static initializer and read by the
	 * onTouchVolume method of the same level.
	 */
	private static JoinPoint.StaticPart superBigPointcut;
	private static JoinPoint.StaticPart bigPointcut;
	private static JoinPoint.StaticPart mediumPointcut;
	private static JoinPoint.StaticPart smallPointcut;

	/**
	 * Filled by SettingTextSizeActivity_ViewBinding, and null again after its unbind.
	 */
	@BindView(R.id.customSeekBar)	CustomSeekbar customSeekBar;
	@BindView(R.id.tv_texttip)		TextView tvTextSizeContent;

	private ArrayList<String> sizeLabels = new ArrayList<String>();
	/**
	 * Localized name of the current level, sent back from onBackPressed and updated by each apply
	 * method.
	 */
	private String levelName;

	static {
		initJoinPoints();// 初始化切面
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting_text_size;
	}

	@Override
	protected void initView() {
		setTitleText(getString(R.string.setting_textsize));
		setRightButton(0, 0, false);

		sizeLabels.add("小");
		// Only the two ends carry text. The two middle stops stay unlabelled but still count as
		// positions 1 and 2.
		sizeLabels.add("");
		sizeLabels.add("");
		sizeLabels.add("大");
		customSeekBar.setLabels(sizeLabels);
		customSeekBar.setProgress(1);
		customSeekBar.setResponseOnTouch(this);

		registerEventBus();
	}

	/**
	 * 按已保存的字号恢复选中位置
	 */
	private void registerEventBus() {
		// Default name for the medium level, so levelName holds a value before any apply method
		// has run.
		levelName = getResources().getString(R.string.level_second);	// 中
		// Maps the saved key back to a seekbar index and replays it through onIndexChanged, so it
		// also passes through checkClick like a touch. For example, a stored SELECT_TEXTSIZE_DA
		// gives index 2, then onTouchVolume2, then applyBigTextSize with 19sp text. A missing or
		// unknown value falls to the last branch, index 1, medium.
		String textSizeLevel = PreferenceStore.getString("KEY_SELECT_TEXTSIZE");
		if ("SELECT_TEXTSIZE_XIAO".equals(textSizeLevel)) {
			customSeekBar.setProgress(0);
			onIndexChanged(0);
		} else if ("SELECT_TEXTSIZE_ZHONG".equals(textSizeLevel)) {
			customSeekBar.setProgress(1);
			onIndexChanged(1);
		} else if ("SELECT_TEXTSIZE_DA".equals(textSizeLevel)) {
			customSeekBar.setProgress(2);
			onIndexChanged(2);
		} else if ("SELECT_TEXTSIZE_CHAODA".equals(textSizeLevel)) {
			customSeekBar.setProgress(3);
			onIndexChanged(3);
		} else {
			customSeekBar.setProgress(1);
			onIndexChanged(1);
		}
	}

	@Override
	protected void initData() {

	}

	/**
	 * 修改字号的4个级别
	 */
	@Override
	public void onIndexChanged(int index) {
		// Indices outside 0 to 3 match no case and are ignored.
		switch (index) {
		case 0:
			onTouchVolume0();
			break;
		case 1:
			onTouchVolume1();
			break;
		case 2:
			onTouchVolume2();
			break;
		case 3:
			onTouchVolume3();
			break;
		}
	}

	/**
	 * Static and package-visible so TextSizeSuperBigInvoker can call it with the activity from its
	 * state. The join point argument is not used here.
	 */
	static final void applySuperBigTextSize(SettingTextSizeActivity activity, JoinPoint joinPoint) {
		// Largest level: 21sp text, 12dp extra line spacing and a top margin of 34. The other
		// levels step down to 19/11/32, 17/10/30 and 15/9/26.
		activity.applyTextLayout(21f, 12f, 34);

		activity.levelName = activity.getResources().getString(R.string.level_superbig);
		// A failed save is only printed. The sample text and levelName have already changed, so
		// the screen and the stored level can then differ.
		try {
			PreferenceStore.putString("KEY_SELECT_TEXTSIZE", "SELECT_TEXTSIZE_CHAODA");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 点击先交给 AbsoluteAspect 处理，再经闭包执行对应的字号设置
	@ClickTrack(actionId = "185", desc = "字号设置-特大")
	private void onTouchVolume3() {
		// Any Throwable, including checked ones from the reflective lookup or from checkClick, is
		// rethrown unchanged through sneakyThrow.
		try {
			JoinPoint joinPoint = Factory.makeJP(superBigPointcut, this, this);
			AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
			// The order matters: TextSizeSuperBigInvoker.run reads the activity from slot 0 and
			// the join point from slot 1.
			Object[] state = {this, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new TextSizeSuperBigInvoker(state).linkClosureAndJoinPoint(69648);
			// The ClickTrack annotation is looked up by reflection once and then cached in a
			// static field. getDeclaredMethod is needed because the method is private.
			Annotation annotation = superBigAnnotation;
			if (annotation == null) {
				annotation = SettingTextSizeActivity.class.getDeclaredMethod("onTouchVolume3").getAnnotation(ClickTrack.class);
				superBigAnnotation = annotation;
			}
			// checkClick receives the closure-backed join point and the annotation with actionId
			// 185. The size change happens only when the closure runs.
			aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	static final void applyBigTextSize(SettingTextSizeActivity activity, JoinPoint joinPoint) {
		activity.applyTextLayout(19f, 11f, 32);

		activity.levelName = activity.getResources().getString(R.string.level_big);
		try {
			PreferenceStore.putString("KEY_SELECT_TEXTSIZE", "SELECT_TEXTSIZE_DA");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@ClickTrack(actionId = "184", desc = "字号设置-大")
	private void onTouchVolume2() {
		// Same steps as onTouchVolume3, using bigPointcut, TextSizeBigInvoker, bigAnnotation and
		// actionId 184.
		try {
			JoinPoint joinPoint = Factory.makeJP(bigPointcut, this, this);
			AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
			Object[] state = {this, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new TextSizeBigInvoker(state).linkClosureAndJoinPoint(69648);
			Annotation annotation = bigAnnotation;
			if (annotation == null) {
				annotation = SettingTextSizeActivity.class.getDeclaredMethod("onTouchVolume2").getAnnotation(ClickTrack.class);
				bigAnnotation = annotation;
			}
			aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	static final void applyMediumTextSize(SettingTextSizeActivity activity, JoinPoint joinPoint) {
		activity.applyTextLayout(17f, 10f, 30);

		activity.levelName = activity.getResources().getString(R.string.level_second);

		try {
			PreferenceStore.putString("KEY_SELECT_TEXTSIZE", "SELECT_TEXTSIZE_ZHONG");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@ClickTrack(actionId = "183", desc = "字号设置-中")
	private void onTouchVolume1() {
		try {
			JoinPoint joinPoint = Factory.makeJP(mediumPointcut, this, this);
			AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
			Object[] state = {this, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new TextSizeMediumInvoker(state).linkClosureAndJoinPoint(69648);
			Annotation annotation = mediumAnnotation;
			if (annotation == null) {
				annotation = SettingTextSizeActivity.class.getDeclaredMethod("onTouchVolume1").getAnnotation(ClickTrack.class);
				mediumAnnotation = annotation;
			}
			aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	static final void applySmallTextSize(SettingTextSizeActivity activity, JoinPoint joinPoint) {
		activity.applyTextLayout(15f, 9f, 26);

		activity.levelName = activity.getResources().getString(R.string.level_small);
		try {
			PreferenceStore.putString("KEY_SELECT_TEXTSIZE", "SELECT_TEXTSIZE_XIAO");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@ClickTrack(actionId = "182", desc = "字号设置-小")
	private void onTouchVolume0() {
		try {
			JoinPoint joinPoint = Factory.makeJP(smallPointcut, this, this);
			AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
			Object[] state = {this, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new TextSizeSmallInvoker(state).linkClosureAndJoinPoint(69648);
			Annotation annotation = smallAnnotation;
			if (annotation == null) {
				annotation = SettingTextSizeActivity.class.getDeclaredMethod("onTouchVolume0").getAnnotation(ClickTrack.class);
				smallAnnotation = annotation;
			}
			aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * 调整示例文本的字号、行距及与seekBar间距离
	 */
	private void applyTextLayout(float textSize, float lineSpacing, int topMargin) {
		// Text size is in sp, and line spacing is converted from dp to pixels. For example, 10dp
		// at density 2.0 gives 20px added per line, with a multiplier of 1.
		tvTextSizeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tvTextSizeContent.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacing, getResources().getDisplayMetrics()), 1);
		// The cast requires the sample text to sit in a RelativeLayout. topMargin is taken as raw
		// pixels, with no dp conversion.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTextSizeContent.getLayoutParams();
		layoutParams.topMargin = topMargin;
		tvTextSizeContent.setLayoutParams(layoutParams);
	}

	/**
	 * 返回事件
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called. The level name is sent as the SELECT_TEXTSIZE extra
		// with RESULT_OK, then the activity finishes.
		Intent intent = new Intent();
		intent.putExtra("SELECT_TEXTSIZE", levelName);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 初始化切面
	 */
	private static void initJoinPoints() {
		// Builds one method-execution static part for each onTouchVolume method. The string and
		// number arguments are passed through as given.
		Factory factory = new Factory("SettingTextSizeActivity.java", SettingTextSizeActivity.class);
		JoinPoint.StaticPart superBigPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onTouchVolume3", "cn.net.norsaza.modules.personalcenter.myself.setting.SettingTextSizeActivity", "", "", "", "void"), 112);
		superBigPointcut = superBigPart;
		JoinPoint.StaticPart bigPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onTouchVolume2", "cn.net.norsaza.modules.personalcenter.myself.setting.SettingTextSizeActivity", "", "", "", "void"), 126);
		bigPointcut = bigPart;
		JoinPoint.StaticPart mediumPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onTouchVolume1", "cn.net.norsaza.modules.personalcenter.myself.setting.SettingTextSizeActivity", "", "", "", "void"), 140);
		mediumPointcut = mediumPart;
		JoinPoint.StaticPart smallPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onTouchVolume0", "cn.net.norsaza.modules.personalcenter.myself.setting.SettingTextSizeActivity", "", "", "", "void"), 154);
		smallPointcut = smallPart;
	}

	private static Annotation superBigAnnotation;
	private static Annotation bigAnnotation;
	private static Annotation mediumAnnotation;
	private static Annotation smallAnnotation;

	// 原样抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generics are erased, so the cast does no check and the original Throwable is thrown as
		// is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}

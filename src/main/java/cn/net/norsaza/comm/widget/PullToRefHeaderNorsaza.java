/*
 * Pull-to-refresh header that shows a pulling image and swaps it for a loading animation during
 * refresh. The parent layout drives it through the PtrUIHandler callbacks: onUIPositionChange sets
 * the pulling image, onUIRefreshBegin installs and starts the animation, and onUIRefreshComplete
 * stops it. Reset and prepare do nothing, so the last animation frame stays shown until a later
 * pull replaces it.
 */
package cn.net.norsaza.comm.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.PtrUIHandler;
import com.daldaro.refreshandload.refresh.indicator.PtrIndicator;

public class PullToRefHeaderNorsaza extends RelativeLayout implements PtrUIHandler{


	public PullToRefHeaderNorsaza(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}


	public PullToRefHeaderNorsaza(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}


	public PullToRefHeaderNorsaza(Context context) {
		super(context);
		this.initView(context);
	}

	private ImageView arrowView;

	/**
	 * Inflates the header layout into this view and fetches the animation once, so the same
	 * AnimationDrawable is reused for every refresh.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ptr_pull_to_refresh_header, this);
		arrowView=(ImageView) findViewById(R.id.arrow);
		loadingAnimation=LoadingAnimationFactory.getLoadingAnimation(context);
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {

	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {

	}
	private AnimationDrawable loadingAnimation;
	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		// The drawable is placed on the view before starting, so its frames replace the pulling
		// image.
		arrowView.setImageDrawable(loadingAnimation);
		loadingAnimation.start();
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		loadingAnimation.stop();
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
		// status 2: pulling, refresh not yet started
		if(isUnderTouch && status == 2){
			arrowView.setImageResource(R.drawable.ding_005);
		}
	}
}

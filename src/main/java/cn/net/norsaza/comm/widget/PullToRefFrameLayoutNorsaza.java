/*
 * Pull-to-refresh frame layout that installs its own animated header and a fixed set of tuning
 * values at construction.
 */
package cn.net.norsaza.comm.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.daldaro.refreshandload.refresh.FixPrtFrameLayout;

public class PullToRefFrameLayoutNorsaza extends FixPrtFrameLayout{

	private PullToRefHeaderNorsaza header;

	public PullToRefFrameLayoutNorsaza(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initHeader();
	}

	public PullToRefFrameLayoutNorsaza(Context context) {
		super(context);
		this.initHeader();
	}



	/**
	 * The header is registered both as the header view and as a UI handler, so it is drawn at the
	 * top and also receives the refresh callbacks.
	 */
	private void initHeader() {
		header = new PullToRefHeaderNorsaza(getContext());
		setHeaderView(header);
		addPtrUIHandler(header);
		setKeepHeaderWhenRefresh(true);
		setPullToRefresh(false);
		setDurationToClose(500);
		setDurationToCloseHeader(1000);
		setResistance(1.7f);
		setRatioOfHeaderHeightToRefresh(1.2f);
		setBackgroundColor(Color.parseColor("#31394c"));
		setOffsetToKeepHeaderWhileLoading(300);
		setLoadingMinTime(2000);
	}

	/**
	 * Writes the inherited maxPullOffset field directly.
	 */
	public void setMaxPullOffset(int offset){
		maxPullOffset = offset;
	}
}

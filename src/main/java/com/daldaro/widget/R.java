package com.daldaro.widget;

public final class R {
	public static final class attr {
		public static final int badge_bgColor = 2130772260;
		public static final int badge_borderColor = 2130772270;
		public static final int badge_borderWidth = 2130772269;
		public static final int badge_dragExtra = 2130772271;
		public static final int badge_dragable = 2130772267;
		public static final int badge_gravity = 2130772266;
		public static final int badge_horizontalMargin = 2130772264;
		public static final int badge_isResumeTravel = 2130772268;
		public static final int badge_padding = 2130772265;
		public static final int badge_textColor = 2130772261;
		public static final int badge_textSize = 2130772262;
		public static final int badge_verticalMargin = 2130772263;
		public static final int canLoop = 2130772330;
		public static final int imgHeight = 2130772600;
		public static final int imgWidth = 2130772599;
		public static final int marginTop = 2130772601;
		public static final int tvColor = 2130772596;
		public static final int tvSize = 2130772597;
		public static final int tvText = 2130772598;
		
	}
	public static final class dimen
	{
		public static final int px14=2131296737;

	}
	public static final class id
	{
		public static final int cb_item_tag=2131689476;

		public static final int cbLoopViewPager=2131690741;
		
		public static final int rightCenter=2131689563;
		public static final int rightTop=2131689564;
		public static final int rightBottom=2131689562;	
		public static final int iv_tab_icon=2131691008;
		public static final int tv_tab_title=2131690755;
		public static final int loPageTurningPoint=2131690742;

		
	}
	public static final class layout
	{
		public static final int include_viewpager=2130968799;
		public static final int widget_icon_text_layout=2130968986;

	}
	public static final class string
	{

		public static final int app_name=2131230911;

	}
	public static final class styleable
	{

		public static final int[] BGABadgeView={
				2130772260, 2130772261, 2130772262, 2130772263,
				2130772264, 2130772265, 2130772266, 2130772267,
				2130772268, 2130772269, 2130772270, 2130772271
		};
		public static final int BGABadgeView_badge_bgColor = 0;
		public static final int BGABadgeView_badge_borderColor = 10;
		public static final int BGABadgeView_badge_borderWidth = 9;
		public static final int BGABadgeView_badge_dragExtra = 11;
		public static final int BGABadgeView_badge_dragable = 7;
		public static final int BGABadgeView_badge_gravity = 6;
		public static final int BGABadgeView_badge_horizontalMargin = 4;
		public static final int BGABadgeView_badge_isResumeTravel = 8;
		public static final int BGABadgeView_badge_padding = 5;
		public static final int BGABadgeView_badge_textColor = 1;
		public static final int BGABadgeView_badge_textSize = 2;
		public static final int BGABadgeView_badge_verticalMargin = 3;


		public static final int[] ConvenientBanner={
				2130772330
		};
		public static final int ConvenientBanner_canLoop = 0;

		
		public static final int[] tabbar={
			2130772596, 2130772597, 2130772598, 2130772599,
			2130772600, 2130772601
		};
		public static final int tabbar_tvColor = 0;
		public static final int tabbar_tvSize = 1;
		public static final int tabbar_tvText = 2;
		public static final int tabbar_imgWidth = 3;
		public static final int tabbar_imgHeight = 4;
		public static final int tabbar_marginTop = 5;

	}


}

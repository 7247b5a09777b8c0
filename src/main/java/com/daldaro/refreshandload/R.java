package com.daldaro.refreshandload;

public final class R {
    public static final class attr {
        public static final int loadMoreMode = 2130772401;
        public static final int loadMoreView = 2130772402;
        public static final int noLoadMoreHideView = 2130772403;
        public static final int ptr_content = 2130772446;
        public static final int ptr_duration_to_close = 2130772449;
        public static final int ptr_duration_to_close_header = 2130772450;
        public static final int ptr_header = 2130772445;
        public static final int ptr_keep_header_when_refresh = 2130772452;
        public static final int ptr_pull_to_fresh = 2130772451;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130772448;
        public static final int ptr_resistance = 2130772447;
        public static final int ptr_rotate_ani_time = 2130772444;
    }
    public static final class dimen {
        public static final int dp10 = 2131296389;
        public static final int dp100 = 2131296390;
        public static final int dp14 = 2131296418;
        public static final int dp17 = 2131296433;
        public static final int dp22 = 2131296457;
        public static final int dp50 = 2131296532;
        public static final int dp8 = 2131296568;
    }
    public static final class drawable {
        public static final int bg_header_pull = 2130837661;
        public static final int def_loading_progress_bar = 2130837743;
        public static final int ding = 2130837750;
        public static final int loading_0 = 2130837948;
        public static final int loading_1 = 2130837949;
        public static final int loading_10 = 2130837950;
        public static final int loading_11 = 2130837951;
        public static final int loading_2 = 2130837952;
        public static final int loading_3 = 2130837953;
        public static final int loading_4 = 2130837954;
        public static final int loading_5 = 2130837955;
        public static final int loading_6 = 2130837956;
        public static final int loading_7 = 2130837957;
        public static final int loading_8 = 2130837958;
        public static final int loading_9 = 2130837959;
        public static final int ptr_rotate_arrow = 2130838065;
        public static final int pull_bg_header = 2130838068;
        public static final int refreshing_01 = 2130838071;
        public static final int refreshing_02 = 2130838072;
        public static final int refreshing_03 = 2130838073;
        public static final int refreshing_04 = 2130838074;
        public static final int refreshing_05 = 2130838075;
        public static final int refreshing_06 = 2130838076;
        public static final int refreshing_07 = 2130838077;
        public static final int refreshing_08 = 2130838078;
        public static final int refreshing_09 = 2130838079;
    }
    public static final class id {
        public static final int arrow = 2131691242;
        public static final int click = 2131689634;
        public static final int ll_load_view_content = 2131691066;
        public static final int pb_loading = 2131691067;
        public static final int ptr_classic_header_rotate_view = 2131690449;
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131690448;
        public static final int ptr_classic_header_rotate_view_header_text = 2131690446;
        public static final int ptr_classic_header_rotate_view_header_title = 2131690447;
        public static final int ptr_classic_header_rotate_view_progressbar = 2131690450;
        public static final int scroll = 2131689536;
        public static final int tv_loading_msg = 2131691068;
        public static final int tv_no_more_msg = 2131691069;
    }
    public static final class layout {
        public static final int cube_ptr_classic_default_header = 2130968710;
        public static final int cube_ptr_simple_loading = 2130968711;
        public static final int loading_view_final_footer_default = 2130968903;
        public static final int ptr_pull_to_refresh_header = 2130968940;
    }
    public static final class string {
        public static final int cube_ptr_hours_ago = 2131231259;
        public static final int cube_ptr_last_update = 2131231260;
        public static final int cube_ptr_minutes_ago = 2131231261;
        public static final int cube_ptr_pull_down = 2131231262;
        public static final int cube_ptr_pull_down_to_refresh = 2131231263;
        public static final int cube_ptr_refresh_complete = 2131231264;
        public static final int cube_ptr_refreshing = 2131231265;
        public static final int cube_ptr_release_to_refresh = 2131231266;
        public static final int cube_ptr_seconds_ago = 2131231267;
        public static final int loading_view_click_loading_more = 2131231502;
        public static final int loading_view_loading = 2131231503;
        public static final int loading_view_net_error = 2131231504;
        public static final int loading_view_no_more = 2131231505;
    }
    public static final class style {
        public static final int customProgressBar = 2131362219;
    }
    public static final class styleable {
        public static final int[] LoadingViewFinal = new int[]{2130772401, 2130772402, 2130772403};
        public static final int LoadingViewFinal_loadMoreMode = 0;
        public static final int LoadingViewFinal_loadMoreView = 1;
        public static final int LoadingViewFinal_noLoadMoreHideView = 2;
        public static final int[] PtrClassicHeader = new int[]{2130772444};
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrFrameLayout = new int[]{2130772445, 2130772446, 2130772447, 2130772448, 2130772449, 2130772450, 2130772451, 2130772452};
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_resistance = 2;
    }
}

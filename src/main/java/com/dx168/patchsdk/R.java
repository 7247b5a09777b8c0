package com.dx168.patchsdk;

public final class R {
    public static final class layout {
        public static final int activity_full_update = 2130968644;
    }

    public static final class id {
        public static final int patchsdk_btn_install = 2131690016;
        public static final int patchsdk_btn_not_update = 2131690021;
        public static final int patchsdk_btn_update = 2131690023;
        public static final int patchsdk_content = 2131690017;
        public static final int patchsdk_download = 2131690013;
        public static final int patchsdk_install = 2131690015;
        public static final int patchsdk_pb = 2131690014;
        public static final int patchsdk_tv_desc = 2131690020;
        public static final int patchsdk_tv_latest_version = 2131690018;
        public static final int patchsdk_tv_title = 2131690012;
        public static final int patchsdk_tv_update_time = 2131690019;
        public static final int patchsdk_view_split = 2131690022;
    }

    public static final class drawable {
        public static final int patchsdk_pb_color = 2130838048;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296285;
        public static final int activity_vertical_margin = 2131296343;
    }
}

package com.daldaro.permissionslib;

public final class R {
	public static final class string {
		public static final int rationale = 2131231785;
		public static final int rationale_audio = 2131231786;
		public static final int rationale_calendar_and_contacts = 2131231787;
		public static final int rationale_camera = 2131231788;
		public static final int rationale_cameraoraudio = 2131231789;
		public static final int rationale_contacts = 2131231790;
		public static final int rationale_phone_state_and_sdcard = 2131231791;
		public static final int rationale_sdcard = 2131231792;
		public static final int rationale_setting_audio = 2131231793;
		public static final int rationale_setting_camera = 2131231794;
		public static final int rationale_setting_contacts = 2131231795;
		public static final int rationale_title = 2131231796;
	}
}

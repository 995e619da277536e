package com.selneza.LetsVegasSlots.resources;

public final class R {
	public static final class style {
		public static final int AppBaseTheme=0x7f07000b;
		public static final int AppTheme=0x7f0700af;
	}
	public static final class string {
		public static final int Buy=0x7f05003e;
		public static final int TelInfo=0x7f05003f;
		public static final int action_settings=0x7f05004c;
		public static final int app_name=0x7f05004d;
		public static final int hello_world=0x7f050055;
		public static final int measy_trx_no=0x7f050056;
		public static final int trx_no=0x7f050059;
		public static final int trx_result=0x7f05005a;		
	}
	public static final class menu {
		public static final int main=0x7f0c0000;
	}
	public static final class layout {
		public static final int activity_main=0x7f03001b;
		public static final int unity_intent=0x7f03003b;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f020085;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f060010;
		public static final int activity_vertical_margin=0x7f06004f;
	}
	public static final class id {
		public static final int action_settings=0x7f0a00a2;
		public static final int button_buy=0x7f0a007e;
		public static final int measy_trx_no=0x7f0a007b;
		public static final int telInfoView=0x7f0a007f;
		public static final int text=0x7f0a000a;
		public static final int trx_no=0x7f0a007c;
		public static final int trx_result=0x7f0a007d;		
	}
	public static final class integer {
		public static final int google_play_services_version = 0x7f0b0004;
	}
}

package com.torvonix.mtascriptingreference;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int menu_bg=0x7f020001;
        public static final int rewrite_gelb=0x7f020002;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f080000;
        public static final int TableLayout1=0x7f08000e;
        public static final int action_settings=0x7f080016;
        public static final int button1=0x7f080010;
        public static final int button2=0x7f080011;
        public static final int button3=0x7f080012;
        public static final int button4=0x7f080013;
        public static final int expandableListView1=0x7f080001;
        public static final int imageView1=0x7f08000f;
        public static final int lblListHeader=0x7f080014;
        public static final int lblListItem=0x7f080015;
        public static final int progressBar1=0x7f080004;
        public static final int scrollView1=0x7f080005;
        public static final int textView1=0x7f080002;
        public static final int textView2=0x7f080003;
        public static final int textView3=0x7f080008;
        public static final int textView4=0x7f080009;
        public static final int textView5=0x7f08000a;
        public static final int textView6=0x7f080006;
        public static final int textView7=0x7f080007;
        public static final int textView8=0x7f08000b;
        public static final int viewpager=0x7f08000c;
        public static final int webView1=0x7f08000d;
    }
    public static final class layout {
        public static final int activity_client_events=0x7f030000;
        public static final int activity_client_functions=0x7f030001;
        public static final int activity_download=0x7f030002;
        public static final int activity_event_details=0x7f030003;
        public static final int activity_function_details=0x7f030004;
        public static final int activity_page_view=0x7f030005;
        public static final int activity_server_events=0x7f030006;
        public static final int activity_server_functions=0x7f030007;
        public static final int activity_skin_ids=0x7f030008;
        public static final int activity_splash=0x7f030009;
        public static final int activity_usefull_functions=0x7f03000a;
        public static final int activity_vehicle_ids=0x7f03000b;
        public static final int activity_weapon_ids=0x7f03000c;
        public static final int fragment_about=0x7f03000d;
        public static final int fragment_client=0x7f03000e;
        public static final int fragment_server=0x7f03000f;
        public static final int fragment_usefull=0x7f030010;
        public static final int list_group=0x7f030011;
        public static final int list_item=0x7f030012;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}

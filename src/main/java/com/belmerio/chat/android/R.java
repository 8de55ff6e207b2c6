package com.belmerio.chat.android;

public final class R {
    private R() {}

    public static final class color {
        public static int colorAccent = 2131099726;
        public static int colorPrimary = 2131099727;
        public static int colorPrimaryDark = 2131099728;
        public static int ic_launcher_background = 2131099803;
        public static int splash_background = 2131100536;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131230979;
        public static int ic_launcher_foreground = 2131230980;
        public static int launch_background = 2131231004;
        public static int splash = 2131231235;

        private drawable() {}
    }

    public static final class layout {
        public static int activity_main = 2131558428;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;

        private mipmap() {}
    }

    public static final class string {
        public static int admob_app_id = 2131951645;
        public static int app_name = 2131951649;
        public static int custom_url_scheme = 2131951726;
        public static int default_web_client_id = 2131951728;
        public static int gcm_defaultSenderId = 2131951765;
        public static int google_api_key = 2131951769;
        public static int google_app_id = 2131951770;
        public static int google_crash_reporting_api_key = 2131951771;
        public static int google_storage_bucket = 2131951772;
        public static int package_name = 2131951943;
        public static int project_id = 2131951949;
        public static int title_activity_main = 2131951966;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2132017164;
        public static int AppTheme_NoActionBar = 2132017165;
        public static int AppTheme_NoActionBarLaunch = 2132017166;

        private style() {}
    }

    public static final class xml {
        public static int config = 2132148226;
        public static int file_paths = 2132148227;

        private xml() {}
    }
}

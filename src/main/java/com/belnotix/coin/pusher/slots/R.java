package com.belnotix.coin.pusher.slots;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int logo = 2131231002;

        private drawable() {
        }
    }

    public static final class id {
        public static final int unitySurfaceView = 2131362317;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_splash = 2131558429;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886164;
        public static final int game_view_content_description = 2131886242;
        public static final int gcm_defaultSenderId = 2131886243;
        public static final int google_api_key = 2131886244;
        public static final int google_app_id = 2131886245;
        public static final int google_crash_reporting_api_key = 2131886246;
        public static final int google_storage_bucket = 2131886247;
        public static final int project_id = 2131886292;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131951812;
        public static final int UnityThemeSelector = 2131951938;
        public static final int UnityThemeSelector_Translucent = 2131951939;

        private style() {
        }
    }
}

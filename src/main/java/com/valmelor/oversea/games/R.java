package com.valmelor.oversea.games;

/**
 * R资源类
 * @hide
 */
public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int facebook_sign_in = 2131230996;

        public static final int facebook_sign_in_disable = 2131230997;

        public static final int google_sign_in =2131230998;

        public static final int google_sign_in_disable = 2131230999;

        public static final int bg_login_content = 2131230949;
    }

    public static final class layout {

        public static final int activity_login = 2131558428;

        private layout(){}
    }

    public static final class id {

        public static final int facebook_login = 2131361995;

        public static final int google_login = 2131362004;

        public static final int progress_bar1 = 2131362239;

        public static final int progress_bar2 = 2131362240;

        private id(){}
    }
}

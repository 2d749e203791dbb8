package com.up.ads;

public final class R {
    public static final class style {
        public static final int PlayableAdTranslucentStyle = 2131624125;
        public static final int Theme_NendAd_Interstitial = 2131624248;
        public static final int UpAlertDialogStyle = 2131624258;
        public static final int UpDialogStyle = 2131624259;
        public static final int mobpowerVideoDialogActivityTheme = 2131624346;
    }

    public static final class string {
        public static final int ad_app_key = 2131558433;
        public static final int ad_apps_title = 2131558434;
        public static final int ad_close_tip = 2131558435;
        public static final int ad_exit_free = 2131558438;
        public static final int ad_exit_game = 2131558439;
        public static final int ad_exit_more = 2131558440;
        public static final int ad_exit_no = 2131558441;
        public static final int ad_exit_yes = 2131558442;
        public static final int ad_gdpr_accept = 2131558443;
        public static final int ad_gdpr_define = 2131558444;
        public static final int ad_gdpr_message = 2131558445;
        public static final int ad_inner_close = 2131558446;
        public static final int ad_inner_play = 2131558447;
    }

    public static final class layout {
        public static final int ad_activity_apps_ads = 2131427356;
        public static final int ad_activity_debug = 2131427357;
        public static final int ad_activity_dialog = 2131427358;
        public static final int ad_activity_exit_list = 2131427359;
        public static final int ad_activity_exit_list_item = 2131427360;
        public static final int ad_activity_exit_single = 2131427361;
        public static final int ad_activity_fbn = 2131427362;
        public static final int ad_activity_inner = 2131427363;
        public static final int ad_play_fragment_debug = 2131427364;
        public static final int ad_play_fragment_debug_item = 2131427365;
        public static final int ad_sdk_fragment_debug = 2131427366;
        public static final int ad_sdk_fragment_debug_item = 2131427367;
    }

    public static final class id {
        public static final int ad_apps_ads_close = 2131230748;
        public static final int ad_apps_ads_title = 2131230749;
        public static final int ad_apps_ads_webview = 2131230750;
        public static final int ad_debug_layout = 2131230752;
        public static final int ad_debug_listView = 2131230753;
        public static final int ad_debug_placement = 2131230754;
        public static final int ad_debug_ready = 2131230755;
        public static final int ad_debug_sdk = 2131230756;
        public static final int ad_debug_server = 2131230757;
        public static final int ad_debug_status = 2131230758;
        public static final int ad_debug_title = 2131230759;
        public static final int ad_debug_token = 2131230760;
        public static final int ad_debug_union = 2131230761;
        public static final int ad_debug_viewpager = 2131230762;
        public static final int ad_dialog_msg = 2131230763;
        public static final int ad_dialog_ok = 2131230764;
        public static final int ad_fbn_ad_icon = 2131230765;
        public static final int ad_fbn_bottom = 2131230766;
        public static final int ad_fbn_center = 2131230767;
        public static final int ad_fbn_choice = 2131230768;
        public static final int ad_fbn_close = 2131230769;
        public static final int ad_fbn_container = 2131230770;
        public static final int ad_fbn_desc = 2131230771;
        public static final int ad_fbn_image = 2131230772;
        public static final int ad_fbn_title = 2131230773;
        public static final int ad_fbn_yes = 2131230774;
        public static final int ad_inner_close = 2131230777;
        public static final int ad_inner_close_text = 2131230778;
        public static final int ad_inner_exit_confirm_text = 2131230779;
        public static final int ad_inner_exit_list_bottom_layout = 2131230780;
        public static final int ad_inner_exit_list_button_cancel = 2131230781;
        public static final int ad_inner_exit_list_button_more = 2131230782;
        public static final int ad_inner_exit_list_button_yes = 2131230783;
        public static final int ad_inner_exit_list_close = 2131230784;
        public static final int ad_inner_exit_list_item_desc = 2131230785;
        public static final int ad_inner_exit_list_item_free = 2131230786;
        public static final int ad_inner_exit_list_item_icon = 2131230787;
        public static final int ad_inner_exit_list_item_title = 2131230788;
        public static final int ad_inner_exit_list_list = 2131230789;
        public static final int ad_inner_exit_single_bottom_layout = 2131230790;
        public static final int ad_inner_exit_single_button_cancel = 2131230791;
        public static final int ad_inner_exit_single_button_more = 2131230792;
        public static final int ad_inner_exit_single_button_yes = 2131230793;
        public static final int ad_inner_exit_single_image = 2131230794;
        public static final int ad_inner_image = 2131230795;
        public static final int ad_inner_play = 2131230796;
    }

    public static final class drawable {
        public static final int ad_dialog_bg = 2131165269;
        public static final int ad_fbn_ad_icon = 2131165270;
        public static final int ad_fbn_btn_bg = 2131165271;
        public static final int ad_fbn_close = 2131165272;
        public static final int ad_fbn_land_bg = 2131165273;
        public static final int ad_inner_btn_bg_gray = 2131165274;
        public static final int ad_inner_btn_bg_green_large = 2131165275;
        public static final int ad_inner_btn_bg_green_long = 2131165276;
        public static final int ad_inner_btn_bg_green_middle = 2131165277;
        public static final int ad_inner_btn_cancel = 2131165278;
        public static final int ad_inner_btn_close_ads = 2131165279;
        public static final int ad_inner_btn_close_exit = 2131165280;
        public static final int ad_inner_btn_close_inner = 2131165281;
        public static final int ad_inner_circle = 2131165282;
        public static final int ad_push_icon = 2131165283;
    }

    public static final class color {
        public static final int ad_bg_color_green = 2131034138;
        public static final int ad_inner_color_gray_dark = 2131034140;
        public static final int ad_inner_color_gray_light = 2131034141;
        public static final int ad_inner_color_line = 2131034142;
        public static final int mobpower_videoad_transparent = 2131034222;
        public static final int playable_ad_translucent = 2131034234;
    }
}

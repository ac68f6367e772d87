package puzzle.magic.pushthebox;

public final class R {
	public static final class attr {
		public static final int adSize = 0x7f010000;
		public static final int adSizes = 0x7f010001;
		public static final int adUnitId = 0x7f010002;
		public static final int imageAspectRatio = 0x7f010004;
		public static final int imageAspectRatioAdjust = 0x7f010003;
		public static final int circleCrop = 0x7f010005;
		public static final int buttonSize = 0x7f010006;
		public static final int colorScheme = 0x7f010007;
		public static final int scopeUris = 0x7f010008;
	}
	public static final class color {
		public static final int common_google_signin_btn_text_dark = 0x7f080008;
		public static final int common_google_signin_btn_text_dark_default = 0x7f080000;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f080001;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f080002;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f080003;
		public static final int common_google_signin_btn_text_light = 0x7f080009;
		public static final int common_google_signin_btn_text_light_default = 0x7f080004;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f080005;
		public static final int common_google_signin_btn_text_light_focused = 0x7f080006;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f080007;
	}
	public static final class dimen {
		public static final int padding_large = 0x7f060000;
		public static final int padding_medium = 0x7f060001;
		public static final int padding_small = 0x7f060002;
	}
	public static final class drawable {
		public static final int common_full_open_on_phone = 0x7f020000;
		public static final int common_google_signin_btn_icon_dark = 0x7f020001;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020002;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f020003;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f020004;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020005;
		public static final int common_google_signin_btn_icon_light = 0x7f020006;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f020007;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f020008;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f020009;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000a;
		public static final int common_google_signin_btn_text_dark = 0x7f02000b;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f02000c;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f02000d;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f02000e;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f02000f;
		public static final int common_google_signin_btn_text_light = 0x7f020010;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f020011;
		public static final int common_google_signin_btn_text_light_focused = 0x7f020012;
		public static final int common_google_signin_btn_text_light_normal = 0x7f020013;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f020014;
		public static final int icon = 0x7f020015;
	}
	public static final class id {
		public static final int adjust_height = 0x7f0a0000;
		public static final int adjust_width = 0x7f0a0001;
		public static final int auto = 0x7f0a0006;
		public static final int dark = 0x7f0a0007;
		public static final int icon_only = 0x7f0a0003;
		public static final int light = 0x7f0a0008;
		public static final int none = 0x7f0a0002;
		public static final int standard = 0x7f0a0004;
		public static final int wide = 0x7f0a0005;
	}
	public static final class integer {
		public static final int google_play_services_version = 0x7f090000;
	}
	public static final class raw {
		public static final int gtm_analytics = 0x7f040000;
	}
	public static final class string {
		public static final int accept = 0x7f050000;
		public static final int common_google_play_services_enable_button = 0x7f050001;
		public static final int common_google_play_services_enable_text = 0x7f050002;
		public static final int common_google_play_services_enable_title = 0x7f050003;
		public static final int common_google_play_services_install_button = 0x7f050004;
		public static final int common_google_play_services_install_text = 0x7f050005;
		public static final int common_google_play_services_install_title = 0x7f050006;
		public static final int common_google_play_services_notification_ticker = 0x7f050007;
		public static final int common_google_play_services_unknown_issue = 0x7f050008;
		public static final int common_google_play_services_unsupported_text = 0x7f050009;
		public static final int common_google_play_services_update_button = 0x7f05000a;
		public static final int common_google_play_services_update_text = 0x7f05000b;
		public static final int common_google_play_services_update_title = 0x7f05000c;
		public static final int common_google_play_services_updating_text = 0x7f05000d;
		public static final int common_google_play_services_wear_update_text = 0x7f05000e;
		public static final int common_open_on_phone = 0x7f05000f;
		public static final int common_signin_button_text = 0x7f050010;
		public static final int common_signin_button_text_long = 0x7f050011;
		public static final int create_calendar_message = 0x7f050012;
		public static final int create_calendar_title = 0x7f050013;
		public static final int credits_gameauthor = 0x7f05001e;
		public static final int credits_graphicsanimatinos = 0x7f05001f;
		public static final int credits_leveldesing = 0x7f050020;
		public static final int credits_programming = 0x7f050021;
		public static final int credits_soundeffects1 = 0x7f050022;
		public static final int credits_soundeffects2 = 0x7f050023;
		public static final int credits_soundeffects3 = 0x7f050024;
		public static final int credits_soundeffects4 = 0x7f050025;
		public static final int credits_soundeffects5 = 0x7f050026;
		public static final int credits_soundeffects6 = 0x7f050027;
		public static final int credits_soundeffects7 = 0x7f050028;
		public static final int debug_menu_ad_information = 0x7f050014;
		public static final int debug_menu_creative_preview = 0x7f050015;
		public static final int debug_menu_title = 0x7f050016;
		public static final int debug_menu_troubleshooting = 0x7f050017;
		public static final int decline = 0x7f050018;
		public static final int difficulty_menu_amateur = 0x7f050029;
		public static final int difficulty_menu_average = 0x7f05002a;
		public static final int difficulty_menu_beginner = 0x7f05002b;
		public static final int difficulty_menu_experienced = 0x7f05002c;
		public static final int difficulty_menu_expert = 0x7f05002d;
		public static final int difficulty_menu_extreme = 0x7f05002e;
		public static final int difficulty_menu_genius = 0x7f05002f;
		public static final int difficulty_menu_impossible = 0x7f050030;
		public static final int difficulty_menu_practice = 0x7f050031;
		public static final int difficulty_menu_professional = 0x7f050032;
		public static final int difficulty_menu_skilled = 0x7f050033;
		public static final int difficulty_menu_ultimate = 0x7f050034;
		public static final int ga_trackingId = 0x7f050035;
		public static final int gameplay_menu = 0x7f050036;
		public static final int gameplay_menu_next_puzzle = 0x7f050037;
		public static final int gameplay_menu_previous_puzzle = 0x7f050038;
		public static final int gameplay_menu_restart_puzzle = 0x7f050039;
		public static final int gameplay_menu_settings = 0x7f05003a;
		public static final int gameplay_menu_undo_move = 0x7f05003b;
		public static final int gameplay_moves = 0x7f05003c;
		public static final int gameplay_puzzle = 0x7f05003d;
		public static final int gameplay_record = 0x7f05003e;
		public static final int gameplay_state = 0x7f05003f;
		public static final int gcm_defaultSenderId = 0x7f050040;
		public static final int google_api_key = 0x7f050041;
		public static final int google_app_id = 0x7f050042;
		public static final int google_crash_reporting_api_key = 0x7f050043;
		public static final int help_line1 = 0x7f050044;
		public static final int help_line2 = 0x7f050045;
		public static final int help_line3 = 0x7f050046;
		public static final int help_line4 = 0x7f050047;
		public static final int help_line5 = 0x7f050048;
		public static final int help_line6 = 0x7f050049;
		public static final int help_line7 = 0x7f05004a;
		public static final int infobar_challenge_mode = 0x7f05004b;
		public static final int infobar_credits = 0x7f05004c;
		public static final int infobar_help = 0x7f05004d;
		public static final int infobar_relax_mode = 0x7f05004e;
		public static final int infobar_select_difficulty = 0x7f05004f;
		public static final int infobar_select_puzzle = 0x7f050050;
		public static final int infobar_select_puzzle_set = 0x7f050051;
		public static final int infobar_settings = 0x7f050052;
		public static final int main_menu_challenge = 0x7f050053;
		public static final int main_menu_credits = 0x7f050054;
		public static final int main_menu_help = 0x7f050055;
		public static final int main_menu_relax = 0x7f050056;
		public static final int main_menu_settings = 0x7f050057;
		public static final int missing_value = 0x7f050058;
		public static final int settings_animations = 0x7f050059;
		public static final int settings_off = 0x7f05005a;
		public static final int settings_on = 0x7f05005b;
		public static final int settings_reset_statistics = 0x7f05005c;
		public static final int settings_sound = 0x7f05005d;
		public static final int settings_vibrations = 0x7f05005e;
		public static final int statistics_solved = 0x7f05005f;
		public static final int statistics_unsolved = 0x7f050060;
		public static final int store_picture_message = 0x7f050019;
		public static final int store_picture_title = 0x7f05001a;
		public static final int success_dialog_excellent = 0x7f050061;
		public static final int success_dialog_good = 0x7f050062;
		public static final int success_dialog_moves = 0x7f050063;
		public static final int success_dialog_ok = 0x7f050064;
		public static final int success_dialog_perfect = 0x7f050065;
		public static final int success_dialog_previousrecord = 0x7f050066;
		public static final int success_dialog_solved = 0x7f050067;
		public static final int success_dialog_thepuzzle = 0x7f050068;
		public static final int success_dialog_well_done = 0x7f050069;
		public static final int success_dialog_you = 0x7f05006a;
		public static final int success_dialog_yousolvedthepuzzlein = 0x7f05006b;
		public static final int animated_logo_machine = 0x7f05001b;
		public static final int animated_logo_pushing = 0x7f05001c;
		public static final int app_name = 0x7f05001d;
	}
	public static final class style {
		public static final int AppTheme = 0x7f070000;
		public static final int Theme_IAPTheme = 0x7f070001;
	}
	public static final class styleable {
		/**
		 * Attributes that can be used with a AdsAttrs.
		 * @see #AdsAttrs_adSize
		 * @see #AdsAttrs_adSizes
		 * @see #AdsAttrs_adUnitId
		 */
		public static final int[] AdsAttrs = {
			0x7f010000, 0x7f010001, 0x7f010002
		};
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#adSize}
		 * attribute's value can be found in the {@link #AdsAttrs} array.
		 * @attr name puzzle.magic.pushthebox:adSize
		 */
		public static final int AdsAttrs_adSize = 0;
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#adSizes}
		 * attribute's value can be found in the {@link #AdsAttrs} array.
		 * @attr name puzzle.magic.pushthebox:adSizes
		 */
		public static final int AdsAttrs_adSizes = 1;
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#adUnitId}
		 * attribute's value can be found in the {@link #AdsAttrs} array.
		 * @attr name puzzle.magic.pushthebox:adUnitId
		 */
		public static final int AdsAttrs_adUnitId = 2;
		/**
		 * Attributes that can be used with a LoadingImageView.
		 * @see #LoadingImageView_circleCrop
		 * @see #LoadingImageView_imageAspectRatio
		 * @see #LoadingImageView_imageAspectRatioAdjust
		 */
		public static final int[] LoadingImageView = {
			0x7f010003, 0x7f010004, 0x7f010005
		};
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#circleCrop}
		 * attribute's value can be found in the {@link #LoadingImageView} array.
		 *
		 * @attr name puzzle.magic.pushthebox:circleCrop
		 */
		public static final int LoadingImageView_circleCrop = 2;
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#imageAspectRatio}
		 * attribute's value can be found in the {@link #LoadingImageView} array.
		 *
		 * @attr name puzzle.magic.pushthebox:imageAspectRatio
		 */
		public static final int LoadingImageView_imageAspectRatio = 1;
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#imageAspectRatioAdjust}
		 * attribute's value can be found in the {@link #LoadingImageView} array.
		 *
		 * @attr name puzzle.magic.pushthebox:imageAspectRatioAdjust
		 */
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		/**
		 * Attributes that can be used with a SignInButton.
		 * @see #SignInButton_buttonSize
		 * @see #SignInButton_colorScheme
		 * @see #SignInButton_scopeUris
		 */
		public static final int[] SignInButton = {
			0x7f010006, 0x7f010007, 0x7f010008
		};
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#buttonSize}
		 * attribute's value can be found in the {@link #SignInButton} array.
		 *
		 * @attr name puzzle.magic.pushthebox:buttonSize
		 */
		public static final int SignInButton_buttonSize = 0;
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#colorScheme}
		 * attribute's value can be found in the {@link #SignInButton} array.
		 *
		 * @attr name puzzle.magic.pushthebox:colorScheme
		 */
		public static final int SignInButton_colorScheme = 1;
		/**
		 * <p>This symbol is the offset where the {@link puzzle.magic.pushthebox.R.attr#scopeUris}
		 * attribute's value can be found in the {@link #SignInButton} array.
		 *
		 * @attr name puzzle.magic.pushthebox:scopeUris
		 */
		public static final int SignInButton_scopeUris = 2;
	}
	public static final class xml {
		public static final int global_tracker = 0x7f030000;
	}
}

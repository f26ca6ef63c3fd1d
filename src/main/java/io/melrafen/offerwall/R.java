package io.melrafen.offerwall;

public final class R {
    private R() {}

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;

        private array() {}
    }

    public static final class color {
        public static int background_color = 2131099678;
        public static int black = 2131099684;
        public static int blue = 2131099686;
        public static int extra_light_red = 2131099766;
        public static int font_gray = 2131099767;
        public static int light_text_color = 2131099774;
        public static int white = 2131100633;

        private color() {}
    }

    public static final class drawable {
        public static int abhiman_logo = 2131230845;
        public static int adjumpofferwall = 2131230848;
        public static int background_rounded_corners = 2131230857;
        public static int background_rounded_corners_top = 2131230858;
        public static int background_small_rounded = 2131230859;
        public static int background_small_rounded_corners = 2131230860;
        public static int bg_radial_gradient = 2131230869;
        public static int difficulty_background = 2131230936;
        public static int ic_close = 2131230954;
        public static int ic_coin = 2131230955;
        public static int ic_exit = 2131230957;
        public static int ic_no_internet = 2131230977;
        public static int ic_permissions = 2131230981;
        public static int ic_power_by = 2131230982;
        public static int ic_rays = 2131230984;
        public static int ic_special_offer = 2131230987;
        public static int ic_special_offers = 2131230988;
        public static int ic_trending_text = 2131230991;
        public static int img = 2131230994;

        private drawable() {}
    }

    public static final class font {
        public static int dm_sans = 2131296257;
        public static int dm_sans_black = 2131296258;
        public static int dm_sans_bold = 2131296259;
        public static int dm_sans_extrabold = 2131296260;
        public static int dm_sans_light = 2131296261;
        public static int dm_sans_medium = 2131296262;
        public static int dm_sans_semibold = 2131296263;

        private font() {}
    }

    public static final class id {
        public static int melrafenWebView = 2131361863;
        public static int appCompatImageView = 2131361877;
        public static int appLogoShimmer = 2131361879;
        public static int btnAccept = 2131361913;
        public static int btnAllowPermissions = 2131361914;
        public static int btnClose = 2131361919;
        public static int btnNegative = 2131361926;
        public static int btnPositive = 2131361929;
        public static int btnStartOffer = 2131361936;
        public static int btnView = 2131361939;
        public static int clSpecialOffers = 2131361973;
        public static int exitDialogCard = 2131362063;
        public static int guidLineVertical1 = 2131362096;
        public static int guidLineVertical2 = 2131362097;
        public static int ic_coin = 2131362108;
        public static int idBtnRetry = 2131362122;
        public static int ivAppIcon = 2131362137;
        public static int ivOfferImage = 2131362149;
        public static int ivRayToRotate = 2131362153;
        public static int layoutNoInternet = 2131362170;
        public static int layoutOfferInfo = 2131362171;
        public static int layoutPermission = 2131362174;
        public static int layoutSpecialOffers = 2131362175;
        public static int llDetailsAmountCoins = 2131362192;
        public static int llDifficulty = 2131362193;
        public static int loadingAnimation = 2131362199;
        public static int lottieFireAnim = 2131362203;
        public static int main = 2131362208;
        public static int offerName = 2131362297;
        public static int offerShortDescription = 2131362298;
        public static int progressbar = 2131362353;
        public static int rvSpecialOffers = 2131362379;
        public static int shimmer = 2131362407;
        public static int shimmerMainLayout = 2131362408;
        public static int shimmerSortList = 2131362409;
        public static int topBar = 2131362493;
        public static int tvColorfulText = 2131362517;
        public static int tvPermissionMsg = 2131362538;
        public static int tvRewardCoins = 2131362551;
        public static int tvTermsAndConditionsMessage = 2131362564;

        private id() {}
    }

    public static final class layout {
        public static int activity_ad_jump_main = 2131558428;
        public static int adjumploading = 2131558454;
        public static int bottom_sheet_special_offers = 2131558456;
        public static int content_rv_loading = 2131558459;
        public static int dialog_exit = 2131558479;
        public static int dialog_usage_access = 2131558484;
        public static int item_special_offers = 2131558493;

        private layout() {}
    }

    public static final class raw {
        public static int anim_loading = 2131886080;
        public static int fire_anim = 2131886085;
        public static int ic_loading_melrafen = 2131886088;

        private raw() {}
    }

    public static final class string {
        public static int accountid = 2131951644;
        public static int activate_now = 2131951645;
        public static int activate_your_nrewards = 2131951646;
        public static int allow_permission = 2131951647;
        public static int allow_usage_access_for_app_name_in_nsettings = 2131951648;
        public static int and = 2131951650;
        public static int appId = 2131951652;
        public static int app_name = 2131951653;
        public static int are_you_sure_you_want_to_exit_melrafen = 2131951655;
        public static int gaid = 2131951703;
        public static int message_terms_and_coditions = 2131951750;
        public static int permissionMsg = 2131951828;
        public static int privacy_policy = 2131951832;
        public static int terms_of_use = 2131951843;
        public static int usage_access_msg = 2131951844;
        public static int userid = 2131951845;
        public static int you_ll_miss_out_on_nrewards = 2131951847;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_melrafen = 2132017275;
        public static int FullScreenTheme = 2132017455;
        public static int RoundedCornersImageView = 2132017499;
        public static int ShapeAppearanceOverlay_App_CornerSize15Percent = 2132017589;
        public static int Theme_Melrafen = 2132017760;
        public static int Theme_Melrafen_AppBarOverlay = 2132017761;
        public static int Theme_Melrafen_NoActionBar = 2132017762;
        public static int Theme_Melrafen_PopupOverlay = 2132017763;
        public static int TransparentBottomSheet = 2132017996;
        public static int TransparentBottomSheetDialog = 2132017997;

        private style() {}
    }

    public static final class xml {
        public static int network_security_config = 2132148231;

        private xml() {}
    }
}

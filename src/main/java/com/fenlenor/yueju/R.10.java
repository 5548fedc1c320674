package com.fenlenor.yueju;

/**
 * Generated resource identifiers. This file holds the style identifiers and the styleable
 * attribute arrays together with their index constants.
 */
public final class R {
    public static final class style {

        public static final int AnonymousRating = 0x7f0d0035;

        public static final int AppBaseTheme = 0x7f0d0018;

        public static final int AppTheme = 0x7f0d0019;

        public static final int CustomCheckboxTheme = 0x7f0d0030;

        public static final int CustomDialog = 0x7f0d0016;

        public static final int NavPage = 0x7f0d0015;

        public static final int OnlyCheckboxTheme = 0x7f0d0032;

        public static final int RCTheme = 0x7f0d0008;

        public static final int RCTheme_MessageTime = 0x7f0d0011;

        public static final int RCTheme_Message_RichContent_TextView = 0x7f0d0014;

        public static final int RCTheme_Message_TextView = 0x7f0d0012;

        public static final int RCTheme_Message_Username_TextView = 0x7f0d0013;

        public static final int RCTheme_Notification = 0x7f0d0010;

        public static final int RCTheme_TextView = 0x7f0d0009;

        public static final int RCTheme_TextView_Large = 0x7f0d000b;

        public static final int RCTheme_TextView_Large_Inverse = 0x7f0d000d;

        public static final int RCTheme_TextView_Medium = 0x7f0d000c;

        public static final int RCTheme_TextView_New = 0x7f0d000e;

        public static final int RCTheme_TextView_Small = 0x7f0d000a;

        public static final int RcDialog = 0x7f0d000f;

        public static final int SelectFiendheckboxTheme = 0x7f0d0033;

        public static final int SendCommentToWXFriendTheme = 0x7f0d0034;

        public static final int delete_btn_style = 0x7f0d0025;

        public static final int dialog = 0x7f0d0017;

        public static final int edit_style = 0x7f0d001b;

        public static final int horizontal_light_thin_divider = 0x7f0d0000;

        public static final int loading_dialog = 0x7f0d002d;

        public static final int mine_msg_gathering_content = 0x7f0d0026;

        public static final int mine_msg_gathering_layout = 0x7f0d0021;

        public static final int mine_msg_gathering_msg_layout = 0x7f0d0024;

        public static final int mine_msg_gathering_name = 0x7f0d0023;

        public static final int mine_msg_gathering_tima = 0x7f0d0022;

        public static final int mine_msg_red_pont = 0x7f0d0020;

        public static final int mypopwindow_anim_style = 0x7f0d002c;

        public static final int rc_ac_file_manager_image_style = 0x7f0d0003;

        public static final int rc_ac_file_manager_line = 0x7f0d0005;

        public static final int rc_ac_file_manager_style = 0x7f0d0004;

        public static final int rc_ac_file_manager_title = 0x7f0d0002;

        public static final int rc_pb_file_download_progress = 0x7f0d0006;

        public static final int rc_voip_text_style_style = 0x7f0d0007;

        public static final int report_content_tv_style = 0x7f0d001f;

        public static final int setting_line = 0x7f0d0028;

        public static final int setting_next_layout = 0x7f0d002b;

        public static final int setting_text = 0x7f0d0029;

        public static final int style0 = 0x7f0d002e;

        public static final int style1 = 0x7f0d002f;

        public static final int style_next_icon = 0x7f0d0027;

        public static final int top_category_scroll_view_item_text = 0x7f0d0031;

        public static final int userinfo_info_item_layout = 0x7f0d001e;

        public static final int userinfo_info_next = 0x7f0d002a;

        public static final int userinfo_text = 0x7f0d001c;

        public static final int userinfo_text_tv = 0x7f0d001d;

        public static final int vertical_light_thin_divider = 0x7f0d0001;

        public static final int whiteitem_layout = 0x7f0d001a;
    }

    public static final class styleable {
        /** Attribute ids of AsyncImageView; the AsyncImageView_* constants are indices into it. */
        public static final int[] AsyncImageView = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        public static final int AsyncImageView_RCCornerRadius = 1;
        public static final int AsyncImageView_RCDefDrawable = 4;
        public static final int AsyncImageView_RCMask = 2;
        public static final int AsyncImageView_RCMinShortSideSize = 0;
        public static final int AsyncImageView_RCShape = 3;
        /** Attribute ids of BubbleImageView; the BubbleImageView_* constants are indices into it. */
        public static final int[] BubbleImageView = {
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024
        };
        public static final int BubbleImageView_bubble_angle = 0;
        public static final int BubbleImageView_bubble_arrowHeight = 1;
        public static final int BubbleImageView_bubble_arrowLocation = 5;
        public static final int BubbleImageView_bubble_arrowOffset = 2;
        public static final int BubbleImageView_bubble_arrowTop = 3;
        public static final int BubbleImageView_bubble_arrowWidth = 4;
        public static final int BubbleImageView_bubble_showShadow = 7;
        public static final int BubbleImageView_bubble_showText = 6;
        /** Attribute ids of CircleImageVieww; the CircleImageVieww_* constants are indices into it. */
        public static final int[] CircleImageVieww = {
            0x7f010019, 0x7f01001a
        };
        public static final int CircleImageVieww_border_color = 1;
        public static final int CircleImageVieww_border_width = 0;
        /** Attribute ids of FlowLayout; the FlowLayout_* constants are indices into it. */
        public static final int[] FlowLayout = {
            0x7f01001b, 0x7f01001c
        };
        public static final int FlowLayout_horizontal_spacing = 0;
        public static final int FlowLayout_vertical_spacing = 1;
        /** Attribute ids of InputView; the InputView_* constants are indices into it. */
        public static final int[] InputView = {
            0x7f010018
        };
        public static final int InputView_RCStyle = 0;
        /** Attribute ids of NineGridImageView; the NineGridImageView_* constants are indices into it. */
        public static final int[] NineGridImageView = {
            0x7f010025
        };
        public static final int NineGridImageView_imgGap = 0;
        /** Attribute ids of PullToRefresh; the PullToRefresh_* constants are indices into it. */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /** Attribute ids of RoundProgressBar; the RoundProgressBar_* constants are indices into it. */
        public static final int[] RoundProgressBar = {
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d
        };
        public static final int RoundProgressBar_max = 5;
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_style = 7;
        public static final int RoundProgressBar_textColor = 3;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_textSize = 4;
    }
}

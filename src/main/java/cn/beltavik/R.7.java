package cn.beltavik;

public final class R {

	public static final class style {
		public static final int AlertDialogCustom = 0x7f08002c;
		public static final int AppBaseTheme = 0x7f080022;
		public static final int AppTheme = 0x7f080023;
		public static final int Icon = 0x7f080029;
		public static final int MessengerButton = 0x7f080007;
		public static final int MessengerButtonText = 0x7f08000e;
		public static final int MessengerButtonText_Blue = 0x7f08000f;
		public static final int MessengerButtonText_Blue_Large = 0x7f080010;
		public static final int MessengerButtonText_Blue_Small = 0x7f080011;
		public static final int MessengerButtonText_White = 0x7f080012;
		public static final int MessengerButtonText_White_Large = 0x7f080013;
		public static final int MessengerButtonText_White_Small = 0x7f080014;
		public static final int MessengerButton_Blue = 0x7f080008;
		public static final int MessengerButton_Blue_Large = 0x7f080009;
		public static final int MessengerButton_Blue_Small = 0x7f08000a;
		public static final int MessengerButton_White = 0x7f08000b;
		public static final int MessengerButton_White_Large = 0x7f08000c;
		public static final int MessengerButton_White_Small = 0x7f08000d;
		public static final int MyRatingBar = 0x7f08002b;
		public static final int PopupAnimation = 0x7f08002d;
		public static final int Theme_UMDefault = 0x7f08001e;
		public static final int Theme_UMDialog = 0x7f08001d;
		public static final int Transparent = 0x7f08002a;
		public static final int chat_content_date_style = 0x7f080026;
		public static final int chat_text_date_style = 0x7f080025;
		public static final int chat_text_name_style = 0x7f080027;
		public static final int chat_text_name_style_left = 0x7f080028;
		public static final int com_facebook_button = 0x7f080001;
		public static final int com_facebook_button_like = 0x7f080002;
		public static final int com_facebook_button_send = 0x7f080005;
		public static final int com_facebook_button_share = 0x7f080006;
		public static final int com_facebook_loginview_default_style = 0x7f080003;
		public static final int com_facebook_loginview_silver_style = 0x7f080004;
		public static final int dialog = 0x7f08002e;
		public static final int tooltip_bubble_text = 0x7f080000;
		public static final int tw_style = 0x7f080024;
		public static final int umeng_socialize_action_bar_item_im = 0x7f080016;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f080017;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080015;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f08001b;
		public static final int umeng_socialize_dialog_animations = 0x7f08001a;
		public static final int umeng_socialize_divider = 0x7f08001f;
		public static final int umeng_socialize_edit_padding = 0x7f080021;
		public static final int umeng_socialize_list_item = 0x7f080020;
		public static final int umeng_socialize_popup_dialog = 0x7f080019;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f080018;
		public static final int umeng_socialize_shareboard_animation = 0x7f08001c;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a CircleImageView. 
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #CircleImageView_border_width cn.beltavik:border_width}</code></td><td></td></tr>
		 * <tr><td><code>{@link #CircleImageView_border_color cn.beltavik:border_color}</code></td><td></td></tr>
		 * </table>
		 * @see #CircleImageView_border_color
		 * @see #CircleImageView_border_width
		 */
		public static final int[] CircleImageView = {
			0x7f01000c, 0x7f01000d
		};
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#border_color}
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 *
		 * @attr name cn.beltavik:border_color
		 */
		public static final int CircleImageView_border_color = 1;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#border_width}
		 * attribute's value can be found in the {@link #CircleImageView} array.
		 *
		 * @attr name cn.beltavik:border_width
		 */
		public static final int CircleImageView_border_width = 0;
		/**
		 * Attributes that can be used with a MultiLineRadioGroup. 
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #MultiLineRadioGroup_child_margin_horizontal cn.beltavik:child_margin_horizontal}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MultiLineRadioGroup_child_margin_vertical cn.beltavik:child_margin_vertical}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MultiLineRadioGroup_child_layout cn.beltavik:child_layout}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MultiLineRadioGroup_child_count cn.beltavik:child_count}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MultiLineRadioGroup_child_values cn.beltavik:child_values}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MultiLineRadioGroup_single_choice cn.beltavik:single_choice}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MultiLineRadioGroup_gravity cn.beltavik:gravity}</code></td><td></td></tr>
		 * </table>
		 * @see #MultiLineRadioGroup_child_count
		 * @see #MultiLineRadioGroup_child_layout
		 * @see #MultiLineRadioGroup_child_margin_horizontal
		 * @see #MultiLineRadioGroup_child_margin_vertical
		 * @see #MultiLineRadioGroup_child_values
		 * @see #MultiLineRadioGroup_gravity
		 * @see #MultiLineRadioGroup_single_choice
		 */
		public static final int[] MultiLineRadioGroup = {
			0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
			0x7f01001d, 0x7f01001e, 0x7f01001f
		};
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#child_count}
		 * attribute's value can be found in the {@link #MultiLineRadioGroup} array.
		 *
		 * @attr name cn.beltavik:child_count
		 */
		public static final int MultiLineRadioGroup_child_count = 3;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#child_layout}
		 * attribute's value can be found in the {@link #MultiLineRadioGroup} array.
		 *
		 * @attr name cn.beltavik:child_layout
		 */
		public static final int MultiLineRadioGroup_child_layout = 2;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#child_margin_horizontal}
		 * attribute's value can be found in the {@link #MultiLineRadioGroup} array.
		 *
		 * @attr name cn.beltavik:child_margin_horizontal
		 */
		public static final int MultiLineRadioGroup_child_margin_horizontal = 0;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#child_margin_vertical}
		 * attribute's value can be found in the {@link #MultiLineRadioGroup} array.
		 *
		 * @attr name cn.beltavik:child_margin_vertical
		 */
		public static final int MultiLineRadioGroup_child_margin_vertical = 1;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#child_values}
		 * attribute's value can be found in the {@link #MultiLineRadioGroup} array.
		 *
		 * @attr name cn.beltavik:child_values
		 */
		public static final int MultiLineRadioGroup_child_values = 4;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#gravity}
		 * attribute's value can be found in the {@link #MultiLineRadioGroup} array.
		 *
		 * @attr name cn.beltavik:gravity
		 */
		public static final int MultiLineRadioGroup_gravity = 6;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#single_choice}
		 * attribute's value can be found in the {@link #MultiLineRadioGroup} array.
		 *
		 * @attr name cn.beltavik:single_choice
		 */
		public static final int MultiLineRadioGroup_single_choice = 5;
		/**
		 * Attributes that can be used with a PagerSlidingTabStrip. 
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorColor cn.beltavik:pstsIndicatorColor}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineColor cn.beltavik:pstsUnderlineColor}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerColor cn.beltavik:pstsDividerColor}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorHeight cn.beltavik:pstsIndicatorHeight}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineHeight cn.beltavik:pstsUnderlineHeight}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerPadding cn.beltavik:pstsDividerPadding}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabPaddingLeftRight cn.beltavik:pstsTabPaddingLeftRight}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsScrollOffset cn.beltavik:pstsScrollOffset}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabBackground cn.beltavik:pstsTabBackground}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsShouldExpand cn.beltavik:pstsShouldExpand}</code></td><td></td></tr>
		 * <tr><td><code>{@link #PagerSlidingTabStrip_pstsTextAllCaps cn.beltavik:pstsTextAllCaps}</code></td><td></td></tr>
		 * </table>
		 * @see #PagerSlidingTabStrip_pstsDividerColor
		 * @see #PagerSlidingTabStrip_pstsDividerPadding
		 * @see #PagerSlidingTabStrip_pstsIndicatorColor
		 * @see #PagerSlidingTabStrip_pstsIndicatorHeight
		 * @see #PagerSlidingTabStrip_pstsScrollOffset
		 * @see #PagerSlidingTabStrip_pstsShouldExpand
		 * @see #PagerSlidingTabStrip_pstsTabBackground
		 * @see #PagerSlidingTabStrip_pstsTabPaddingLeftRight
		 * @see #PagerSlidingTabStrip_pstsTextAllCaps
		 * @see #PagerSlidingTabStrip_pstsUnderlineColor
		 * @see #PagerSlidingTabStrip_pstsUnderlineHeight
		 */
		public static final int[] PagerSlidingTabStrip = {
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
			0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
			0x7f010016, 0x7f010017, 0x7f010018
		};
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsDividerColor}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsDividerColor
		 */
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsDividerPadding}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsDividerPadding
		 */
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsIndicatorColor}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsIndicatorColor
		 */
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsIndicatorHeight}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsIndicatorHeight
		 */
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsScrollOffset}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsScrollOffset
		 */
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsShouldExpand}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsShouldExpand
		 */
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsTabBackground}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsTabBackground
		 */
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsTabPaddingLeftRight}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsTabPaddingLeftRight
		 */
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsTextAllCaps}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsTextAllCaps
		 */
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsUnderlineColor}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsUnderlineColor
		 */
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#pstsUnderlineHeight}
		 * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		 *
		 * @attr name cn.beltavik:pstsUnderlineHeight
		 */
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		/**
		 * Attributes that can be used with a SlideDetailsLayout. 
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #SlideDetailsLayout_percent cn.beltavik:percent}</code></td><td></td></tr>
		 * <tr><td><code>{@link #SlideDetailsLayout_duration cn.beltavik:duration}</code></td><td></td></tr>
		 * <tr><td><code>{@link #SlideDetailsLayout_default_panel cn.beltavik:default_panel}</code></td><td></td></tr>
		 * </table>
		 * @see #SlideDetailsLayout_default_panel
		 * @see #SlideDetailsLayout_duration
		 * @see #SlideDetailsLayout_percent
		 */
		public static final int[] SlideDetailsLayout = {
			0x7f010020, 0x7f010021, 0x7f010022
		};
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#default_panel}
		 * attribute's value can be found in the {@link #SlideDetailsLayout} array.
		 *
		 * @attr name cn.beltavik:default_panel
		 */
		public static final int SlideDetailsLayout_default_panel = 2;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#duration}
		 * attribute's value can be found in the {@link #SlideDetailsLayout} array.
		 *
		 * @attr name cn.beltavik:duration
		 */
		public static final int SlideDetailsLayout_duration = 1;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#percent}
		 * attribute's value can be found in the {@link #SlideDetailsLayout} array.
		 *
		 * @attr name cn.beltavik:percent
		 */
		public static final int SlideDetailsLayout_percent = 0;
		/**
		 * Attributes that can be used with a com_facebook_like_view. 
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_foreground_color cn.beltavik:com_facebook_foreground_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_id cn.beltavik:com_facebook_object_id}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_type cn.beltavik:com_facebook_object_type}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_style cn.beltavik:com_facebook_style}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_auxiliary_view_position cn.beltavik:com_facebook_auxiliary_view_position}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_horizontal_alignment cn.beltavik:com_facebook_horizontal_alignment}</code></td><td></td></tr>
		 * </table>
		 * @see #com_facebook_like_view_com_facebook_auxiliary_view_position
		 * @see #com_facebook_like_view_com_facebook_foreground_color
		 * @see #com_facebook_like_view_com_facebook_horizontal_alignment
		 * @see #com_facebook_like_view_com_facebook_object_id
		 * @see #com_facebook_like_view_com_facebook_object_type
		 * @see #com_facebook_like_view_com_facebook_style
		 */
		public static final int[] com_facebook_like_view = {
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b
		};
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_auxiliary_view_position}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 *
		 * @attr ref cn.beltavik.R.styleable#com_facebook_like_view_com_facebook_auxiliary_view_position
		 * @attr name cn.beltavik:com_facebook_auxiliary_view_position
		 */
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_foreground_color}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 *
		 * @attr name cn.beltavik:com_facebook_foreground_color
		 */
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_horizontal_alignment}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 *
		 * @attr ref cn.beltavik.R.styleable#com_facebook_like_view_com_facebook_horizontal_alignment
		 * @attr name cn.beltavik:com_facebook_horizontal_alignment
		 */
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_object_id}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 *
		 * @attr name cn.beltavik:com_facebook_object_id
		 */
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_object_type}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 *
		 * @attr name cn.beltavik:com_facebook_object_type
		 */
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_style}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 *
		 * @attr ref cn.beltavik.R.styleable#com_facebook_like_view_com_facebook_style
		 * @attr name cn.beltavik:com_facebook_style
		 */
		public static final int com_facebook_like_view_com_facebook_style = 3;
		/**
		 * Attributes that can be used with a com_facebook_login_view. 
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_confirm_logout cn.beltavik:com_facebook_confirm_logout}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_login_text cn.beltavik:com_facebook_login_text}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_logout_text cn.beltavik:com_facebook_logout_text}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_tooltip_mode cn.beltavik:com_facebook_tooltip_mode}</code></td><td></td></tr>
		 * </table>
		 * @see #com_facebook_login_view_com_facebook_confirm_logout
		 * @see #com_facebook_login_view_com_facebook_login_text
		 * @see #com_facebook_login_view_com_facebook_logout_text
		 * @see #com_facebook_login_view_com_facebook_tooltip_mode
		 */
		public static final int[] com_facebook_login_view = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
		};
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_confirm_logout}
		 * attribute's value can be found in the {@link #com_facebook_login_view} array.
		 *
		 * @attr name cn.beltavik:com_facebook_confirm_logout
		 */
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_login_text}
		 * attribute's value can be found in the {@link #com_facebook_login_view} array.
		 *
		 * @attr name cn.beltavik:com_facebook_login_text
		 */
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_logout_text}
		 * attribute's value can be found in the {@link #com_facebook_login_view} array.
		 *
		 * @attr name cn.beltavik:com_facebook_logout_text
		 */
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_tooltip_mode}
		 * attribute's value can be found in the {@link #com_facebook_login_view} array.
		 *
		 * @attr name cn.beltavik:com_facebook_tooltip_mode
		 */
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		/**
		 * Attributes that can be used with a com_facebook_profile_picture_view. 
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_preset_size cn.beltavik:com_facebook_preset_size}</code></td><td></td></tr>
		 * <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_is_cropped cn.beltavik:com_facebook_is_cropped}</code></td><td></td></tr>
		 * </table>
		 * @see #com_facebook_profile_picture_view_com_facebook_is_cropped
		 * @see #com_facebook_profile_picture_view_com_facebook_preset_size
		 */
		public static final int[] com_facebook_profile_picture_view = {
			0x7f010004, 0x7f010005
		};
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_is_cropped}
		 * attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
		 *
		 * @attr name cn.beltavik:com_facebook_is_cropped
		 */
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#com_facebook_preset_size}
		 * attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
		 *
		 * @attr ref cn.beltavik.R.styleable#com_facebook_profile_picture_view_com_facebook_preset_size
		 * @attr name cn.beltavik:com_facebook_preset_size
		 */
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
		/**
		 * Attributes that can be used with a lotter. 
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #lotter_widget cn.beltavik:lotter_widget}</code></td><td></td></tr>
		 * <tr><td><code>{@link #lotter_height cn.beltavik:lotter_height}</code></td><td></td></tr>
		 * </table>
		 * @see #lotter_height
		 * @see #lotter_widget
		 */
		public static final int[] lotter = {
			0x7f010023, 0x7f010024
		};
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#lotter_height}
		 * attribute's value can be found in the {@link #lotter} array.
		 *
		 * @attr name cn.beltavik:lotter_height
		 */
		public static final int lotter_height = 1;
		/**
		 * <p>This symbol is the offset where the {@link cn.beltavik.R.attr#lotter_widget}
		 * attribute's value can be found in the {@link #lotter} array.
		 *
		 * @attr name cn.beltavik:lotter_widget
		 */
		public static final int lotter_widget = 0;
	}
}

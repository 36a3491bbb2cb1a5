package cn.beltavik;

public final class R {
    public static final class anim {
        public static final int activity_translate_in=0x7f040000;
        public static final int activity_translate_out=0x7f040001;
        public static final int mystop=0x7f040002;
        public static final int popup_enter=0x7f040003;
        public static final int popup_exit=0x7f040004;
        public static final int push_bottom_in=0x7f040005;
        public static final int push_bottom_out=0x7f040006;
        public static final int reverse_anim=0x7f040007;
        public static final int rotate_progress=0x7f040008;
        public static final int rotating=0x7f040009;
        public static final int stop=0x7f04000a;
        public static final int top_alpha=0x7f04000b;
        public static final int top_alpha1=0x7f04000c;
        public static final int umeng_socialize_fade_in=0x7f04000d;
        public static final int umeng_socialize_fade_out=0x7f04000e;
        public static final int umeng_socialize_shareboard_animation_in=0x7f04000f;
        public static final int umeng_socialize_shareboard_animation_out=0x7f040010;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f040011;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040012;
    }
    public static final class attr {
        public static final int border_width=0x7f01000c;
        public static final int border_color=0x7f01000d;
        public static final int child_count=0x7f01001c;
        public static final int child_layout=0x7f01001b;
        public static final int child_margin_horizontal=0x7f010019;
        public static final int child_margin_vertical=0x7f01001a;
        public static final int child_values=0x7f01001d;
        public static final int com_facebook_auxiliary_view_position=0x7f01000a;
        public static final int com_facebook_confirm_logout=0x7f010000;
        public static final int com_facebook_foreground_color=0x7f010006;
        public static final int com_facebook_horizontal_alignment=0x7f01000b;
        public static final int com_facebook_is_cropped=0x7f010005;
        public static final int com_facebook_login_text=0x7f010001;
        public static final int com_facebook_logout_text=0x7f010002;
        public static final int com_facebook_object_id=0x7f010007;
        public static final int com_facebook_object_type=0x7f010008;
        public static final int com_facebook_preset_size=0x7f010004;
        public static final int com_facebook_style=0x7f010009;
        public static final int com_facebook_tooltip_mode=0x7f010003;
        public static final int default_panel=0x7f010022;
        public static final int duration=0x7f010021;
        public static final int pstsDividerColor=0x7f010010;
        public static final int pstsDividerPadding=0x7f010013;
        public static final int pstsIndicatorColor=0x7f01000e;
        public static final int pstsIndicatorHeight=0x7f010011;
        public static final int pstsScrollOffset=0x7f010015;
        public static final int pstsShouldExpand=0x7f010017;
        public static final int pstsTabBackground=0x7f010016;
        public static final int pstsTabPaddingLeftRight=0x7f010014;
        public static final int pstsTextAllCaps=0x7f010018;
        public static final int pstsUnderlineColor=0x7f01000f;
        public static final int pstsUnderlineHeight=0x7f010012;
        public static final int gravity=0x7f01001f;
        public static final int percent=0x7f010020;
        public static final int single_choice=0x7f01001e;
        public static final int widget=0x7f010023;
        public static final int height=0x7f010024;
    }
    public static final class color {
        public static final int bottom_bar_normal_bg=0x7f06002a;
        public static final int btn_logout_normal=0x7f06002b;
        public static final int btn_logout_pressed=0x7f06002c;
        public static final int btn_register_normal=0x7f060025;
        public static final int btn_register_pressed=0x7f060026;
        public static final int chat_input_shadow_color=0x7f06002e;
        public static final int com_facebook_blue=0x7f060000;
        public static final int com_facebook_button_background_color=0x7f060005;
        public static final int com_facebook_button_background_color_disabled=0x7f060006;
        public static final int com_facebook_button_background_color_pressed=0x7f060007;
        public static final int com_facebook_button_like_background_color_selected=0x7f060008;
        public static final int com_facebook_button_login_silver_background_color=0x7f060009;
        public static final int com_facebook_button_login_silver_background_color_pressed=0x7f06000a;
        public static final int com_facebook_button_send_background_color=0x7f06000b;
        public static final int com_facebook_button_send_background_color_pressed=0x7f06000c;
        public static final int com_facebook_likeboxcountview_border_color=0x7f060002;
        public static final int com_facebook_likeboxcountview_text_color=0x7f060003;
        public static final int com_facebook_likeview_text_color=0x7f060001;
        public static final int com_facebook_share_button_text_color=0x7f060004;
        public static final int commit_dingdan=0x7f06001f;
        public static final int common_bottom_bar_normal_bg=0x7f060027;
        public static final int common_bottom_bar_selected_bg=0x7f060028;
        public static final int common_botton_bar_blue=0x7f060029;
        public static final int common_normal=0x7f060022;
        public static final int common_pressed=0x7f060023;
        public static final int dark=0x7f06001d;
        public static final int gray_normal=0x7f06002d;
        public static final int mm_style_one_btn_text=0x7f060035;
        public static final int none_color=0x7f060033;
        public static final int ok_btn_color=0x7f06002f;
        public static final int province_line_border=0x7f06001e;
        public static final int register=0x7f06001b;
        public static final int root_common=0x7f060024;
        public static final int shop_jieshao=0x7f060020;
        public static final int skin_aio_send_button=0x7f060036;
        public static final int skin_chat_buble=0x7f060037;
        public static final int skin_chat_buble_link=0x7f060038;
        public static final int skin_chat_buble_link_mine=0x7f060039;
        public static final int skin_chat_buble_mine=0x7f06003a;
        public static final int skin_input=0x7f06003b;
        public static final int systemBar_wode=0x7f06001a;
        public static final int tb_munion_item_force=0x7f060034;
        public static final int text_color=0x7f06003c;
        public static final int top_bar=0x7f060021;
        public static final int transparent=0x7f060030;
        public static final int viewpage=0x7f060031;
        public static final int view_color=0x7f060032;
        public static final int white=0x7f06001c;
        public static final int umeng_socialize_color_group=0x7f06000e;
        public static final int umeng_socialize_comments_bg=0x7f06000d;
        public static final int umeng_socialize_divider=0x7f060011;
        public static final int umeng_socialize_edit_bg=0x7f060018;
        public static final int umeng_socialize_grid_divider_line=0x7f060019;
        public static final int umeng_socialize_list_item_bgcolor=0x7f060010;
        public static final int umeng_socialize_list_item_textcolor=0x7f06000f;
        public static final int umeng_socialize_text_friends_list=0x7f060014;
        public static final int umeng_socialize_text_share_content=0x7f060015;
        public static final int umeng_socialize_text_time=0x7f060012;
        public static final int umeng_socialize_text_title=0x7f060013;
        public static final int umeng_socialize_text_ucenter=0x7f060017;
        public static final int umeng_socialize_ucenter_bg=0x7f060016;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070016;
        public static final int activity_vertical_margin=0x7f070017;
        public static final int aio_bubble_margin_top_fix=0x7f070020;
        public static final int aio_bubble_padding_align_error=0x7f07001f;
        public static final int aio_bubble_padding_align_head=0x7f07001e;
        public static final int aio_bubble_padding_bottom=0x7f07001d;
        public static final int aio_bubble_padding_top=0x7f07001c;
        public static final int aio_bubble_with_head=0x7f070030;
        public static final int aio_content_padding=0x7f07002e;
        public static final int aio_head_with_head_top=0x7f070031;
        public static final int aio_margin_top_fix=0x7f070021;
        public static final int aio_msg_content_distance=0x7f070036;
        public static final int aio_msg_max_width=0x7f070037;
        public static final int aio_nickname_with_head=0x7f070034;
        public static final int aio_nickname_with_timestamp_padding_bottom=0x7f070033;
        public static final int aio_nickname_with_timestamp_padding_top=0x7f070032;
        public static final int aio_padding_bottom=0x7f07002c;
        public static final int aio_padding_bottom_for_last=0x7f07002d;
        public static final int aio_padding_left=0x7f07002a;
        public static final int aio_padding_right=0x7f07002b;
        public static final int aio_padding_top=0x7f070029;
        public static final int aio_ptt_icon_padding_top=0x7f070022;
        public static final int aio_share_padding=0x7f07002f;
        public static final int aio_text_padding_align_error=0x7f070026;
        public static final int aio_text_padding_align_head=0x7f070025;
        public static final int aio_text_padding_bottom=0x7f070024;
        public static final int aio_text_padding_top=0x7f070023;
        public static final int aio_timestamp_padding_bottom=0x7f070028;
        public static final int aio_timestamp_padding_top=0x7f070027;
        public static final int alphabet_size=0x7f070013;
        public static final int audio_actionsheet_height=0x7f070052;
        public static final int audio_friend_border_margin_top=0x7f07004f;
        public static final int audio_friend_imgH=0x7f07004d;
        public static final int audio_friend_imgW=0x7f07004c;
        public static final int audio_friend_img_border=0x7f07004e;
        public static final int audio_friend_infoH=0x7f070050;
        public static final int audio_icon_top=0x7f070051;
        public static final int audio_tip_margin=0x7f070054;
        public static final int btn_height=0x7f070019;
        public static final int margin_chat_activity=0x7f07001a;
        public static final int com_facebook_likeboxcountview_border_radius=0x7f070005;
        public static final int com_facebook_likeboxcountview_border_width=0x7f070006;
        public static final int com_facebook_likeboxcountview_caret_height=0x7f070004;
        public static final int com_facebook_likeboxcountview_caret_width=0x7f070003;
        public static final int com_facebook_likeboxcountview_text_padding=0x7f070008;
        public static final int com_facebook_likeboxcountview_text_size=0x7f070007;
        public static final int com_facebook_likeview_edge_padding=0x7f070001;
        public static final int com_facebook_likeview_internal_padding=0x7f070002;
        public static final int com_facebook_likeview_text_size=0x7f070000;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f07000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f07000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f070009;
        public static final int com_facebook_share_button_compound_drawable_padding=0x7f07000c;
        public static final int com_facebook_share_button_padding_bottom=0x7f07000d;
        public static final int com_facebook_share_button_padding_left=0x7f07000e;
        public static final int com_facebook_share_button_padding_right=0x7f07000f;
        public static final int com_facebook_share_button_padding_top=0x7f070010;
        public static final int com_facebook_share_button_text_size=0x7f070011;
        public static final int com_facebook_tooltip_horizontal_padding=0x7f070012;
        public static final int gaudio_bigname_maxwidth=0x7f070083;
        public static final int gaudio_dialog_btn_margin_top=0x7f070079;
        public static final int gaudio_dialog_height=0x7f07007a;
        public static final int gaudio_dialog_height_gprs=0x7f070078;
        public static final int gaudio_dialog_textsize=0x7f07007b;
        public static final int gaudio_dialog_width=0x7f070077;
        public static final int gaudio_grid_margin=0x7f070071;
        public static final int gaudio_list_name_maxwidth=0x7f070082;
        public static final int gaudio_lock_maxwidth=0x7f07007e;
        public static final int gaudio_lock_textsize=0x7f07007c;
        public static final int gaudio_name_maxwidth=0x7f070080;
        public static final int gaudio_name_maxwidth_dialog=0x7f070084;
        public static final int gaudio_name_maxwidth_inviter=0x7f070085;
        public static final int gaudio_name_maxwidth_title=0x7f070086;
        public static final int gaudio_padding=0x7f070076;
        public static final int gaudio_request_video_text_size=0x7f07007d;
        public static final int gaudio_spacing=0x7f070074;
        public static final int gaudio_spacing_320=0x7f070075;
        public static final int gaudio_speaking_margin=0x7f070073;
        public static final int gaudio_speaking_width=0x7f070072;
        public static final int gaudio_tips_name_maxwidth=0x7f070081;
        public static final int image_size=0x7f0700b1;
        public static final int multi_audio_item_faceH=0x7f070049;
        public static final int multi_audio_item_faceW=0x7f070048;
        public static final int multi_video_item_faceH=0x7f07004b;
        public static final int multi_video_item_faceW=0x7f07004a;
        public static final int multi_video_name_max_width=0x7f07007f;
        public static final int qav_accept_video_margin_top=0x7f07009e;
        public static final int qav_bottombar_bg_height=0x7f070095;
        public static final int qav_bottombar_btn_height=0x7f07008f;
        public static final int qav_bottombar_btn_width=0x7f07008e;
        public static final int qav_bottombar_height=0x7f070094;
        public static final int qav_bottombar_icon_spacing=0x7f07008d;
        public static final int qav_bottombar_left_trans=0x7f0700aa;
        public static final int qav_bottombar_margin=0x7f070090;
        public static final int qav_bottombar_margin_for_ivr=0x7f070091;
        public static final int qav_bottombar_mid_trans=0x7f0700ab;
        public static final int qav_bottombar_normal_margin=0x7f070093;
        public static final int qav_bottombar_right_trans=0x7f0700ac;
        public static final int qav_bottombar_spacing=0x7f07008b;
        public static final int qav_bottomlayer_margin=0x7f070092;
        public static final int qav_bubbble_icon_ratio=0x7f070055;
        public static final int qav_bubbble_icon_ratio_ex=0x7f070056;
        public static final int qav_double_friend_imgW=0x7f070087;
        public static final int qav_double_video_friend_imgW=0x7f070088;
        public static final int qav_gaudio_grid_height=0x7f07006e;
        public static final int qav_gaudio_grid_icon_width=0x7f07005a;
        public static final int qav_gaudio_grid_item_width=0x7f07005b;
        public static final int qav_gaudio_grid_margin_members_top=0x7f07006c;
        public static final int qav_gaudio_grid_margin_top_nor=0x7f070062;
        public static final int qav_gaudio_grid_margin_top_sig=0x7f07006d;
        public static final int qav_gaudio_grid_margin_top_waiting=0x7f07006b;
        public static final int qav_gaudio_grid_net_tip_margin_top_one_line=0x7f070066;
        public static final int qav_gaudio_grid_net_tip_margin_top_two_line=0x7f070065;
        public static final int qav_gaudio_indicate_margin_top_one_line=0x7f070070;
        public static final int qav_gaudio_indicate_margin_top_two_line=0x7f07006f;
        public static final int qav_gaudio_indicator_top=0x7f07008a;
        public static final int qav_gaudio_member_name_margin_top=0x7f07005e;
        public static final int qav_gaudio_member_name_width=0x7f070060;
        public static final int qav_gaudio_members_container_one_line=0x7f070068;
        public static final int qav_gaudio_members_container_two_line=0x7f070067;
        public static final int qav_gaudio_members_holder_height_one_line=0x7f07006a;
        public static final int qav_gaudio_members_holder_height_two_line=0x7f070069;
        public static final int qav_gaudio_members_holder_margin_top_large=0x7f070063;
        public static final int qav_gaudio_members_holder_margin_top_small=0x7f070064;
        public static final int qav_gaudio_msg_text_width=0x7f070061;
        public static final int qav_gaudio_speaking_icon_margin_left=0x7f07005d;
        public static final int qav_gaudio_speaking_icon_margin_top=0x7f07005f;
        public static final int qav_gaudio_speaking_icon_width=0x7f07005c;
        public static final int qav_grid_view_item_width_audio=0x7f070058;
        public static final int qav_grid_view_item_width_video=0x7f070059;
        public static final int qav_info_margintop=0x7f070097;
        public static final int qav_info_margintop_ldpi=0x7f07009c;
        public static final int qav_info_margintop_video=0x7f070098;
        public static final int qav_info_name_margintop=0x7f070099;
        public static final int qav_invite_btn_right_margin=0x7f07008c;
        public static final int qav_invite_btn_trans=0x7f0700a9;
        public static final int qav_lock_bg_w=0x7f0700a6;
        public static final int qav_lock_left_margin=0x7f0700a8;
        public static final int qav_lock_margin=0x7f0700a5;
        public static final int qav_lock_right_edge=0x7f0700a7;
        public static final int qav_msg_name_max_width=0x7f0700ad;
        public static final int qav_msg_text_max_width=0x7f0700ae;
        public static final int qav_multi_video_friend_item_width=0x7f070057;
        public static final int qav_net_tip_margin_top=0x7f0700a3;
        public static final int qav_net_tip_margin_top_small=0x7f0700a4;
        public static final int qav_notification_icon=0x7f070089;
        public static final int qav_ring_margintop=0x7f07009a;
        public static final int qav_smartbar_height=0x7f0700b0;
        public static final int qav_tips_margintop=0x7f07009b;
        public static final int qav_tips_margintop_ldpi=0x7f07009d;
        public static final int qav_title_bar_height=0x7f070039;
        public static final int qav_title_margin_top=0x7f070038;
        public static final int qav_titlebar_height=0x7f070096;
        public static final int qav_waiting_text_max_width=0x7f0700af;
        public static final int qav_waiting_tip_margin_top=0x7f0700a1;
        public static final int qav_waiting_tip_margin_top_one_line=0x7f0700a0;
        public static final int qav_waiting_tip_margin_top_small=0x7f0700a2;
        public static final int qav_waiting_tip_margin_top_two_line=0x7f07009f;
        public static final int qq_aio_record_dialog_height=0x7f070035;
        public static final int qq_aio_send_btn_height=0x7f07001b;
        public static final int top_bar=0x7f070018;
        public static final int ui_10_dip=0x7f0700b2;
        public static final int umeng_socialize_pad_window_height=0x7f070014;
        public static final int umeng_socialize_pad_window_width=0x7f070015;
        public static final int video_bottom_toolbar_margin=0x7f070045;
        public static final int video_lock_margin=0x7f070053;
        public static final int video_msgbox_offset=0x7f070042;
        public static final int video_msgbox_offsetX=0x7f070040;
        public static final int video_msgbox_offsetY=0x7f070041;
        public static final int video_small_mute_margin=0x7f07003f;
        public static final int video_small_video_margin=0x7f07003e;
        public static final int video_small_view_height=0x7f07003b;
        public static final int video_small_view_offsetX=0x7f07003c;
        public static final int video_small_view_offsetY=0x7f07003d;
        public static final int video_small_view_width=0x7f07003a;
        public static final int video_smallview_move_thresholdX=0x7f070046;
        public static final int video_smallview_move_thresholdY=0x7f070047;
        public static final int video_title_default_width=0x7f070043;
        public static final int video_top_toolbar_margin=0x7f070044;
    }
    public static final class drawable {
        public static final int add2x=0x7f020000;
        public static final int addpgoto=0x7f020001;
        public static final int aio_audio_button_down_selector=0x7f020002;
        public static final int aio_audio_button_up_selector=0x7f020003;
        public static final int aio_emoji=0x7f020004;
        public static final int aio_fold=0x7f020005;
        public static final int aio_friend_bg=0x7f020006;
        public static final int aio_keyboard=0x7f020007;
        public static final int aio_user_bg=0x7f020008;
        public static final int aio_voice=0x7f020009;
        public static final int all12x=0x7f02000a;
        public static final int all22x=0x7f02000b;
        public static final int all2x=0x7f02000c;
        public static final int appicon=0x7f02000d;
        public static final int back12x=0x7f02000e;
        public static final int back_btn=0x7f02000f;
        public static final int back_click=0x7f020010;
        public static final int back_click_pressed=0x7f020011;
        public static final int background_dingxiang2x=0x7f020012;
        public static final int banner012x=0x7f020013;
        public static final int banner2x=0x7f020014;
        public static final int bantoum2x=0x7f020015;
        public static final int beijing2x=0x7f020016;
        public static final int bg=0x7f020017;
        public static final int bg_checked=0x7f020018;
        public static final int bg_dazhuanpan2x=0x7f020019;
        public static final int bg_fenxiangyouli2x=0x7f02001a;
        public static final int bg_guaguaka2x=0x7f02001b;
        public static final int bg_guajingqu2x=0x7f02001c;
        public static final int bg_tankaung2x=0x7f02001d;
        public static final int bg_tankuang_guagauka2x=0x7f02001e;
        public static final int bg_transparent=0x7f02001f;
        public static final int bg_unchecked=0x7f020020;
        public static final int bg_yaoyue2x=0x7f020021;
        public static final int bg_zhuanpan2x=0x7f020022;
        public static final int biaotikuang_zhizhao2x=0x7f020023;
        public static final int big2x=0x7f020024;
        public static final int bigfragment2x=0x7f020025;
        public static final int birthday2x=0x7f020026;
        public static final int bt_nobgd=0x7f020027;
        public static final int btn_baocun2x=0x7f020028;
        public static final int btn_checkbox=0x7f020029;
        public static final int btn_delete_shop2x=0x7f02002a;
        public static final int btn_fenxiang2x=0x7f02002b;
        public static final int btn_fenxiangyouli2x=0x7f02002c;
        public static final int btn_jiazai2x=0x7f02002d;
        public static final int btn_lingjiang_guaguaka2x=0x7f02002e;
        public static final int btn_logistics_order2x=0x7f02002f;
        public static final int btn_number_shop2x=0x7f020030;
        public static final int btn_querenshouhuo_wodedingdan2x=0x7f020031;
        public static final int btn_quguangguang2x=0x7f020032;
        public static final int btn_style_one=0x7f020033;
        public static final int btn_style_one_disabled=0x7f020034;
        public static final int btn_style_one_focused=0x7f020035;
        public static final int btn_style_one_normal=0x7f020036;
        public static final int btn_style_one_pressed=0x7f020037;
        public static final int btn_verificationcode_withdrawal2x=0x7f020038;
        public static final int btn_zai_guaguaka2x=0x7f020039;
        public static final int btnguaguaka2x=0x7f02003a;
        public static final int caigou_img2x=0x7f02003b;
        public static final int caipu2x=0x7f02003c;
        public static final int caitu2x=0x7f02003d;
        public static final int camera_2x = 0x7f02003e;
        public static final int cantiaojiaoliu = 0x7f02003f;
        public static final int cgxzs2x = 0x7f020040;
        public static final int cgzs_progress2x = 0x7f020041;
        public static final int cha2x = 0x7f020042;
        public static final int chacha2x = 0x7f020043;
        public static final int chakan_zhicheng2x = 0x7f020044;
        public static final int chakanshouhou = 0x7f020045;
        public static final int chat_default_avatar = 0x7f020046;
        public static final int chat_send_voice_big = 0x7f020047;
        public static final int chat_send_voice_small = 0x7f020048;
        public static final int chat_tool_camera = 0x7f020049;
        public static final int chat_tool_photo = 0x7f02004a;
        public static final int checked_shop2x = 0x7f02004b;
        public static final int chognzhi222x = 0x7f02004c;
        public static final int chongzhi2x = 0x7f02004d;
        public static final int choose2x = 0x7f02004e;
        public static final int circle2x = 0x7f02004f;
        public static final int com_facebook_button_background = 0x7f020050;
        public static final int com_facebook_button_icon = 0x7f020051;
        public static final int com_facebook_button_like_background = 0x7f020052;
        public static final int com_facebook_button_like_icon_selected = 0x7f020053;
        public static final int com_facebook_button_login_silver_background = 0x7f020054;
        public static final int com_facebook_button_send_background = 0x7f020055;
        public static final int com_facebook_button_send_icon = 0x7f020056;
        public static final int com_facebook_close = 0x7f020057;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020058;
        public static final int com_facebook_profile_picture_blank_square = 0x7f020059;
        public static final int com_facebook_tooltip_black_background = 0x7f02005a;
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f02005b;
        public static final int com_facebook_tooltip_black_topnub = 0x7f02005c;
        public static final int com_facebook_tooltip_black_xout = 0x7f02005d;
        public static final int com_facebook_tooltip_blue_background = 0x7f02005e;
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f02005f;
        public static final int com_facebook_tooltip_blue_topnub = 0x7f020060;
        public static final int com_facebook_tooltip_blue_xout = 0x7f020061;
        public static final int common_background = 0x7f020062;
        public static final int compositepath2x = 0x7f020063;
        public static final int cuxiaohuodong2x = 0x7f020064;
        public static final int cxhd = 0x7f020065;
        public static final int cxhd2x = 0x7f020066;
        public static final int cxhdx = 0x7f020067;
        public static final int daifahuo2x = 0x7f020068;
        public static final int daifukuan2x = 0x7f020069;
        public static final int daipingjia2x = 0x7f02006a;
        public static final int daishouhuo2x = 0x7f02006b;
        public static final int daohang_luntan2x = 0x7f02006c;
        public static final int dashi2x = 0x7f02006d;
        public static final int dashizhizhao = 0x7f02006e;
        public static final int datu2x = 0x7f02006f;
        public static final int datu_xiangqing2x = 0x7f020070;
        public static final int defaultpic = 0x7f020071;
        public static final int delete2x = 0x7f020072;
        public static final int deletes2x = 0x7f020073;
        public static final int dengji22x = 0x7f020074;
        public static final int dengji2x = 0x7f020075;
        public static final int dengji_back = 0x7f020076;
        public static final int dengji_hengfu = 0x7f020077;
        public static final int dengji_hengtiao = 0x7f020078;
        public static final int dengji_jinbi = 0x7f020079;
        public static final int dengji_tubiao = 0x7f02007a;
        public static final int detail_fanhui = 0x7f02007b;
        public static final int diangdan2x = 0x7f02007c;
        public static final int dianpu = 0x7f02007d;
        public static final int dianpu_quyu = 0x7f02007e;
        public static final int dier = 0x7f02007f;
        public static final int dingdan22x = 0x7f020080;
        public static final int disan = 0x7f020081;
        public static final int diyi = 0x7f020082;
        public static final int edt_login_style = 0x7f020083;
        public static final int edt_rgs_xieyi = 0x7f020084;
        public static final int emoji_001 = 0x7f020085;
        public static final int emoji_002 = 0x7f020086;
        public static final int emoji_003 = 0x7f020087;
        public static final int emoji_004 = 0x7f020088;
        public static final int emoji_005 = 0x7f020089;
        public static final int emoji_006 = 0x7f02008a;
        public static final int emoji_007 = 0x7f02008b;
        public static final int emoji_008 = 0x7f02008c;
        public static final int emoji_009 = 0x7f02008d;
        public static final int emoji_010 = 0x7f02008e;
        public static final int emoji_011 = 0x7f02008f;
        public static final int emoji_012 = 0x7f020090;
        public static final int emoji_013 = 0x7f020091;
        public static final int emoji_014 = 0x7f020092;
        public static final int emoji_015 = 0x7f020093;
        public static final int emoji_016 = 0x7f020094;
        public static final int emoji_017 = 0x7f020095;
        public static final int emoji_018 = 0x7f020096;
        public static final int emoji_019 = 0x7f020097;
        public static final int emoji_020 = 0x7f020098;
        public static final int erweima22x = 0x7f020099;
        public static final int erweima2x = 0x7f02009a;
        public static final int f_static_000 = 0x7f02009b;
        public static final int f_static_001 = 0x7f02009c;
        public static final int f_static_002 = 0x7f02009d;
        public static final int f_static_003 = 0x7f02009e;
        public static final int f_static_004 = 0x7f02009f;
        public static final int f_static_005 = 0x7f0200a0;
        public static final int f_static_006 = 0x7f0200a1;
        public static final int f_static_007 = 0x7f0200a2;
        public static final int f_static_008 = 0x7f0200a3;
        public static final int f_static_009 = 0x7f0200a4;
        public static final int f_static_010 = 0x7f0200a5;
        public static final int f_static_011 = 0x7f0200a6;
        public static final int f_static_012 = 0x7f0200a7;
        public static final int f_static_013 = 0x7f0200a8;
        public static final int f_static_014 = 0x7f0200a9;
        public static final int f_static_015 = 0x7f0200aa;
        public static final int f_static_016 = 0x7f0200ab;
        public static final int f_static_017 = 0x7f0200ac;
        public static final int f_static_018 = 0x7f0200ad;
        public static final int f_static_019 = 0x7f0200ae;
        public static final int f_static_020 = 0x7f0200af;
        public static final int f_static_021 = 0x7f0200b0;
        public static final int f_static_022 = 0x7f0200b1;
        public static final int f_static_023 = 0x7f0200b2;
        public static final int f_static_024 = 0x7f0200b3;
        public static final int f_static_025 = 0x7f0200b4;
        public static final int f_static_026 = 0x7f0200b5;
        public static final int f_static_027 = 0x7f0200b6;
        public static final int f_static_028 = 0x7f0200b7;
        public static final int f_static_029 = 0x7f0200b8;
        public static final int f_static_030 = 0x7f0200b9;
        public static final int f_static_031 = 0x7f0200ba;
        public static final int f_static_032 = 0x7f0200bb;
        public static final int f_static_033 = 0x7f0200bc;
        public static final int f_static_034 = 0x7f0200bd;
        public static final int f_static_035 = 0x7f0200be;
        public static final int f_static_036 = 0x7f0200bf;
        public static final int f_static_037 = 0x7f0200c0;
        public static final int f_static_038 = 0x7f0200c1;
        public static final int f_static_039 = 0x7f0200c2;
        public static final int fanhui_zncp2x = 0x7f0200c3;
        public static final int fapiao_company = 0x7f0200c4;
        public static final int fapiao_moren2x = 0x7f0200c5;
        public static final int fapiao_person = 0x7f0200c6;
        public static final int fapiao_xuanzhong2x = 0x7f0200c7;
        public static final int faxian = 0x7f0200c8;
        public static final int faxian_daohang2x = 0x7f0200c9;
        public static final int faxian_xuanzhong = 0x7f0200ca;
        public static final int faxiannav2x = 0x7f0200cb;
        public static final int faxiannavdh2x = 0x7f0200cc;
        public static final int fenlei = 0x7f0200cd;
        public static final int fenlei2x = 0x7f0200ce;
        public static final int fenlei_daohang2x = 0x7f0200cf;
        public static final int fenlei_xuanzhong = 0x7f0200d0;
        public static final int fenleinav_daohang2x = 0x7f0200d1;
        public static final int fenmian12x = 0x7f0200d2;
        public static final int fenmian2x = 0x7f0200d3;
        public static final int fenxiang2x = 0x7f0200d4;
        public static final int fenxiang_1 = 0x7f0200d5;
        public static final int fenxiang_caipuxiangqing2x = 0x7f0200d6;
        public static final int fukuan2x = 0x7f0200d7;
        public static final int fuliao_xiangqing2x = 0x7f0200d8;
        public static final int gantanhao2x = 0x7f0200d9;
        public static final int gen_list_line = 0x7f0200da;
        public static final int gouwuche = 0x7f0200db;
        public static final int gouwuche_daohang2x = 0x7f0200dc;
        public static final int gouwuche_daohangnav2x = 0x7f0200dd;
        public static final int gouwuche_tishi2x = 0x7f0200de;
        public static final int gouwuche_xuanzhong = 0x7f0200df;
        public static final int gouwuchebig2x = 0x7f0200e0;
        public static final int gouwuchedel = 0x7f0200e1;
        public static final int gray_quan2x = 0x7f0200e2;
        public static final int grsz2x = 0x7f0200e3;
        public static final int guanggao022x = 0x7f0200e4;
        public static final int guanggao1 = 0x7f0200e5;
        public static final int gundong_dashi2x = 0x7f0200e6;
        public static final int guoqi_quan2x = 0x7f0200e7;
        public static final int home2x = 0x7f0200e8;
        public static final int homenav2x = 0x7f0200e9;
        public static final int hongshaorou = 0x7f0200ea;
        public static final int hot22x = 0x7f0200eb;
        public static final int hot2x = 0x7f0200ec;
        public static final int hua2x = 0x7f0200ed;
        public static final int huafei10 = 0x7f0200ee;
        public static final int huafei100 = 0x7f0200ef;
        public static final int huafei30 = 0x7f0200f0;
        public static final int huafei50 = 0x7f0200f1;
        public static final int huafei_cz = 0x7f0200f2;
        public static final int huancun2x = 0x7f0200f3;
        public static final int huobi22x = 0x7f0200f4;
        public static final int huoguo2x = 0x7f0200f5;
        public static final int huomiao22x = 0x7f0200f6;
        public static final int huomiao2x = 0x7f0200f7;
        public static final int ic_fenxiang2x = 0x7f0200f8;
        public static final int ic_launcher = 0x7f0200f9;
        public static final int icon01 = 0x7f0200fa;
        public static final int icon02 = 0x7f0200fb;
        public static final int icon_complete_refund2x = 0x7f0200fc;
        public static final int icon_deng_xiangqing2x = 0x7f0200fd;
        public static final int icon_fenxiang2x = 0x7f0200fe;
        public static final int icon_jia_xiangqing2x = 0x7f0200ff;
        public static final int icon_shoucang_liebiao2x = 0x7f020100;
        public static final int icon_wait_refund2x = 0x7f020101;
        public static final int icon_zhankai2x = 0x7f020102;
        public static final int icon_zhankai_pre2x = 0x7f020103;
        public static final int iconfontbianji2x = 0x7f020104;
        public static final int iconfontbianji_jifen2x = 0x7f020105;
        public static final int iconfontbianji_pre2x = 0x7f020106;
        public static final int iconfontfenxiang2x = 0x7f020107;
        public static final int img012 = 0x7f020108;
        public static final int img017 = 0x7f020109;
        public static final int img021 = 0x7f02010a;
        public static final int img030 = 0x7f02010b;
        public static final int img_caigou2x = 0x7f02010c;
        public static final int img_dingdan_wode2x = 0x7f02010d;
        public static final int img_jifen2x = 0x7f02010e;
        public static final int img_jifenshangcheng2x = 0x7f02010f;
        public static final int img_qunzu2x = 0x7f020110;
        public static final int img_radio_btn = 0x7f020111;
        public static final int img_touxiang2x = 0x7f020112;
        public static final int img_wuliu12x = 0x7f020113;
        public static final int img_wuliu2x = 0x7f020114;
        public static final int img_yiguoqi2x = 0x7f020115;
        public static final int img_yongliang12x = 0x7f020116;
        public static final int img_zhicheng2x = 0x7f020117;
        public static final int jiaoliu2x = 0x7f020118;
        public static final int jifen22x = 0x7f020119;
        public static final int jifen2x = 0x7f02011a;
        public static final int jilu_caigou2x = 0x7f02011b;
        public static final int jinbi2x = 0x7f02011c;
        public static final int jindutiao = 0x7f02011d;
        public static final int jing2x = 0x7f02011e;
        public static final int juxing = 0x7f02011f;
        public static final int juxing2x = 0x7f020120;
        public static final int kaoyu12x = 0x7f020121;
        public static final int kaoyu2x = 0x7f020122;
        public static final int kaquan22x = 0x7f020123;
        public static final int kaquan2x = 0x7f020124;
        public static final int kefu22x = 0x7f020125;
        public static final int kefu2x = 0x7f020126;
        public static final int kulian_tshi2x = 0x7f020127;
        public static final int laoluzhi2x = 0x7f020128;
        public static final int like2x = 0x7f020129;
        public static final int lingdang2x = 0x7f02012a;
        public static final int listview_biankuang = 0x7f02012b;
        public static final int liuyan2x = 0x7f02012c;
        public static final int ljgw2x = 0x7f02012d;
        public static final int load_failed = 0x7f02012e;
        public static final int load_succeed = 0x7f02012f;
        public static final int loading = 0x7f020130;
        public static final int logo2x = 0x7f020131;
        public static final int love2x = 0x7f020132;
        public static final int lxr = 0x7f020133;
        public static final int lyfk2x = 0x7f020134;
        public static final int messag22x = 0x7f020135;
        public static final int message2x = 0x7f020136;
        public static final int messenger_bubble_large_blue = 0x7f020137;
        public static final int messenger_bubble_large_white = 0x7f020138;
        public static final int messenger_bubble_small_blue = 0x7f020139;
        public static final int messenger_bubble_small_white = 0x7f02013a;
        public static final int messenger_button_blue_bg_round = 0x7f02013b;
        public static final int messenger_button_blue_bg_selector = 0x7f02013c;
        public static final int messenger_button_send_round_shadow = 0x7f02013d;
        public static final int messenger_button_white_bg_round = 0x7f02013e;
        public static final int messenger_button_white_bg_selector = 0x7f02013f;
        public static final int mima = 0x7f020140;
        public static final int money222x = 0x7f020141;
        public static final int money2x = 0x7f020142;
        public static final int more12x = 0x7f020143;
        public static final int more_12x = 0x7f020144;
        public static final int moreddf2x = 0x7f020145;
        public static final int moren = 0x7f020146;
        public static final int moren2x = 0x7f020147;
        public static final int morendatu = 0x7f020148;
        public static final int morenxuanzhong = 0x7f020149;
        public static final int msg_remove = 0x7f02014a;
        public static final int msg_resend = 0x7f02014b;
        public static final int msp_demo_title = 0x7f02014c;
        public static final int msp_demo_title_bg = 0x7f02014d;
        public static final int nav2x = 0x7f02014e;
        public static final int navbg2x = 0x7f02014f;
        public static final int new_07 = 0x7f020150;
        public static final int new_08 = 0x7f020151;
        public static final int pager_three = 0x7f020152;
        public static final int pager_two = 0x7f020153;
        public static final int pay2x = 0x7f020154;
        public static final int phb_jiangbei = 0x7f020155;
        public static final int phone = 0x7f020156;
        public static final int phone2x = 0x7f020157;
        public static final int pic = 0x7f020158;
        public static final int pic_fenlei2x = 0x7f020159;
        public static final int plubin_camera_del_focused = 0x7f02015a;
        public static final int plugin_camera_album_back = 0x7f02015b;
        public static final int plugin_camera_albumbackground = 0x7f02015c;
        public static final int plugin_camera_back_btn = 0x7f02015d;
        public static final int plugin_camera_back_btn_pressed = 0x7f02015e;
        public static final int plugin_camera_bottom_bar = 0x7f02015f;
        public static final int plugin_camera_cancel = 0x7f020160;
        public static final int plugin_camera_cancel_pressed = 0x7f020161;
        public static final int plugin_camera_choose_back = 0x7f020162;
        public static final int plugin_camera_choosed = 0x7f020163;
        public static final int plugin_camera_del_state = 0x7f020164;
        public static final int plugin_camera_del_unfocused = 0x7f020165;
        public static final int plugin_camera_filenum = 0x7f020166;
        public static final int plugin_camera_no_pictures = 0x7f020167;
        public static final int plugin_camera_ok_btn_state = 0x7f020168;
        public static final int plugin_camera_pic_choose_selector = 0x7f020169;
        public static final int plugin_camera_preview_focused = 0x7f02016a;
        public static final int plugin_camera_preview_pressed = 0x7f02016b;
        public static final int plugin_camera_preview_unselected = 0x7f02016c;
        public static final int plugin_camera_send_focused = 0x7f02016d;
        public static final int plugin_camera_send_pressed = 0x7f02016e;
        public static final int plugin_camera_send_unselected = 0x7f02016f;
        public static final int plugin_camera_title_bar = 0x7f020170;
        public static final int plugin_camera_title_btn_back = 0x7f020171;
        public static final int plugin_camera_title_btn_cancel = 0x7f020172;
        public static final int plugin_camera_title_btn_preview = 0x7f020173;
        public static final int popgwc2x = 0x7f020174;
        public static final int popsousuo2x = 0x7f020175;
        public static final int popsy2x = 0x7f020176;
        public static final int popwindow2x = 0x7f020177;
        public static final int popzuji2x = 0x7f020178;
        public static final int progressbar = 0x7f020179;
        public static final int pull_icon_big = 0x7f02017a;
        public static final int pull_right_btn = 0x7f02017b;
        public static final int pullup_icon_big = 0x7f02017c;
        public static final int qb_tenpay_del = 0x7f02017d;
        public static final int qianbao2x = 0x7f02017e;
        public static final int qiandao222x = 0x7f02017f;
        public static final int qiandao22x = 0x7f020180;
        public static final int qiandao2x = 0x7f020181;
        public static final int qiandaobei2x = 0x7f020182;
        public static final int qiandaotu2x = 0x7f020183;
        public static final int qianwang_zhicheng2x = 0x7f020184;
        public static final int qidongye = 0x7f020185;
        public static final int quanbu2x = 0x7f020186;
        public static final int quanbushangpin2x = 0x7f020187;
        public static final int quanquan = 0x7f020188;
        public static final int quduili2x = 0x7f020189;
        public static final int queren2x = 0x7f02018a;
        public static final int qunzu2x = 0x7f02018b;
        public static final int quping2x = 0x7f02018c;
        public static final int radio_btn_false = 0x7f02018d;
        public static final int radio_btn_true = 0x7f02018e;
        public static final int rb_faxian_checked = 0x7f02018f;
        public static final int rb_fenlei_checked = 0x7f020190;
        public static final int rb_gouwuche_checked = 0x7f020191;
        public static final int rb_shouye_checked = 0x7f020192;
        public static final int rb_wode_checked = 0x7f020193;
        public static final int rb_zhifu = 0x7f020194;
        public static final int red_quan2x = 0x7f020195;
        public static final int reduce2x = 0x7f020196;
        public static final int refresh_failed = 0x7f020197;
        public static final int refresh_succeed = 0x7f020198;
        public static final int refreshing = 0x7f020199;
        public static final int register_commit = 0x7f02019a;
        public static final int register_commit_1 = 0x7f02019b;
        public static final int register_dizhi = 0x7f02019c;
        public static final int register_honggou = 0x7f02019d;
        public static final int register_honggou_1 = 0x7f02019e;
        public static final int register_leixing = 0x7f02019f;
        public static final int resend_normal = 0x7f0201a0;
        public static final int resend_press = 0x7f0201a1;
        public static final int roate2x = 0x7f0201a2;
        public static final int roatehuo2x = 0x7f0201a3;
        public static final int sale2x = 0x7f0201a4;
        public static final int sanjiao_down2x = 0x7f0201a5;
        public static final int sanjiao_top2x = 0x7f0201a6;
        public static final int search_fenlei_fragment2x = 0x7f0201a7;
        public static final int searchicon2x = 0x7f0201a8;
        public static final int setting2x = 0x7f0201a9;
        public static final int shaixuan22x = 0x7f0201aa;
        public static final int shanchu2x = 0x7f0201ab;
        public static final int shangchuan = 0x7f0201ac;
        public static final int shangpin22x = 0x7f0201ad;
        public static final int shangpin2x = 0x7f0201ae;
        public static final int shangpin2x08 = 0x7f0201af;
        public static final int shangpin3x = 0x7f0201b0;
        public static final int shangping2x_1 = 0x7f0201b1;
        public static final int share2x = 0x7f0201b2;
        public static final int shdzgl2x = 0x7f0201b3;
        public static final int shengqign2x = 0x7f0201b4;
        public static final int shenqing_fenxiao2x = 0x7f0201b5;
        public static final int shenqing_tuihuo2x = 0x7f0201b6;
        public static final int shibai_tishi2x = 0x7f0201b7;
        public static final int shoucang22x = 0x7f0201b8;
        public static final int shoucang2x = 0x7f0201b9;
        public static final int shoucang_caipuxiangqing2x = 0x7f0201ba;
        public static final int shouchang_no_shangpin2x = 0x7f0201bb;
        public static final int shouhou2x = 0x7f0201bc;
        public static final int shouye = 0x7f0201bd;
        public static final int shouye_xuanzhong = 0x7f0201be;
        public static final int shouyesoushuo2x = 0x7f0201bf;
        public static final int shurukuang_liuyan2x = 0x7f0201c0;
        public static final int skin_aio_arrowdown_nor = 0x7f0201c1;
        public static final int skin_aio_arrowdown_press = 0x7f0201c2;
        public static final int skin_aio_arrowup_nor = 0x7f0201c3;
        public static final int skin_aio_arrowup_press = 0x7f0201c4;
        public static final int skin_aio_friend_bubble_nor = 0x7f0201c5;
        public static final int skin_aio_friend_bubble_pressed = 0x7f0201c6;
        public static final int skin_aio_input_bar_bg = 0x7f0201c7;
        public static final int skin_aio_input_bg = 0x7f0201c8;
        public static final int skin_aio_keyboard_nor = 0x7f0201c9;
        public static final int skin_aio_keyboard_pressed = 0x7f0201ca;
        public static final int skin_aio_more_nor = 0x7f0201cb;
        public static final int skin_aio_more_pressed = 0x7f0201cc;
        public static final int skin_aio_ptt_action_l_1 = 0x7f0201cd;
        public static final int skin_aio_ptt_action_l_2 = 0x7f0201ce;
        public static final int skin_aio_ptt_action_l_3 = 0x7f0201cf;
        public static final int skin_aio_ptt_action_r_1 = 0x7f0201d0;
        public static final int skin_aio_ptt_action_r_2 = 0x7f0201d1;
        public static final int skin_aio_ptt_action_r_3 = 0x7f0201d2;
        public static final int skin_aio_ptt_record_friend_nor = 0x7f0201d3;
        public static final int skin_aio_ptt_record_user_nor = 0x7f0201d4;
        public static final int skin_aio_user_bubble_nor = 0x7f0201d5;
        public static final int skin_aio_user_bubble_pressed = 0x7f0201d6;
        public static final int skin_aio_voice_nor = 0x7f0201d7;
        public static final int skin_aio_voice_pressed = 0x7f0201d8;
        public static final int skin_qz_icon_face_click = 0x7f0201d9;
        public static final int skin_qz_icon_face_nor = 0x7f0201da;
        public static final int small2x = 0x7f0201db;
        public static final int smalllaoluzhi2x = 0x7f0201dc;
        public static final int sousuo22x = 0x7f0201dd;
        public static final int sousuo2x = 0x7f0201de;
        public static final int sousuokuang2x = 0x7f0201df;
        public static final int systemmsg_unread = 0x7f0201e0;
        public static final int tab_contacts = 0x7f0201e1;
        public static final int tab_contacts_pressed = 0x7f0201e2;
        public static final int tab_recent = 0x7f0201e3;
        public static final int tab_recent_pressed = 0x7f0201e4;
        public static final int tab_setting = 0x7f0201e5;
        public static final int tab_setting_pressed = 0x7f0201e6;
        public static final int taocancheck = 0x7f0201e7;
        public static final int tb_munion_icon = 0x7f0201e8;
        public static final int tb_munion_item_selector = 0x7f0201e9;
        public static final int test2x = 0x7f0201ea;
        public static final int text_select_handle_middle = 0x7f0201eb;
        public static final int thumb = 0x7f0201ec;
        public static final int tianjia2x = 0x7f0201ed;
        public static final int tianwei = 0x7f0201ee;
        public static final int tiaoguo_qidong = 0x7f0201ef;
        public static final int tiaoliao12x = 0x7f0201f0;
        public static final int tiaoliao2x = 0x7f0201f1;
        public static final int tijiao2x = 0x7f0201f2;
        public static final int tijiao_tuikuan2x = 0x7f0201f3;
        public static final int tijiaodingdan_biankong = 0x7f0201f4;
        public static final int time2x = 0x7f0201f5;
        public static final int timeline_have_logistics2x = 0x7f0201f6;
        public static final int timeline_not_logistics2x = 0x7f0201f7;
        public static final int title_bar = 0x7f0201f8;
        public static final int tixian2x = 0x7f0201f9;
        public static final int tixian_zhixiao = 0x7f0201fa;
        public static final int tixing2x = 0x7f0201fb;
        public static final int top2x = 0x7f0201fc;
        public static final int toutiao2x = 0x7f0201fd;
        public static final int touxiang = 0x7f0201fe;
        public static final int trans = 0x7f0202cd;
        public static final int tuijian2x = 0x7f0201ff;
        public static final int tututu2x = 0x7f020200;
        public static final int umeng_common_gradient_green = 0x7f020201;
        public static final int umeng_common_gradient_orange = 0x7f020202;
        public static final int umeng_common_gradient_red = 0x7f020203;
        public static final int umeng_socialize_action_back = 0x7f020204;
        public static final int umeng_socialize_action_back_normal = 0x7f020205;
        public static final int umeng_socialize_action_back_selected = 0x7f020206;
        public static final int umeng_socialize_alipay = 0x7f020207;
        public static final int umeng_socialize_at_button = 0x7f020208;
        public static final int umeng_socialize_at_normal = 0x7f020209;
        public static final int umeng_socialize_at_selected = 0x7f02020a;
        public static final int umeng_socialize_bind_bg = 0x7f02020b;
        public static final int umeng_socialize_button_blue = 0x7f02020c;
        public static final int umeng_socialize_button_grey = 0x7f02020d;
        public static final int umeng_socialize_button_grey_blue = 0x7f02020e;
        public static final int umeng_socialize_button_login = 0x7f02020f;
        public static final int umeng_socialize_button_login_normal = 0x7f020210;
        public static final int umeng_socialize_button_login_pressed = 0x7f020211;
        public static final int umeng_socialize_button_red = 0x7f020212;
        public static final int umeng_socialize_button_red_blue = 0x7f020213;
        public static final int umeng_socialize_button_white = 0x7f020214;
        public static final int umeng_socialize_button_white_blue = 0x7f020215;
        public static final int umeng_socialize_default_avatar = 0x7f020216;
        public static final int umeng_socialize_douban_off = 0x7f020217;
        public static final int umeng_socialize_douban_on = 0x7f020218;
        public static final int umeng_socialize_evernote = 0x7f020219;
        public static final int umeng_socialize_evernote_gray = 0x7f02021a;
        public static final int umeng_socialize_facebook = 0x7f02021b;
        public static final int umeng_socialize_facebook_close = 0x7f02021c;
        public static final int umeng_socialize_facebook_off = 0x7f02021d;
        public static final int umeng_socialize_fetch_image = 0x7f02021e;
        public static final int umeng_socialize_flickr = 0x7f02021f;
        public static final int umeng_socialize_flickr_gray = 0x7f020220;
        public static final int umeng_socialize_follow_check = 0x7f020221;
        public static final int umeng_socialize_follow_off = 0x7f020222;
        public static final int umeng_socialize_follow_on = 0x7f020223;
        public static final int umeng_socialize_foursquare = 0x7f020224;
        public static final int umeng_socialize_foursquare_gray = 0x7f020225;
        public static final int umeng_socialize_gmail_off = 0x7f020226;
        public static final int umeng_socialize_gmail_on = 0x7f020227;
        public static final int umeng_socialize_google = 0x7f020228;
        public static final int umeng_socialize_instagram_off = 0x7f020229;
        public static final int umeng_socialize_instagram_on = 0x7f02022a;
        public static final int umeng_socialize_kakao = 0x7f02022b;
        public static final int umeng_socialize_kakao_gray = 0x7f02022c;
        public static final int umeng_socialize_laiwang = 0x7f02022d;
        public static final int umeng_socialize_laiwang_dynamic = 0x7f02022e;
        public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f02022f;
        public static final int umeng_socialize_laiwang_gray = 0x7f020230;
        public static final int umeng_socialize_light_bar_bg = 0x7f020231;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f020232;
        public static final int umeng_socialize_line = 0x7f020233;
        public static final int umeng_socialize_line_gray = 0x7f020234;
        public static final int umeng_socialize_linkedin = 0x7f020235;
        public static final int umeng_socialize_linkedin_gray = 0x7f020236;
        public static final int umeng_socialize_location_ic = 0x7f020237;
        public static final int umeng_socialize_location_off = 0x7f020238;
        public static final int umeng_socialize_location_on = 0x7f020239;
        public static final int umeng_socialize_nav_bar_bg = 0x7f02023a;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02023b;
        public static final int umeng_socialize_oauth_check = 0x7f02023c;
        public static final int umeng_socialize_oauth_check_off = 0x7f02023d;
        public static final int umeng_socialize_oauth_check_on = 0x7f02023e;
        public static final int umeng_socialize_pinterest = 0x7f02023f;
        public static final int umeng_socialize_pinterest_gray = 0x7f020240;
        public static final int umeng_socialize_pocket = 0x7f020241;
        public static final int umeng_socialize_pocket_gray = 0x7f020242;
        public static final int umeng_socialize_qq_off = 0x7f020243;
        public static final int umeng_socialize_qq_on = 0x7f020244;
        public static final int umeng_socialize_qzone_off = 0x7f020245;
        public static final int umeng_socialize_qzone_on = 0x7f020246;
        public static final int umeng_socialize_refersh = 0x7f020247;
        public static final int umeng_socialize_renren_off = 0x7f020248;
        public static final int umeng_socialize_renren_on = 0x7f020249;
        public static final int umeng_socialize_search_icon = 0x7f02024a;
        public static final int umeng_socialize_shape_solid_black = 0x7f02024b;
        public static final int umeng_socialize_shape_solid_grey = 0x7f02024c;
        public static final int umeng_socialize_share_music = 0x7f02024d;
        public static final int umeng_socialize_share_pic = 0x7f02024e;
        public static final int umeng_socialize_share_to_button = 0x7f02024f;
        public static final int umeng_socialize_share_transparent_corner = 0x7f020250;
        public static final int umeng_socialize_share_video = 0x7f020251;
        public static final int umeng_socialize_shareboard_item_background = 0x7f020252;
        public static final int umeng_socialize_sidebar_normal = 0x7f020253;
        public static final int umeng_socialize_sidebar_selected = 0x7f020254;
        public static final int umeng_socialize_sidebar_selector = 0x7f020255;
        public static final int umeng_socialize_sina_off = 0x7f020256;
        public static final int umeng_socialize_sina_on = 0x7f020257;
        public static final int umeng_socialize_sms_off = 0x7f020258;
        public static final int umeng_socialize_sms_on = 0x7f020259;
        public static final int umeng_socialize_title_back_bt = 0x7f02025a;
        public static final int umeng_socialize_title_back_bt_normal = 0x7f02025b;
        public static final int umeng_socialize_title_back_bt_selected = 0x7f02025c;
        public static final int umeng_socialize_title_right_bt = 0x7f02025d;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f02025e;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f02025f;
        public static final int umeng_socialize_title_tab_button_left = 0x7f020260;
        public static final int umeng_socialize_title_tab_button_right = 0x7f020261;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f020262;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f020263;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f020264;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f020265;
        public static final int umeng_socialize_tumblr = 0x7f020266;
        public static final int umeng_socialize_tumblr_gray = 0x7f020267;
        public static final int umeng_socialize_twitter = 0x7f020268;
        public static final int umeng_socialize_tx_off = 0x7f020269;
        public static final int umeng_socialize_tx_on = 0x7f02026a;
        public static final int umeng_socialize_wechat = 0x7f02026b;
        public static final int umeng_socialize_wechat_gray = 0x7f02026c;
        public static final int umeng_socialize_whatsapp = 0x7f02026d;
        public static final int umeng_socialize_whatsapp_gray = 0x7f02026e;
        public static final int umeng_socialize_window_shadow_pad = 0x7f02026f;
        public static final int umeng_socialize_wxcircle = 0x7f020270;
        public static final int umeng_socialize_wxcircle_gray = 0x7f020271;
        public static final int umeng_socialize_x_button = 0x7f020272;
        public static final int umeng_socialize_yixin = 0x7f020273;
        public static final int umeng_socialize_yixin_circle = 0x7f020274;
        public static final int umeng_socialize_yixin_circle_gray = 0x7f020275;
        public static final int umeng_socialize_yixin_gray = 0x7f020276;
        public static final int umeng_socialize_ynote = 0x7f020277;
        public static final int umeng_socialize_ynote_gray = 0x7f020278;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020279;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f02027a;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f02027b;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f02027c;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f02027d;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02027e;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f02027f;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f020280;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f020281;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f020282;
        public static final int umeng_update_button_check_selector = 0x7f020283;
        public static final int umeng_update_button_close_bg_selector = 0x7f020284;
        public static final int umeng_update_button_ok_bg_focused = 0x7f020285;
        public static final int umeng_update_button_ok_bg_normal = 0x7f020286;
        public static final int umeng_update_button_ok_bg_selector = 0x7f020287;
        public static final int umeng_update_button_ok_bg_tap = 0x7f020288;
        public static final int umeng_update_close_bg_normal = 0x7f020289;
        public static final int umeng_update_close_bg_tap = 0x7f02028a;
        public static final int umeng_update_dialog_bg = 0x7f02028b;
        public static final int umeng_update_title_bg = 0x7f02028c;
        public static final int umeng_update_wifi_disable = 0x7f02028d;
        public static final int unchec_shop2x = 0x7f02028e;
        public static final int unchecked_shop2x = 0x7f02028f;
        public static final int wdkf_lx2x = 0x7f020290;
        public static final int wdkfjt2x = 0x7f020291;
        public static final int weixin2x = 0x7f020292;
        public static final int wheel_bg = 0x7f020293;
        public static final int wheel_val = 0x7f020294;
        public static final int wifi2x = 0x7f020295;
        public static final int wode = 0x7f020296;
        public static final int wode_daohang2x = 0x7f020297;
        public static final int wode_daohangnav2x = 0x7f020298;
        public static final int wode_xuanzhong = 0x7f020299;
        public static final int wodekefu2x = 0x7f02029a;
        public static final int wuliu_edit = 0x7f02029b;
        public static final int xgmm2x = 0x7f02029c;
        public static final int xianjin_quan2x = 0x7f02029d;
        public static final int xiaolian2x = 0x7f02029e;
        public static final int xiaotu_dashi2x = 0x7f02029f;
        public static final int xiaoxi2x = 0x7f0202a0;
        public static final int xinanbang = 0x7f0202a1;
        public static final int xingming = 0x7f0202a2;
        public static final int xitongtongzhi2x = 0x7f0202a3;
        public static final int xuanzhong2x = 0x7f0202a4;
        public static final int yanchagn2x = 0x7f0202a5;
        public static final int yanjing = 0x7f0202a6;
        public static final int yanjing_1 = 0x7f0202a7;
        public static final int yanzhengma = 0x7f0202a8;
        public static final int yaoyue2x = 0x7f0202a9;
        public static final int ydh = 0x7f0202aa;
        public static final int yellow_quan2x = 0x7f0202ab;
        public static final int yiduiyi = 0x7f0202ac;
        public static final int yifahuo_dingxiang2x = 0x7f0202ad;
        public static final int yindao2x = 0x7f0202ae;
        public static final int yindao_12x = 0x7f0202af;
        public static final int yindao_tiaoguo = 0x7f0202b0;
        public static final int yinlian2x = 0x7f0202b1;
        public static final int yiqianshou_dingxiang2x = 0x7f0202b2;
        public static final int yishenhe_dingxiang2x = 0x7f0202b3;
        public static final int yongliao_xiangqing2x = 0x7f0202b4;
        public static final int youdianhuo = 0x7f0202b5;
        public static final int youhui_quan2x = 0x7f0202b6;
        public static final int yue2x = 0x7f0202b7;
        public static final int yyzx_bottom = 0x7f0202b8;
        public static final int z_012x = 0x7f0202b9;
        public static final int z_022x = 0x7f0202ba;
        public static final int z_032x = 0x7f0202bb;
        public static final int z_042x = 0x7f0202bc;
        public static final int z_submit2x = 0x7f0202bd;
        public static final int z_xuanzhong2x = 0x7f0202be;
        public static final int z_xuanzhong2x_04 = 0x7f0202bf;
        public static final int zheng2x = 0x7f0202c0;
        public static final int zhezao2x = 0x7f0202c1;
        public static final int zhiding_2x = 0x7f0202c2;
        public static final int zhifubao2x = 0x7f0202c3;
        public static final int zhixiao2x = 0x7f0202c4;
        public static final int zhuliao_xiangqing2x = 0x7f0202c5;
        public static final int zhushi_caigou2x = 0x7f0202c6;
        public static final int zl_shezhi = 0x7f0202c7;
        public static final int zuji22x = 0x7f0202c8;
        public static final int zuofa_xiangqing2x = 0x7f0202c9;
        public static final int zxdl2x = 0x7f0202ca;
        public static final int zxkf2x = 0x7f0202cb;
        public static final int zxlt_yanjing = 0x7f0202cc;
    }
    public static final class id {
        public static final int Huotoutiao_fanhui = 0x7f0a00f0;
        public static final int a = 0x7f0a0082;
        public static final int ab = 0x7f0a00d5;
        public static final int acti_erweima = 0x7f0a0131;
        public static final int action_settings = 0x7f0a03de;
        public static final int activity_addaddress_btn_commit = 0x7f0a0022;
        public static final int activity_addaddress_btn_del = 0x7f0a0024;
        public static final int activity_addaddress_btn_update = 0x7f0a0023;
        public static final int activity_addaddress_et_name = 0x7f0a0016;
        public static final int activity_addaddress_et_tel = 0x7f0a0017;
        public static final int activity_addaddress_et_xiangxiAddr = 0x7f0a001e;
        public static final int activity_addaddress_et_youbian = 0x7f0a001f;
        public static final int activity_addaddress_iv_moren = 0x7f0a0020;
        public static final int activity_addaddress_tv_area = 0x7f0a0018;
        public static final int activity_addaddress_tv_moren = 0x7f0a0021;
        public static final int activity_addaddress_tv_quyu = 0x7f0a0019;
        public static final int activity_balance_adapter_ddh = 0x7f0a01fc;
        public static final int activity_balance_adapter_fuhao = 0x7f0a01fd;
        public static final int activity_balance_adapter_price = 0x7f0a01fe;
        public static final int activity_balance_adapter_style = 0x7f0a01fb;
        public static final int activity_cp_list_et_search = 0x7f0a0265;
        public static final int activity_cp_list_lv = 0x7f0a0266;
        public static final int activity_erweima = 0x7f0a0132;
        public static final int activity_fapaio_account = 0x7f0a00c3;
        public static final int activity_fapaio_all = 0x7f0a00b8;
        public static final int activity_fapaio_all1 = 0x7f0a00bf;
        public static final int activity_fapaio_bank = 0x7f0a00c5;
        public static final int activity_fapaio_company = 0x7f0a00b7;
        public static final int activity_fapaio_companyAddress = 0x7f0a00c9;
        public static final int activity_fapaio_companyName = 0x7f0a00be;
        public static final int activity_fapaio_iv_back = 0x7f0a00b5;
        public static final int activity_fapaio_person = 0x7f0a00b6;
        public static final int activity_fapaio_shiBieHao = 0x7f0a00c7;
        public static final int activity_fapaio_tel = 0x7f0a00c1;
        public static final int activity_fapiao_iv_normal = 0x7f0a00ba;
        public static final int activity_fapiao_iv_zenzhi = 0x7f0a00bc;
        public static final int activity_fapiao_rb_fapiaoClass = 0x7f0a00b9;
        public static final int activity_fapiao_rb_normal = 0x7f0a00bb;
        public static final int activity_fapiao_rb_zenzhi = 0x7f0a00bd;
        public static final int activity_huobi_adapter_ddh = 0x7f0a00f4;
        public static final int activity_huobi_adapter_fuhao = 0x7f0a00f5;
        public static final int activity_huobi_adapter_img = 0x7f0a00f3;
        public static final int activity_huobi_adapter_price = 0x7f0a00f6;
        public static final int activity_huobi_adapter_title = 0x7f0a00f7;
        public static final int activity_paihangbang_fanhui = 0x7f0a0113;
        public static final int activity_paihangbang_img = 0x7f0a0119;
        public static final int activity_paihangbang_jiangbei = 0x7f0a0115;
        public static final int activity_paihangbang_listview = 0x7f0a011d;
        public static final int activity_paihangbang_phone = 0x7f0a011b;
        public static final int activity_paihangbang_touxiang = 0x7f0a011a;
        public static final int activity_paihangbang_txt = 0x7f0a011c;
        public static final int activity_paihangbang_xinan = 0x7f0a0117;
        public static final int activity_plugin_edt = 0x7f0a0123;
        public static final int activity_plugin_fanhui = 0x7f0a0122;
        public static final int activity_plugin_img = 0x7f0a00a0;
        public static final int activity_plugin_img1 = 0x7f0a0125;
        public static final int activity_plugin_img2 = 0x7f0a0127;
        public static final int activity_plugin_img3 = 0x7f0a0129;
        public static final int activity_plugin_img4 = 0x7f0a012b;
        public static final int activity_plugin_tijiao = 0x7f0a00a8;
        public static final int activity_plugin_txt = 0x7f0a00a1;
        public static final int activity_plugin_xiangji = 0x7f0a0124;
        public static final int activity_shenqing_shouhou_allprice = 0x7f0a016c;
        public static final int activity_shenqing_shouhou_commit = 0x7f0a0171;
        public static final int activity_shenqing_shouhou_ddnum = 0x7f0a016b;
        public static final int activity_shenqing_shouhou_fanhui = 0x7f0a016a;
        public static final int activity_shenqing_shouhou_tuikuanjin = 0x7f0a016e;
        public static final int activity_shenqing_shouhou_tuikuanstyle = 0x7f0a0170;
        public static final int activity_shenqing_shouhou_tuikuanyuanyin = 0x7f0a016f;
        public static final int activity_shop_list_et_search = 0x7f0a0174;
        public static final int activity_shop_list_fanhui = 0x7f0a0172;
        public static final int activity_shop_list_iv_search = 0x7f0a0173;
        public static final int activity_shop_list_listview = 0x7f0a017e;
        public static final int activity_shop_list_ll = 0x7f0a0175;
        public static final int activity_shop_list_plug = 0x7f0a017b;
        public static final int activity_shop_list_plug_img = 0x7f0a017c;
        public static final int activity_shop_list_price = 0x7f0a0177;
        public static final int activity_shop_list_price_img = 0x7f0a0178;
        public static final int activity_shop_list_sold = 0x7f0a0179;
        public static final int activity_shop_list_sold_img = 0x7f0a017a;
        public static final int activity_shop_list_zonghe = 0x7f0a0176;
        public static final int activity_shopdetail_baozheng = 0x7f0a01a3;
        public static final int activity_shopdetail_biaoti = 0x7f0a019c;
        public static final int activity_shopdetail_buy = 0x7f0a0194;
        public static final int activity_shopdetail_cuxiao = 0x7f0a019d;
        public static final int activity_shopdetail_fahuo = 0x7f0a01a5;
        public static final int activity_shopdetail_fanhui = 0x7f0a0196;
        public static final int activity_shopdetail_fenxiang = 0x7f0a0192;
        public static final int activity_shopdetail_fragment = 0x7f0a01ab;
        public static final int activity_shopdetail_frame = 0x7f0a01ae;
        public static final int activity_shopdetail_img = 0x7f0a019a;
        public static final int activity_shopdetail_jieshao = 0x7f0a01ac;
        public static final int activity_shopdetail_joincar = 0x7f0a0193;
        public static final int activity_shopdetail_kucun = 0x7f0a01a1;
        public static final int activity_shopdetail_love = 0x7f0a0191;
        public static final int activity_shopdetail_pingjia = 0x7f0a01ad;
        public static final int activity_shopdetail_price = 0x7f0a019f;
        public static final int activity_shopdetail_scrollview = 0x7f0a008c;
        public static final int activity_shopdetail_tuikuan = 0x7f0a01a7;
        public static final int activity_shopdetail_tuwendetail = 0x7f0a01aa;
        public static final int activity_shopjieshao = 0x7f0a0198;
        public static final int activity_shoplist_adapter_allsold=2131362180;
        public static final int activity_shoplist_adapter_img=2131362176;
        public static final int activity_shoplist_adapter_price=2131362179;
        public static final int activity_shoplist_adapter_rmb=2131362178;
        public static final int activity_shoplist_adapter_txt=2131362177;
        public static final int activity_shopxiangqing_crollview_kehu=2131362197;
        public static final int activity_shopxiangqing_crollview_top=2131361845;
        public static final int activity_shopxiangqing_listview=2131362231;
        public static final int activity_shopxiangqing_listview_adapter_huoju=2131362227;
        public static final int activity_shopxiangqing_listview_adapter_jieshi=2131362230;
        public static final int activity_shopxiangqing_listview_adapter_name=2131362224;
        public static final int activity_shopxiangqing_listview_adapter_neirong=2131362228;
        public static final int activity_shopxiangqing_listview_adapter_pingfen=2131362226;
        public static final int activity_shopxiangqing_listview_adapter_time=2131362225;
        public static final int activity_shopxiangqing_listview_adapter_touxiang=2131362223;
        public static final int activity_tixian_iv_back=2131362236;
        public static final int activity_tuikuan_img=2131362245;
        public static final int activity_tuikuan_iv_back=2131362244;
        public static final int activity_tuikuan_lv=2131362248;
        public static final int activity_tuikuan_txt=2131362246;
        public static final int activity_wddd_adapter_allprice=2131362356;
        public static final int activity_wddd_adapter_biaoti=2131362352;
        public static final int activity_wddd_adapter_cksh=2131362365;
        public static final int activity_wddd_adapter_ddnum=2131362355;
        public static final int activity_wddd_adapter_img=2131362269;
        public static final int activity_wddd_adapter_kehu=2131362357;
        public static final int activity_wddd_adapter_ljfk=2131362359;
        public static final int activity_wddd_adapter_lv=2131362354;
        public static final int activity_wddd_adapter_num=2131362272;
        public static final int activity_wddd_adapter_price=2131362271;
        public static final int activity_wddd_adapter_qpj=2131362363;
        public static final int activity_wddd_adapter_qrfh=2131362362;
        public static final int activity_wddd_adapter_qxdd=2131362358;
        public static final int activity_wddd_adapter_sqsh=2131362364;
        public static final int activity_wddd_adapter_title=2131362270;
        public static final int activity_wddd_adapter_txfh=2131362360;
        public static final int activity_wddd_adapter_ycsh=2131362361;
        public static final int activity_wode_huobi_listview=2131362323;
        public static final int activity_wode_zhixiao_dingdan=2131362348;
        public static final int activity_wode_zhixiao_fanhui=2131362336;
        public static final int activity_wode_zhixiao_fanlie=2131362349;
        public static final int activity_wode_zhixiao_jiangbei=2131362342;
        public static final int activity_wode_zhixiao_listview=2131362350;
        public static final int activity_wode_zhixiao_paihangbang=2131362343;
        public static final int activity_wode_zhixiao_phone=2131362347;
        public static final int activity_wode_zhixiao_price=2131362339;
        public static final int activity_wode_zhixiao_sousuo=2131362337;
        public static final int activity_wode_zhixiao_time=2131362346;
        public static final int activity_wode_zhixiao_tixian=2131362340;
        public static final int activity_wode_zhixiao_touxiang=2131362338;
        public static final int activity_wode_zhixiao_yaoyue=2131362345;
        public static final int activity_wuliuinfo_iv_back=2131362366;
        public static final int activity_wuliuinfo_lv=2131362371;
        public static final int ad_image=2131362674;
        public static final int add_anniu=2131361835;
        public static final int addaddress_iv_back=2131361812;
        public static final int addphoto_fanhui=2131361830;
        public static final int adress_jiedao=2131362133;
        public static final int adress_quyu=2131362130;
        public static final int all=2131362501;
        public static final int as=2131362330;
        public static final int asa=2131361842;
        public static final int assd=2131362065;
        public static final int automatic=2131361792;
        public static final int back=2131362615;
        public static final int bar_bottom=2131361872;
        public static final int behind=2131361810;
        public static final int bottom=2131361804;
        public static final int bottom_bar=2131362611;
        public static final int bottom_layout=2131362617;
        public static final int box_count=2131361801;
        public static final int button=2131361802;
        public static final int btn0=2131362050;
        public static final int btn_add=2131362187;
        public static final int btn_camera=2131361888;
        public static final int btn_cancel=2131362662;
        public static final int btn_chat_back=2131361867;
        public static final int btn_emoji=2131361874;
        public static final int btn_exchange=2131361972;
        public static final int btn_group_members=2131361871;
        public static final int btn_media_pls=2131361875;
        public static final int btn_msg_remove=2131361869;
        public static final int btn_pay=2131362510;
        public static final int btn_photo_send=2131362612;
        public static final int btn_pick_photo=2131362661;
        public static final int btn_send_msg=2131361878;
        public static final int btn_send_photo=2131361887;
        public static final int btn_send_voice=2131361885;
        public static final int btn_sure=2131361994;
        public static final int btn_take_photo=2131362660;
        public static final int btn_user_info=2131361870;
        public static final int btn_voice=2131361879;
        public static final int c=2131361900;
        public static final int caigou_fanhui=2131361836;
        public static final int caigou_img=2131361838;
        public static final int caigou_qujilu=2131361840;
        public static final int caigou_sousuo=2131361831;
        public static final int caigou_txt=2131361839;
        public static final int caigouzhushou_full=2131361841;
        public static final int caigouzhushou_listview=2131361844;
        public static final int caigouzhushou_null=2131361837;
        public static final int caigouzhushou_qujilu=2131361843;
        public static final int cancel=2131362616;
        public static final int cantiao_banner=2131361847;
        public static final int cantiao_fanhui=2131361846;
        public static final int cantiao_frame=2131361849;
        public static final int cantiao_jiaoliu_fragment=2131361850;
        public static final int cantiao_zxlt=2131361848;
        public static final int cb=2131361941;
        public static final int cb_all=2131362507;
        public static final int center=2131361807;
        public static final int cgzs_adapter_name=2131361861;
        public static final int cgzs_buy_num=2131361864;
        public static final int cgzs_jindu=2131361862;
        public static final int cgzs_shengyu_num=2131361863;
        public static final int chacha=2131362558;
        public static final int chakan_dd=2131362079;
        public static final int chat_name=2131361868;
        public static final int check=2131362608;
        public static final int chongzhi_fanhui=2131361891;
        public static final int chongzhi_price=2131361892;
        public static final int choose_back=2131362632;
        public static final int choosedbt=2131362638;
        public static final int chronometer=2131361884;
        public static final int com_facebook_body_frame=2131362437;
        public static final int com_facebook_button_xout=2131362439;
        public static final int com_facebook_fragment_container=2131362435;
        public static final int com_facebook_login_activity_progress_bar=2131362436;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer=2131362441;
        public static final int com_facebook_tooltip_bubble_view_text_body=2131362440;
        public static final int com_facebook_tooltip_bubble_view_top_pointer=2131362438;
        public static final int commit_dingdan=2131361918;
        public static final int commit_dingdan_add=2131361923;
        public static final int commit_dingdan_commit=2131361908;
        public static final int commit_dingdan_dianhua=2131361920;
        public static final int commit_dingdan_dizhi=2131361924;
        public static final int commit_dingdan_faPiaoInfo=2131361928;
        public static final int commit_dingdan_fapiao=2131361930;
        public static final int commit_dingdan_fapiao_tv_leixin=2131361929;
        public static final int commit_dingdan_iphone=2131361921;
        public static final int commit_dingdan_item_add=2131361916;
        public static final int commit_dingdan_item_et_yongliang=2131362386;
        public static final int commit_dingdan_item_img=2131361909;
        public static final int commit_dingdan_item_jiage=2131361913;
        public static final int commit_dingdan_item_ll=2131362511;
        public static final int commit_dingdan_item_maohao=2131361912;
        public static final int commit_dingdan_item_num=2131361915;
        public static final int commit_dingdan_item_reduce=2131361914;
        public static final int commit_dingdan_item_rmb=2131361911;
        public static final int commit_dingdan_item_title=2131361910;
        public static final int commit_dingdan_listview=2131361925;
        public static final int commit_dingdan_liuyan=2131361931;
        public static final int commit_dingdan_name=2131361919;
        public static final int commit_dingdan_scrollviews=2131361917;
        public static final int content_frame=2131362182;
        public static final int crollview_kehu=2131362192;
        public static final int cxhd_fanhui=2131362149;
        public static final int cxhd_img1=2131361856;
        public static final int cxhd_listview=2131362150;
        public static final int cxhd_txt1=2131361857;
        public static final int dashizhizhao_fanhui=2131361942;
        public static final int datepicker=2131362442;
        public static final int dazhuanpan_fanhui=2131361951;
        public static final int dengji_chenghao=2131362305;
        public static final int dengji_fanhui=2131362303;
        public static final int dengji_jinbi=2131362449;
        public static final int dengji_listview=2131362306;
        public static final int dengji_name=2131362448;
        public static final int dengji_num=2131362450;
        public static final int dengji_touxiang=2131362304;
        public static final int dengji_weizhang=2131362447;
        public static final int dialog_layout=2131362659;
        public static final int diandao_1=2131362110;
        public static final int dingdan_plugin_fanhui=2131361955;
        public static final int dingdan_plugin_listview=2131361956;
        public static final int dingdan_ratingbar=2131361957;
        public static final int dingdan_ratingbar1=2131361958;
        public static final int dingdan_ratingbar2=2131361959;
        public static final int display_always=2131361793;
        public static final int drawer_layout=2131362181;
        public static final int dszz_chat=2131361949;
        public static final int dszz_listview=2131361944;
        public static final int dszz_lv_dibu=2131361950;
        public static final int dszz_name=2131361946;
        public static final int dszz_name_jieshao=2131361948;
        public static final int dszz_neirong=2131361947;
        public static final int enjoy_fanhui=2131361962;
        public static final int enjoy_gridview=2131361964;
        public static final int enjoy_youli=2131361963;
        public static final int enjoy_youli_all=2131362453;
        public static final int enjoy_youli_fenxiang=2131362456;
        public static final int enjoy_youli_gwc=2131362455;
        public static final int enjoy_youli_img=2131362451;
        public static final int enjoy_youli_num=2131362457;
        public static final int enjoy_youli_price=2131362454;
        public static final int enjoy_youli_txt=2131362452;
        public static final int er=2131362531;
        public static final int et_count=2131361969;
        public static final int et_msg_input=2131361876;
        public static final int fahuo=2131362212;
        public static final int faixan_banner=2131362458;
        public static final int fanhui_sy=2131362080;
        public static final int faster_commit=2131361999;
        public static final int faster_iphone=2131361996;
        public static final int faster_quxiao=2131361995;
        public static final int faster_yanzhengma=2131361997;
        public static final int faxian=2131362596;
        public static final int fenlei=2131362595;
        public static final int fenxiang=2131362190;
        public static final int file=2131362629;
        public static final int fileGridView=2131362627;
        public static final int file_back=2131362630;
        public static final int file_image=2131362631;
        public static final int filenum=2131362633;
        public static final int fragment=2131362610;
        public static final int fragment_fenlei=2131362284;
        public static final int fragment_fenlei_gidview=2131362487;
        public static final int fragment_fenlei_gridview_shipei_gouwu=2131362492;
        public static final int fragment_fenlei_gridview_shipei_img=2131362488;
        public static final int fragment_fenlei_gridview_shipei_jiage=2131362491;
        public static final int fragment_fenlei_gridview_shipei_txt=2131362489;
        public static final int fragment_fenlei_image=2131362486;
        public static final int fragment_fenlei_img_sousuo=2131362484;
        public static final int fragment_fenlei_ll=2131362490;
        public static final int fragment_firstpage_bar=2131362493;
        public static final int fragment_firstpage_iv_kefu=2131362500;
        public static final int fragment_gouwuche_del=2131362502;
        public static final int fragment_gouwuche_item_iv_check=2131362385;
        public static final int fragment_gouwuche_listview=2131362503;
        public static final int fragment_shoucang_btn_cancle=2131362335;
        public static final int fragment_shoucang_del=2131362334;
        public static final int fragment_shouye_banner_iv_fenlei=2131362494;
        public static final int fragment_shouye_banner_iv_message=2131362496;
        public static final int fragment_shouye_banner_iv_search=2131362498;
        public static final int fragment_shouye_banner_tv_fenlei=2131362495;
        public static final int fragment_shouye_banner_tv_message=2131362497;
        public static final int fragment_shouye_banner_viewPager=2131362515;
        public static final int fragment_shouye_gv_function=2131362516;
        public static final int fragment_shouye_gv_like=2131362106;
        public static final int fragment_shouye_gv_rxtl=2131362527;
        public static final int fragment_shouye_img_8=2131362663;
        public static final int fragment_shouye_iv_7_gouwuche=2131362666;
        public static final int fragment_shouye_iv_caipu=2131362460;
        public static final int fragment_shouye_iv_dashi=2131362469;
        public static final int fragment_shouye_iv_fenxiang=2131362479;
        public static final int fragment_shouye_iv_jiaoliu=2131362466;
        public static final int fragment_shouye_iv_jifen=2131362472;
        public static final int fragment_shouye_iv_kaquan=2131362477;
        public static final int fragment_shouye_iv_qiandao=2131362475;
        public static final int fragment_shouye_iv_shangpin=2131362463;
        public static final int fragment_shouye_iv_suggest=2131362672;
        public static final int fragment_shouye_iv_suggest2=2131362667;
        public static final int fragment_shouye_iv_suggest2_gouwuche=2131362671;
        public static final int fragment_shouye_iv_zhixiao=2131362482;
        public static final int fragment_shouye_lv_caipu=2131362525;
        public static final int fragment_shouye_lv_guanggao=2131362526;
        public static final int fragment_shouye_lv_huodong=2131362519;
        public static final int fragment_shouye_scrollView=2131362513;
        public static final int fragment_shouye_toutiao=2131362518;
        public static final int fragment_shouye_toutiao_content=2131362530;
        public static final int fragment_shouye_tv_caipu=2131362461;
        public static final int fragment_shouye_tv_dashi=2131362470;
        public static final int fragment_shouye_tv_fenxiang=2131362480;
        public static final int fragment_shouye_tv_jiaoliu=2131362467;
        public static final int fragment_shouye_tv_jifen=2131362473;
        public static final int fragment_shouye_tv_shangpin=2131362464;
        public static final int fragment_shouye_tv_suggest2_ll=2131362669;
        public static final int fragment_shouye_tv_suggest2_price=2131362670;
        public static final int fragment_shouye_tv_suggest2_title=2131362668;
        public static final int fragment_shouye_tv_zhixiao=2131362483;
        public static final int fragment_shouye_txt_7=2131362664;
        public static final int fragment_shouye_txt_7_price=2131362665;
        public static final int fragment_spfl_listview=2131362485;
        public static final int fragment_wode_daifahuo=2131362543;
        public static final int fragment_wode_daifukuan=2131362542;
        public static final int fragment_wode_daipingjia=2131362545;
        public static final int fragment_wode_daishouhuo=2131362544;
        public static final int fragment_wode_huobi=2131362548;
        public static final int fragment_wode_jifen=2131362549;
        public static final int fragment_wode_kaquan=2131362550;
        public static final int fragment_wode_ll_qunzu=2131362551;
        public static final int fragment_wode_qiaodao=2131362539;
        public static final int fragment_wode_shouhou=2131362546;
        public static final int fragment_wode_xiaoxi=2131362533;
        public static final int fragment_wode_yue=2131362547;
        public static final int fragment_wode_zuji=2131362540;
        public static final int frgment_firstpage_iv_top=2131362499;
        public static final int front=2131361811;
        public static final int gallery01=2131362625;
        public static final int gallery_back=2131362622;
        public static final int gallery_del=2131362623;
        public static final int geren_shezhi=2131362000;
        public static final int geren_shezhi_dengji=2131362008;
        public static final int geren_shezhi_fanhui=2131362001;
        public static final int geren_shezhi_iphone=2131362006;
        public static final int geren_shezhi_lyfk=2131362011;
        public static final int geren_shezhi_name=2131362004;
        public static final int geren_shezhi_shgl=2131362009;
        public static final int geren_shezhi_touxiang=2131362003;
        public static final int geren_shezhi_weima=2131362007;
        public static final int geren_shezhi_xgmm=2131362012;
        public static final int geren_shezhi_xgzl=2131362013;
        public static final int geren_shezhi_xianshi=2131362002;
        public static final int geren_shezhi_zxdl=2131362014;
        public static final int geren_shezhi_zxkf=2131362010;
        public static final int gouwuche=2131362597;
        public static final int gsbianhao=2131362368;
        public static final int guagua=2131362015;
        public static final int guagua_fra=2131362018;
        public static final int guagua_huodong=2131362022;
        public static final int guagua_id=2131362021;
        public static final int guagua_listview=2131362023;
        public static final int guagua_quguajiang=2131362020;
        public static final int guagua_wenzi=2131362019;
        public static final int guaguaka_quling=2131362561;
        public static final int guaguaka_tankuang=2131362557;
        public static final int guaguaka_txt=2131362556;
        public static final int guaguaka_wan=2131362560;
        public static final int guaguaka_zjwz=2131362559;
        public static final int guide=2131362051;
        public static final int gundong_touxiang=2131362443;
        public static final int h5pay=2131362609;
        public static final int head_view=2131362654;
        public static final int headerTitle=2131362626;
        public static final int headview=2131362614;
        public static final int htt_info_detail=2131362565;
        public static final int htt_info_img=2131362563;
        public static final int htt_info_txt=2131362564;
        public static final int huafei10=2131362028;
        public static final int huafei100=2131362031;
        public static final int huafei30=2131362029;
        public static final int huafei50=2131362030;
        public static final int huafei_edt=2131362026;
        public static final int huafei_fanhui=2131362024;
        public static final int huafei_price=2131362027;
        public static final int huafei_sousuo=2131362025;
        public static final int huodong_iv_img=2131362529;
        public static final int huotoutiao_listview=2131362562;
        public static final int huottoutiao_sy=2131362517;
        public static final int id_city=2131361820;
        public static final int id_district=2131361821;
        public static final int id_jiedao=2131362135;
        public static final int id_province=2131361819;
        public static final int id_wuliu=2131362265;
        public static final int image_view=2131362635;
        public static final int inline=2131361805;
        public static final int inputBar=2131361873;
        public static final int inputDate=2131362127;
        public static final int item_grida_image=2131362572;
        public static final int item_iv_face=2131362566;
        public static final int item_popupwindows_Photo=2131362570;
        public static final int item_popupwindows_camera=2131362569;
        public static final int item_popupwindows_cancel=2131362571;
        public static final int iv_1=2131362185;
        public static final int iv_avatar=2131362422;
        public static final int iv_back=2131361935;
        public static final int iv_banner=2131361965;
        public static final int iv_bg=2131362287;
        public static final int iv_caipu1=2131362522;
        public static final int iv_caipu2=2131362524;
        public static final int iv_chat_item_content=2131362425;
        public static final int iv_del=2131362288;
        public static final int iv_delete=2131362353;
        public static final int iv_dszz_touxiang=2131361945;
        public static final int iv_fanhui=2131362382;
        public static final int iv_fatie=2131362413;
        public static final int iv_fenxiang=2131361936;
        public static final int iv_go=2131361954;
        public static final int iv_gugg=2131362505;
        public static final int iv_guoqi=2131362769;
        public static final int iv_img=2131361939;
        public static final int iv_msg_status=2131362430;
        public static final int iv_null=2131362113;
        public static final int iv_one=2131362388;
        public static final int wode_first=0x7f0a02e6;
        public static final int wode_shezhi=0x7f0a02e4;
        public static final int wode_touxiang=0x7f0a02e7;
        public static final int wode_weizhang=0x7f0a02e9;
        public static final int wode_shoucang=0x7f0a02ea;
        public static final int wode_yongliangtixi=0x7f0a02fa;
        public static final int wode_yonghufankui=0x7f0a02fb;
        public static final int wode_zhixiao=0x7f0a02f8;
        public static final int wode_dingdan_fanhui=0x7f0a0203;
        public static final int wode_dingdan_sousuo=0x7f0a0204;
        public static final int wode_dingdan_shaixuan=0x7f0a0205;
        public static final int wode_dingdan_listview=0x7f0a0206;
        public static final int wode_shoucang_fanhui=0x7f0a0207;
        public static final int wode_shoucang_gidview=0x7f0a0208;
        public static final int wode_huobi_fanhui=0x7f0a0209;
        public static final int wode_huobi_sousuo=0x7f0a020a;
        public static final int wode_huobi_first=0x7f0a020b;
        public static final int wode_huobi_guize=0x7f0a020c;
        public static final int wode_huobi_touxiang=0x7f0a020d;
        public static final int wode_huobi_geshu=0x7f0a020e;
        public static final int wode_huobi_huanjifen=0x7f0a020f;
        public static final int wode_huobi_ll_ling=0x7f0a0210;
        public static final int wode_huobi_ling=0x7f0a0211;
        public static final int wode_huobi_hua=0x7f0a0212;
        public static final int wode_jifen_fanhui=0x7f0a0214;
        public static final int wode_jifen_sousuo=0x7f0a0215;
        public static final int wode_jifen_first=0x7f0a0216;
        public static final int wode_jifen_guize=0x7f0a0217;
        public static final int wode_jifen_touxiang=0x7f0a0218;
        public static final int wode_jifen_score=0x7f0a0219;
        public static final int wode_jifen_duili=0x7f0a021b;
        public static final int wuliugongsi=0x7f0a01d6;
        public static final int wuliu_all=0x7f0a01d7;
        public static final int yundanhao=0x7f0a01c7;
        public static final int youhui_jiage=0x7f0a01d3;
        public static final int woyaoyue_fanhui=0x7f0a01f1;
        public static final int woyaoyue_img=0x7f0a01f2;
        public static final int woyaoyue_erweima=0x7f0a01f3;
        public static final int woyaoyue_lianjie=0x7f0a01f4;
        public static final int wyyy_xn=0x7f0a0228;
        public static final int zhanshidian_date=0x7f0a03d7;
        public static final int zhanshidian_fuhao=0x7f0a03d8;
        public static final int zhanshidian_price=0x7f0a03d9;
        public static final int zhinengcaipu_fragment=0x7f0a0261;
        public static final int zhinengcaipu_listView=0x7f0a025f;
        public static final int zncp=0x7f0a025e;
        public static final int zncp_fragment_img=0x7f0a0262;
        public static final int zncp_fragment_txt=0x7f0a0263;
        public static final int zncp_fragment_txt_1=0x7f0a0267;
        public static final int zncp_list_img=0x7f0a0260;
        public static final int zncp_ll_search=0x7f0a025d;
        public static final int zsd_fanhui=0x7f0a0257;
        public static final int zsd_huafei=0x7f0a025b;
        public static final int zsd_price=0x7f0a025a;
        public static final int zsd_sousuo=0x7f0a0258;
        public static final int zsd_touxiang=0x7f0a0259;
        public static final int zsd_xj=0x7f0a025c;
        public static final int zxlt_detail_fanhui=0x7f0a0268;
        public static final int zxlt_detail_listview=0x7f0a026c;
        public static final int zxlt_uesrname=0x7f0a0270;
        public static final int zxlt_img=0x7f0a026e;
        public static final int zxlt_neirong=0x7f0a026f;
        public static final int zxlt_yanjing=0x7f0a0272;
        public static final int zxlt_dianzan=0x7f0a0273;
        public static final int zxlt_time=0x7f0a0271;
        public static final int wodequnzu_img_1=0x7f0a03d5;
        public static final int wodequnzu_quzunname=0x7f0a03d6;
        public static final int zxly_sy_img=0x7f0a03da;
        public static final int zxly_sy_title=0x7f0a03db;
        public static final int zxly_sy_neirong=0x7f0a03dc;
        public static final int zxlt_sy_listview=0x7f0a03dd;
        public static final int wode_kaquan_backg=0x7f0a03cb;
        public static final int wode_kaquan_biaoti=0x7f0a03d0;
        public static final int wode_kaquan_time=0x7f0a03ce;
        public static final int wode_kaquan_cuxiao=0x7f0a03cf;
        public static final int wode_kaquan_price=0x7f0a03cd;
        public static final int wode_kaquan_listview=0x7f0a03d2;
        public static final int xxtz_listview=0x7f0a010f;
        public static final int xiaoxi_fanhui=0x7f0a003b;
        public static final int yinlian_check=0x7f0a0066;
        public static final int zhifubao_check=0x7f0a0068;
        public static final int zhifubao=0x7f0a0067;
        public static final int yinlian=0x7f0a0065;
        public static final int yongliangtixing_listview=0x7f0a024c;
        public static final int zhifuprice=0x7f0a006e;
        public static final int xttz_fanhui=0x7f0a010e;
        public static final int wuliuinfo_item_tv_nowAddr=0x7f0a0245;
        public static final int wuliuinfo_item_iv=0x7f0a0244;
        public static final int wuliuinfo_item_tv_time=0x7f0a0246;
        public static final int wuliuinfo_ddh=0x7f0a023f;
        public static final int yongliang=0x7f0a024d;
        public static final int yongliangtixing_commit=0x7f0a024f;
        public static final int ydh=0x7f0a0241;
        public static final int ydh_xieyi=0x7f0a0149;
        public static final int xttz_adapter_title=0x7f0a0248;
        public static final int xttz_adapter_txt=0x7f0a0249;
        public static final int xttz_adapter_time=0x7f0a0247;
        public static final int yyzx_item_name=0x7f0a028c;
        public static final int yyzx_item_zxgt=0x7f0a028e;
        public static final int xttz_img1=0x7f0a0043;
        public static final int xttz_txt1=0x7f0a0044;
        public static final int yyzx_item_zhichen=0x7f0a028d;
        public static final int iv_qugg=0x7f0a03df;
        public static final int iv_recommend=0x7f0a03e0;
        public static final int iv_rmb=0x7f0a03e1;
        public static final int iv_shenqing=0x7f0a03e2;
        public static final int iv_updateAddr=0x7f0a03e3;
        public static final int kddh=0x7f0a03e4;
        public static final int linearLayout=0x7f0a03e5;
        public static final int liuyan_btn=0x7f0a03e6;
        public static final int liuyan_edt=0x7f0a03e7;
        public static final int liuyan_fanhui=0x7f0a03e8;
        public static final int ll_all=0x7f0a03e9;
        public static final int ll_caipu=0x7f0a03ea;
        public static final int ll_commit_dingdan_youhuiquan=0x7f0a03eb;
        public static final int ll_fenlei=0x7f0a03ec;
        public static final int ll_fun=0x7f0a03ed;
        public static final int ll_images=0x7f0a03ee;
        public static final int ll_jiaoliu=0x7f0a03ef;
        public static final int ll_lingbi=0x7f0a03f0;
        public static final int ll_null=0x7f0a03f1;
        public static final int ll_one=0x7f0a03f2;
        public static final int ll_shangcheng=0x7f0a03f3;
        public static final int ll_two=0x7f0a03f4;
        public static final int ll_youli=0x7f0a03f5;
        public static final int ll_zhixiao=0x7f0a03f6;
        public static final int ll_zhizhao=0x7f0a03f7;
        public static final int ll_zhongxin=0x7f0a03f8;
        public static final int login_acquire=0x7f0a03f9;
        public static final int login_commit=0x7f0a03fa;
        public static final int login_forget=0x7f0a03fb;
        public static final int login_iphone=0x7f0a03fc;
        public static final int login_password=0x7f0a03fd;
        public static final int login_text=0x7f0a03fe;
        public static final int login_yanjin=0x7f0a03ff;
        public static final int login_yanjinagain=0x7f0a0400;
        public static final int lv=0x7f0a0401;
        public static final int lv_qunzu=0x7f0a0402;
        public static final int lv_search=0x7f0a0403;
        public static final int main_fanhui=0x7f0a0404;
        public static final int main_login=0x7f0a0405;
        public static final int main_register=0x7f0a0406;
        public static final int manageaddress_item_tv_addr=0x7f0a0407;
        public static final int manageaddress_item_tv_name=0x7f0a0408;
        public static final int manageaddress_item_tv_tel=0x7f0a0409;
        public static final int message_cxhd=0x7f0a040a;
        public static final int message_wdkf=0x7f0a040b;
        public static final int message_xttz=0x7f0a040c;
        public static final int modify_quxiao=0x7f0a040d;
        public static final int pager=0x7f0a040e;
        public static final int pagerr=0x7f0a040f;
        public static final int phb_jb=0x7f0a0410;
        public static final int phb_xn=0x7f0a0411;
        public static final int popgwc=0x7f0a0412;
        public static final int popmessage=0x7f0a0413;
        public static final int popshouye=0x7f0a0414;
        public static final int popsousuo=0x7f0a0415;
        public static final int popzuji=0x7f0a0416;
        public static final int promotion_sale_link=0x7f0a0417;
        public static final int qiandao_fanhui=0x7f0a0418;
        public static final int qiandao_geshu=0x7f0a0419;
        public static final int qiandao_guize=0x7f0a041a;
        public static final int qiandao_guize_lingbi=0x7f0a041b;
        public static final int qiandao_listview=0x7f0a041c;
        public static final int qiandao_qiandao=0x7f0a041d;
        public static final int qiandao_touxiang=0x7f0a041e;
        public static final int qiandaolingbi_fanhui=0x7f0a041f;
        public static final int queren=0x7f0a0420;
        public static final int radiogroup=0x7f0a0421;
        public static final int refresh_view=0x7f0a0422;
        public static final int reg_commit=0x7f0a0423;
        public static final int reg_leixing=0x7f0a0424;
        public static final int reg_xieyi=0x7f0a0425;
        public static final int register_acquire=0x7f0a0426;
        public static final int register_birthday=0x7f0a0427;
        public static final int register_commit=0x7f0a0428;
        public static final int register_dizhi=0x7f0a0429;
        public static final int register_fanhui=0x7f0a042a;
        public static final int register_iphone=0x7f0a042b;
        public static final int register_jiedao=0x7f0a042c;
        public static final int register_name=0x7f0a042d;
        public static final int register_password=0x7f0a042e;
        public static final int register_quyu=0x7f0a042f;
        public static final int register_shop=0x7f0a0430;
        public static final int register_style=0x7f0a0431;
        public static final int register_tiaoguo=0x7f0a0432;
        public static final int register_xianshi=0x7f0a0433;
        public static final int register_xieyi=0x7f0a0434;
        public static final int register_yanzhengma=0x7f0a0435;
        public static final int register_zl=0x7f0a0436;
        public static final int rg=0x7f0a0437;
        public static final int rl_all=0x7f0a0438;
        public static final int rl_bottom=0x7f0a0439;
        public static final int rl_caipu1=0x7f0a043a;
        public static final int rl_caipu2=0x7f0a043b;
        public static final int rl_null=0x7f0a043c;
        public static final int roate_progress=0x7f0a043d;
        public static final int sale_daytime=0x7f0a043e;
        public static final int sale_neirong=0x7f0a043f;
        public static final int sale_title=0x7f0a0440;
        public static final int shop_list_fanhui=0x7f0a0441;
        public static final int shouye=0x7f0a0442;
        public static final int soft_listener_holder_view=0x7f0a0443;
        public static final int spinner_1=0x7f0a0444;
        public static final int spinner_2=0x7f0a0445;
        public static final int sqsh=0x7f0a0446;
        public static final int sureBtn=0x7f0a0447;
        public static final int sureBtn_jiedao=0x7f0a0448;
        public static final int sureBtn_wuliu=0x7f0a0449;
        public static final int sv=0x7f0a044a;
        public static final int tabss=0x7f0a044b;
        public static final int th_commit=0x7f0a044c;
        public static final int th_detail_fanhui=0x7f0a044d;
        public static final int th_fwfk=0x7f0a044e;
        public static final int th_ydh=0x7f0a044f;
        public static final int tixian_btn_commit=0x7f0a0450;
        public static final int tixian_fasong=0x7f0a0451;
        public static final int tixian_kahao=0x7f0a0452;
        public static final int tixian_price=0x7f0a0453;
        public static final int tixian_shenfen=0x7f0a0454;
        public static final int tixian_username=0x7f0a0455;
        public static final int tixian_yanzhengma=0x7f0a0456;
        public static final int tuihuo_commit=0x7f0a0457;
        public static final int tuihuo_fanhui=0x7f0a0458;
        public static final int tuihuo_item_add=0x7f0a0459;
        public static final int tuihuo_item_check=0x7f0a045a;
        public static final int tuihuo_item_img=0x7f0a045b;
        public static final int tuihuo_item_jiage=0x7f0a045c;
        public static final int tuihuo_item_num=0x7f0a045d;
        public static final int tuihuo_item_reduce=0x7f0a045e;
        public static final int tuihuo_item_title=0x7f0a045f;
        public static final int tuikuan_cancel=0x7f0a0460;
        public static final int tuikuan_gui=0x7f0a0461;
        public static final int tuikuan_huo=0x7f0a0462;
        public static final int tuikuan_huokuan=0x7f0a0463;
        public static final int tuikuan_kuan=0x7f0a0464;
        public static final int tuikuan_man=0x7f0a0465;
        public static final int tuikuan_no=0x7f0a0466;
        public static final int tuikuan_nobuy=0x7f0a0467;
        public static final int tuikuan_quxiao=0x7f0a0468;
        public static final int tuikuan_reson=0x7f0a0469;
        public static final int tuikuan_style=0x7f0a046a;
        public static final int tv_1=0x7f0a046b;
        public static final int tv_all=0x7f0a046c;
        public static final int tv_allmoney=0x7f0a046d;
        public static final int tv_area=0x7f0a046e;
        public static final int tv_attrName=0x7f0a046f;
        public static final int tv_bili=0x7f0a0470;
        public static final int tv_bottom_youhui=0x7f0a0471;
        public static final int tv_content=0x7f0a0472;
        public static final int tv_exchangeCount=0x7f0a0473;
        public static final int tv_goldCount=0x7f0a0474;
        public static final int tv_hot=0x7f0a0475;
        public static final int tv_jinghua=0x7f0a0476;
        public static final int tv_maxCount=0x7f0a0477;
        public static final int tv_money=0x7f0a0478;
        public static final int tv_msg=0x7f0a0479;
        public static final int tv_null=0x7f0a047a;
        public static final int tv_one=0x7f0a047b;
        public static final int tv_price=0x7f0a047c;
        public static final int tv_skucode=0x7f0a047d;
        public static final int tv_title=0x7f0a047e;
        public static final int tv_youhui=0x7f0a047f;
        public static final int tv_yunfei=0x7f0a0480;
        public static final int tv_zhixiao=0x7f0a0481;
        public static final int wdkf_fahuo=0x7f0a0482;
        public static final int wdkf_fanhui=0x7f0a0483;
        public static final int wdkf_fpzx=0x7f0a0484;
        public static final int wdkf_lx=0x7f0a0485;
        public static final int wdkf_tuihuo=0x7f0a0486;
        public static final int wdsc_adapter_img=0x7f0a0487;
        public static final int wdsc_adapter_jiage=0x7f0a0488;
        public static final int wdsc_adapter_ljgw=0x7f0a0489;
        public static final int wdsc_adapter_txt=0x7f0a048a;
        public static final int webView=0x7f0a048b;
        public static final int web_fail=0x7f0a048c;
        public static final int wode=0x7f0a048d;
        public static final int wode_alldingdan=0x7f0a048e;
        public static final int wode_balance_fanhui=0x7f0a048f;
        public static final int wode_balance_price=0x7f0a0490;
        public static final int wode_balance_tixian=0x7f0a0491;
        public static final int wode_balance_touxiang=0x7f0a0492;
        public static final int wode_banlance_chongzhi=0x7f0a0493;
        public static final int wode_denglu=0x7f0a0494;
        public static final int manageaddress_iv_back=0x7f0a0495;
        public static final int manageaddress_btn_add=0x7f0a0496;
        public static final int manageaddress_lv=0x7f0a0497;
        public static final int qiandao_listview_time=0x7f0a0498;
        public static final int qiandao_listview_jinbi=0x7f0a0499;
        public static final int qiandao_lingbi_txt=0x7f0a049a;
        public static final int activity_paihangbang_money=0x7f0a049b;
        public static final int sale_image=0x7f0a049c;
        public static final int lv_msg_items=0x7f0a049d;
        public static final int tv_chat_text=0x7f0a049e;
        public static final int modify_iphone=0x7f0a049f;
        public static final int modify_yanzhengma=0x7f0a04a0;
        public static final int modify_acquire=0x7f0a04a1;
        public static final int modify_password=0x7f0a04a2;
        public static final int modify_commit=0x7f0a04a3;
        public static final int wode_footprint_gridview=0x7f0a04a4;
        public static final int wode_footprint_fanhui=0x7f0a04a5;
        public static final int pay_fanhui=0x7f0a04a6;
        public static final int pay_ordercode=0x7f0a04a7;
        public static final int pay_money=0x7f0a04a8;
        public static final int pay_yue=0x7f0a04a9;
        public static final int pay_yinlian=0x7f0a04aa;
        public static final int pay_weixin=0x7f0a04ab;
        public static final int order_detail_fanhui=0x7f0a04ac;
        public static final int order_detail_code=0x7f0a04ad;
        public static final int order_detail_state=0x7f0a04ae;
        public static final int order_detail_name=0x7f0a04af;
        public static final int order_detail_phone=0x7f0a04b0;
        public static final int order_detail_address=0x7f0a04b1;
        public static final int order_detail_lv=0x7f0a04b2;
        public static final int order_detail_invoice=0x7f0a04b3;
        public static final int order_detail_shipfee=0x7f0a04b4;
        public static final int order_detail_money=0x7f0a04b5;
        public static final int order_detail_remark=0x7f0a04b6;
    }
    public static final class layout {
        public static final int activity_add_address=0x7f030000;
        public static final int activity_add_photo=0x7f030001;
        public static final int activity_caigou_xiao_zhu=0x7f030002;
        public static final int activity_caipuxiangqing=0x7f030003;
        public static final int activity_cantiao_jiaoliu=0x7f030004;
        public static final int activity_cantiaojiaoliu_fragment_listview=0x7f030005;
        public static final int activity_center_message=0x7f030006;
        public static final int activity_cgxzs_adapter=0x7f030007;
        public static final int activity_chat=0x7f030008;
        public static final int activity_chong_zhi=0x7f030009;
        public static final int activity_commit_dingdan=0x7f03000a;
        public static final int activity_commit_dingdan_item=0x7f03000b;
        public static final int activity_commit_dingdan_scollview=0x7f03000c;
        public static final int activity_cp_detail=0x7f03000d;
        public static final int activity_cp_detail_item=0x7f03000e;
        public static final int activity_cp_detail_item1=0x7f03000f;
        public static final int activity_da_shi_zhizhao=0x7f030010;
        public static final int activity_da_zhuan_pan=0x7f030011;
        public static final int activity_dingdan_item=0x7f030012;
        public static final int activity_dingdan_plugin=0x7f030013;
        public static final int activity_display_org_pic=0x7f030014;
        public static final int activity_enjoy_youli=0x7f030015;
        public static final int activity_exchanged_ji_fen=0x7f030016;
        public static final int activity_fapiao_info=0x7f030017;
        public static final int activity_faster=0x7f030018;
        public static final int activity_geren_shezhi=0x7f030019;
        public static final int activity_guagua_ka=0x7f03001a;
        public static final int activity_hua_fei=0x7f03001b;
        public static final int activity_huo_tou_tiao=0x7f03001c;
        public static final int activity_huobi_listview_adapter_item=0x7f03001d;
        public static final int activity_huobi_listview_adapter_title=0x7f03001e;
        public static final int activity_jfsc=0x7f03001f;
        public static final int activity_liuyan=0x7f030020;
        public static final int activity_login=0x7f030021;
        public static final int activity_main=0x7f030022;
        public static final int activity_main_login=0x7f030023;
        public static final int activity_modifypassword=0x7f030024;
        public static final int activity_notification_system=0x7f030025;
        public static final int activity_order_detail=0x7f030026;
        public static final int activity_paihangbang=0x7f030027;
        public static final int activity_paihangbang_adapter=0x7f030028;
        public static final int activity_paihangbang_listview=0x7f030029;
        public static final int activity_pay_scuess=0x7f03002a;
        public static final int activity_plugin=0x7f03002b;
        public static final int activity_pop_erweima=0x7f03002c;
        public static final int activity_qian_dao=0x7f03002d;
        public static final int activity_qiandao_guize=0x7f03002e;
        public static final int activity_qiandao_listview=0x7f03002f;
        public static final int activity_qun_zu=0x7f030030;
        public static final int activity_register=0x7f030031;
        public static final int activity_register_1=0x7f030032;
        public static final int activity_roate_progress=0x7f030033;
        public static final int activity_sale_promotion_adapter=0x7f030034;
        public static final int activity_sales_promotion=0x7f030035;
        public static final int activity_searchhistory_item=0x7f030036;
        public static final int activity_set_pwd=0x7f030037;
        public static final int activity_shenqing_shou_hou=0x7f030038;
        public static final int activity_shop_list=0x7f030039;
        public static final int activity_shop_list_listview_adapter=0x7f03003a;
        public static final int activity_shopdetail=0x7f03003b;
        public static final int activity_shopdetail_fragment=0x7f03003c;
        public static final int activity_shopdetail_fragment_item=0x7f03003d;
        public static final int activity_shopxiangqing=0x7f03003e;
        public static final int activity_shopxiangqing_crollview=0x7f03003f;
        public static final int activity_shopxiangqing_listview_adapter=0x7f030040;
        public static final int activity_shopxiangqing_plugin_listview=0x7f030041;
        public static final int activity_sq_tuihuo=0x7f030042;
        public static final int activity_start=0x7f030043;
        public static final int activity_ti_xian=0x7f030044;
        public static final int activity_tui_kuan_process=0x7f030045;
        public static final int activity_tuihuo_adapter=0x7f030046;
        public static final int activity_tuihuo_detail=0x7f030047;
        public static final int activity_wddd_lv_adapter_item=0x7f030048;
        public static final int activity_wdkf=0x7f030049;
        public static final int activity_wdsc_gridview_adapter=0x7f03004a;
        public static final int activity_webview=0x7f03004b;
        public static final int activity_wo_yao_yue=0x7f03004c;
        public static final int activity_wode_balance=0x7f03004d;
        public static final int activity_wode_balance_adapter_item=0x7f03004e;
        public static final int activity_wode_dengji=0x7f03004f;
        public static final int activity_wode_dingdan=0x7f030050;
        public static final int activity_wode_dingdan_listview=0x7f030051;
        public static final int activity_wode_footprint=0x7f030052;
        public static final int activity_wode_huo_bi=0x7f030053;
        public static final int activity_wode_huobi_listview=0x7f030054;
        public static final int activity_wode_jifen=0x7f030055;
        public static final int activity_wode_kaquan=0x7f030056;
        public static final int activity_wode_shoucang=0x7f030057;
        public static final int activity_wode_zhixiao=0x7f030058;
        public static final int activity_wode_zhixiao_adapter=0x7f030059;
        public static final int activity_wode_zhixiao_listview=0x7f03005a;
        public static final int activity_wodedingdan_listview_adapter=0x7f03005b;
        public static final int activity_wu_liu_info=0x7f03005c;
        public static final int activity_wuliuinfo_item=0x7f03005d;
        public static final int activity_xitongzz_adapter=0x7f03005e;
        public static final int activity_yindaoye=0x7f03005f;
        public static final int activity_yongliangjilu_listview=0x7f030060;
        public static final int activity_yongliaotixing=0x7f030061;
        public static final int activity_yongliaotixing_item=0x7f030062;
        public static final int activity_zhan_shi_dian=0x7f030063;
        public static final int activity_zhinengcaipu=0x7f030064;
        public static final int activity_zhinengcaipu_1=0x7f030065;
        public static final int activity_zhinengcaipu_fragment=0x7f030066;
        public static final int activity_zhinengcaipu_fragment_1=0x7f030067;
        public static final int activity_zncp_search=0x7f030068;
        public static final int activity_zncpsearch_item=0x7f030069;
        public static final int activity_zxlt_detail=0x7f03006a;
        public static final int activity_zxlt_fragment_adapter=0x7f03006b;
        public static final int chat_item_group_tips=0x7f03006c;
        public static final int chat_item_pic_left=0x7f03006d;
        public static final int chat_item_pic_right=0x7f03006e;
        public static final int chat_item_ptt_left=0x7f03006f;
        public static final int chat_item_ptt_right=0x7f030070;
        public static final int chat_item_text_left=0x7f030071;
        public static final int chat_item_text_right=0x7f030072;
        public static final int chat_item_video_left=0x7f030073;
        public static final int chat_item_video_right=0x7f030074;
        public static final int child=0x7f030075;
        public static final int com_facebook_activity_layout=0x7f030076;
        public static final int com_facebook_login_fragment=0x7f030077;
        public static final int com_facebook_tooltip_bubble=0x7f030078;
        public static final int common_datetime=0x7f030079;
        public static final int dashi_zhizhao_adapter=0x7f03007a;
        public static final int dengji_adapter=0x7f03007b;
        public static final int enjoy_youli_adapter=0x7f03007c;
        public static final int faxian_fragment=0x7f03007d;
        public static final int fenxiang=0x7f03007e;
        public static final int fragment_fenlei=0x7f03007f;
        public static final int fragment_fenlei_gridview=0x7f030080;
        public static final int fragment_fenlei_gridview_shipei=0x7f030081;
        public static final int fragment_firstpage=0x7f030082;
        public static final int fragment_gouwuche=0x7f030083;
        public static final int fragment_gouwuche_item=0x7f030084;
        public static final int fragment_shopjieshao=0x7f030085;
        public static final int fragment_shouye=0x7f030086;
        public static final int fragment_shouye_function_item=0x7f030087;
        public static final int fragment_shouye_guanggao_item=0x7f030088;
        public static final int fragment_shouye_huodong_item=0x7f030089;
        public static final int fragment_shouye_toutiao_item=0x7f03008a;
        public static final int fragment_wode=0x7f03008b;
        public static final int fragment_wode_1=0x7f03008c;
        public static final int guaguaka_adapter=0x7f03008d;
        public static final int guaguaka_tankuang=0x7f03008e;
        public static final int huotoutiao_listview=0x7f03008f;
        public static final int huotoutiaos_adapter=0x7f030090;
        public static final int item_face=0x7f030091;
        public static final int item_popupwindows=0x7f030092;
        public static final int item_published_grida=0x7f030093;
        public static final int load_more=0x7f030094;
        public static final int manageaddress=0x7f030095;
        public static final int manageaddress_item=0x7f030096;
        public static final int messenger_button_send_blue_large=0x7f030097;
        public static final int messenger_button_send_blue_round=0x7f030098;
        public static final int messenger_button_send_blue_small=0x7f030099;
        public static final int messenger_button_send_white_large=0x7f03009a;
        public static final int messenger_button_send_white_round=0x7f03009b;
        public static final int messenger_button_send_white_small=0x7f03009c;
        public static final int order_detail_foot=0x7f03009d;
        public static final int page_one=0x7f03009e;
        public static final int page_two=0x7f03009f;
        public static final int pagefooter=0x7f0300a0;
        public static final int pager_three=0x7f0300a1;
        public static final int pay=0x7f0300a2;
        public static final int pay_external=0x7f0300a3;
        public static final int pay_main=0x7f0300a4;
        public static final int pay_result=0x7f0300a5;
        public static final int photo_preview=0x7f0300a6;
        public static final int plugin_camera_album=0x7f0300a7;
        public static final int plugin_camera_gallery=0x7f0300a8;
        public static final int plugin_camera_image_file=0x7f0300a9;
        public static final int plugin_camera_no_image_file=0x7f0300aa;
        public static final int plugin_camera_select_folder=0x7f0300ab;
        public static final int plugin_camera_select_imageview=0x7f0300ac;
        public static final int plugin_camera_show_all_photo=0x7f0300ad;
        public static final int popwindow=0x7f0300ae;
        public static final int qiandao_lingbi_adapter=0x7f0300af;
        public static final int refresh_head=0x7f0300b0;
        public static final int select_pic_layout=0x7f0300b1;
        public static final int shouye_caipu_adapter_item=0x7f0300b2;
        public static final int shouye_like_item=0x7f0300b3;
        public static final int shouye_tiaoliao_item=0x7f0300b4;
        public static final int shouye_tiaoliao_item_first=0x7f0300b5;
        public static final int softupdate_progress=0x7f0300b6;
        public static final int tb_munion_aditem=0x7f0300b7;
        public static final int tuikuan_reson=0x7f0300b8;
        public static final int tuikuan_style=0x7f0300b9;
        public static final int umeng_bak_at_list=0x7f0300ba;
        public static final int umeng_bak_at_list_item=0x7f0300bb;
        public static final int umeng_bak_platform_item_simple=0x7f0300bc;
        public static final int umeng_bak_platform_selector_dialog=0x7f0300bd;
        public static final int umeng_common_download_notification=0x7f0300be;
        public static final int umeng_socialize_base_alert_dialog=0x7f0300bf;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f0300c0;
        public static final int umeng_socialize_bind_select_dialog=0x7f0300c1;
        public static final int umeng_socialize_facebook_login_activity_layout=0x7f0300c2;
        public static final int umeng_socialize_failed_load_page=0x7f0300c3;
        public static final int umeng_socialize_full_alert_dialog=0x7f0300c4;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f0300c5;
        public static final int umeng_socialize_full_curtain=0x7f0300c6;
        public static final int umeng_socialize_oauth_dialog=0x7f0300c7;
        public static final int umeng_socialize_post_share=0x7f0300c8;
        public static final int umeng_socialize_shareboard_item=0x7f0300c9;
        public static final int umeng_socialize_simple_spinner_item=0x7f0300ca;
        public static final int umeng_socialize_titile_bar=0x7f0300cb;
        public static final int umeng_update_dialog=0x7f0300cc;
        public static final int viewpager=0x7f0300cd;
        public static final int welcoe_dot=0x7f0300ce;
        public static final int wode_kaquan_adapter=0x7f0300cf;
        public static final int wode_kaquan_listview=0x7f0300d0;
        public static final int wodequzu_adapter=0x7f0300d1;
        public static final int zhanshidian_item=0x7f0300d2;
        public static final int zxlt_shouye_adapter=0x7f0300d3;
        public static final int zxlt_shouye_listview=0x7f0300d4;
    }
    public static final class menu {
        public static final int acitivity__huo_tou_tiao=0x7f090000;
        public static final int acitivity__huo_tou_tiaos=0x7f090001;
        public static final int activity__add_address=0x7f090002;
        public static final int activity__add_photo=0x7f090003;
        public static final int activity__caigou_xiao_zhu=0x7f090004;
        public static final int activity__cantiao__jiaoliu=0x7f090005;
        public static final int activity__center__message=0x7f090006;
        public static final int activity__chat=0x7f090007;
        public static final int activity__chong_zhi=0x7f090008;
        public static final int activity__commit__dingdan=0x7f090009;
        public static final int activity__cp__detail=0x7f09000a;
        public static final int activity__da_shi_zhizhao=0x7f09000b;
        public static final int activity__da_zhuan_pan=0x7f09000c;
        public static final int activity__dingdan_plugin=0x7f09000d;
        public static final int activity__enjoy__youli=0x7f09000e;
        public static final int activity__exchanged_ji_fen=0x7f09000f;
        public static final int activity__fa_piao_info=0x7f090010;
        public static final int activity__geren__shezhi=0x7f090011;
        public static final int activity__guagua__ka=0x7f090012;
        public static final int activity__hua_fei=0x7f090013;
        public static final int activity__jfsc=0x7f090014;
        public static final int activity__liuyan=0x7f090015;
        public static final int activity__login=0x7f090016;
        public static final int activity__main_login=0x7f090017;
        public static final int activity__modify__password=0x7f090018;
        public static final int activity__notification_system=0x7f090019;
        public static final int activity__order_detail=0x7f09001a;
        public static final int activity__paihangbang=0x7f09001b;
        public static final int activity__pay__scuess=0x7f09001c;
        public static final int activity__qian_dao=0x7f09001d;
        public static final int activity__qiandao__guize=0x7f09001e;
        public static final int activity__qun_zu=0x7f09001f;
        public static final int activity__register_1=0x7f090020;
        public static final int activity__sales__promotion=0x7f090021;
        public static final int activity__set_pwd=0x7f090022;
        public static final int activity__shared=0x7f090023;
        public static final int activity__shenqing__shou_hou=0x7f090024;
        public static final int activity__shop__detail=0x7f090025;
        public static final int activity__shop__list=0x7f090026;
        public static final int activity__sq__tuihuo=0x7f090027;
        public static final int activity__start=0x7f090028;
        public static final int activity__ti_xian=0x7f090029;
        public static final int activity__tui_kuan_process=0x7f09002a;
        public static final int activity__wdkf=0x7f09002b;
        public static final int activity__web_view=0x7f09002c;
        public static final int activity__wo_yao_yue=0x7f09002d;
        public static final int activity__wode__dengji=0x7f09002e;
        public static final int activity__wode__dingdan=0x7f09002f;
        public static final int activity__wode__huobi=0x7f090030;
        public static final int activity__wode__jifen=0x7f090031;
        public static final int activity__wode__kaquan=0x7f090032;
        public static final int activity__wode__shoucang=0x7f090033;
        public static final int activity__wode__zhixiao=0x7f090034;
        public static final int activity__wode_balance=0x7f090035;
        public static final int activity__wu_liu_info=0x7f090036;
        public static final int activity__yin_dao_ye=0x7f090037;
        public static final int activity__yongliang__jilu=0x7f090038;
        public static final int activity__zhan_shi_dian=0x7f090039;
        public static final int activity__zncp__search=0x7f09003a;
        public static final int activity__zxlt__detail=0x7f09003b;
        public static final int activity_fast__login=0x7f09003c;
        public static final int activity_plugin=0x7f09003d;
        public static final int activity_shop_plugin=0x7f09003e;
        public static final int activity_web_fail=0x7f09003f;
        public static final int activity_yindaoye=0x7f090040;
        public static final int fragment__fen_lei__base_adapter=0x7f090041;
        public static final int main=0x7f090042;
        public static final int main_activity_fragment=0x7f090043;
        public static final int qiandao_lingbi_adapter=0x7f090044;
        public static final int roate_progress=0x7f090045;
        public static final int tuihuo__detail=0x7f090046;
        public static final int wbshare=0x7f090047;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f050113;
        public static final int UMBreak_Network=0x7f05010b;
        public static final int UMDialog_InstallAPK=0x7f050117;
        public static final int UMGprsCondition=0x7f050111;
        public static final int UMIgnore=0x7f050115;
        public static final int UMNewVersion=0x7f05010d;
        public static final int UMNotNow=0x7f050114;
        public static final int UMTargetSize=0x7f050110;
        public static final int UMToast_IsUpdating=0x7f050116;
        public static final int UMUpdateCheck=0x7f050118;
        public static final int UMUpdateContent=0x7f05010e;
        public static final int UMUpdateNow=0x7f050112;
        public static final int UMUpdateSize=0x7f05010f;
        public static final int UMUpdateTitle=0x7f05010c;
        public static final int action_settings=0x7f050096;
        public static final int addaddress=0x7f0500ad;
        public static final int album=0x7f0500f6;
        public static final int app_name=0x7f050095;
        public static final int camera_cancel=0x7f0500f9;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f050011;
        public static final int com_facebook_image_download_unknown_error=0x7f05000d;
        public static final int com_facebook_internet_permission_error_message=0x7f05000b;
        public static final int com_facebook_internet_permission_error_title=0x7f05000a;
        public static final int com_facebook_like_button_liked=0x7f050001;
        public static final int com_facebook_like_button_not_liked=0x7f050000;
        public static final int com_facebook_loading=0x7f050009;
        public static final int com_facebook_loginview_cancel_action=0x7f050008;
        public static final int com_facebook_loginview_log_in_button=0x7f050003;
        public static final int com_facebook_loginview_log_in_button_long=0x7f050004;
        public static final int com_facebook_loginview_log_out_action=0x7f050007;
        public static final int com_facebook_loginview_log_out_button=0x7f050002;
        public static final int com_facebook_loginview_logged_in_as=0x7f050005;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f050006;
        public static final int com_facebook_requesterror_password_changed=0x7f050012;
        public static final int com_facebook_requesterror_permissions=0x7f050014;
        public static final int com_facebook_requesterror_reconnect=0x7f050013;
        public static final int com_facebook_send_button_text=0x7f05000f;
        public static final int com_facebook_share_button_text=0x7f05000e;
        public static final int com_facebook_tooltip_default=0x7f05000c;
        public static final int daodila=0x7f0500a2;
        public static final int finish=0x7f0500f3;
        public static final int flickr_content=0x7f050017;
        public static final int flickr_no_client=0x7f050016;
        public static final int flickr_no_content=0x7f050018;
        public static final int flickr_showword=0x7f050015;
        public static final int foursquare_content=0x7f05001b;
        public static final int foursquare_no_client=0x7f05001a;
        public static final int foursquare_showword=0x7f050019;
        public static final int fragment_shouye_txt_1=0x7f05009f;
        public static final int fragment_shouye_txt_2=0x7f05009e;
        public static final int fragment_shouye_txt_3=0x7f0500a0;
        public static final int fragment_shouye_txt_7=0x7f0500a1;
        public static final int hello_world=0x7f050097;
        public static final int invalidSD=0x7f0500f4;
        public static final int jieshi=0x7f0500b0;
        public static final int kakao_content=0x7f05001e;
        public static final int kakao_no_client=0x7f05001d;
        public static final int kakao_no_content=0x7f05001f;
        public static final int kakao_showword=0x7f05001c;
        public static final int lianxidianhua=0x7f0500a5;
        public static final int line_content=0x7f050025;
        public static final int line_no_client=0x7f050024;
        public static final int line_no_content=0x7f050026;
        public static final int line_showword=0x7f050023;
        public static final int linkedin_content=0x7f050029;
        public static final int linkedin_no_client=0x7f050028;
        public static final int linkedin_showword=0x7f050027;
        public static final int load_fail=0x7f050094;
        public static final int load_succeed=0x7f050093;
        public static final int loading=0x7f050092;
        public static final int manageaddress=0x7f0500a7;
        public static final int maohao=0x7f0500aa;
        public static final int messenger_send_button_text=0x7f050010;
        public static final int mima=0x7f0500a3;
        public static final int navigation_drawer_close=0x7f0500c3;
        public static final int navigation_drawer_open=0x7f0500c2;
        public static final int no_photo=0x7f0500fa;
        public static final int only_choose_num=0x7f0500f2;
        public static final int pay_result_callback_msg=0x7f0500b9;
        public static final int photo=0x7f0500f5;
        public static final int pocket_content=0x7f05002c;
        public static final int pocket_no_client=0x7f05002b;
        public static final int pocket_showword=0x7f05002a;
        public static final int preview=0x7f0500f7;
        public static final int pull_to_refresh=0x7f05008b;
        public static final int pull_to_refresh_pull_label=0x7f05002d;
        public static final int pull_to_refresh_refreshing_label=0x7f05002f;
        public static final int pull_to_refresh_release_label=0x7f05002e;
        public static final int pull_to_refresh_tap_label=0x7f050030;
        public static final int pullup_to_load=0x7f050090;
        public static final int refresh_fail=0x7f05008f;
        public static final int refresh_succeed=0x7f05008e;
        public static final int refreshing=0x7f05008d;
        public static final int release_to_load=0x7f050091;
        public static final int release_to_refresh=0x7f05008c;
        public static final int shopdetail=0x7f0500ab;
        public static final int shouhuorenname=0x7f0500ae;
        public static final int shoujiandizhi=0x7f0500a6;
        public static final int shoujianren=0x7f0500a8;
        public static final int tb_munion_tip_download_prefix=0x7f0500fb;
        public static final int tel=0x7f0500a9;
        public static final int title_activity_=0x7f0500e1;
        public static final int title_activity_acitivity__huo_tou_tiao=0x7f0500d8;
        public static final int title_activity_acitivity__huo_tou_tiaos=0x7f0500d9;
        public static final int title_activity_activity__add_photo=0x7f0500f0;
        public static final int title_activity_activity__caigou_xiao_zhu=0x7f0500d2;
        public static final int title_activity_activity__cantiao__jiaoliu=0x7f0500d1;
        public static final int title_activity_activity__center__message=0x7f0500c8;
        public static final int title_activity_activity__chat=0x7f0500b1;
        public static final int title_activity_activity__chong_zhi=0x7f0500e8;
        public static final int title_activity_activity__commit__dingdan=0x7f0500ac;
        public static final int title_activity_activity__cp__detail=0x7f0500ce;
        public static final int title_activity_activity__da_shi_zhizhao=0x7f0500db;
        public static final int title_activity_activity__da_zhuan_pan=0x7f0500da;
        public static final int title_activity_activity__dingdan_plugin=0x7f0500c4;
        public static final int title_activity_activity__enjoy__youli=0x7f0500de;
        public static final int title_activity_activity__exchanged_ji_fen=0x7f0500e0;
        public static final int title_activity_activity__fa_piao_info=0x7f0500af;
        public static final int title_activity_activity__geren__shezhi=0x7f0500c5;
        public static final int title_activity_activity__guagua__ka=0x7f0500d7;
        public static final int title_activity_activity__hua_fei=0x7f0500f1;
        public static final int title_activity_activity__jfsc=0x7f0500ee;
        public static final int title_activity_activity__liuyan=0x7f0500e5;
        public static final int title_activity_activity__login=0x7f050099;
        public static final int title_activity_activity__main_login=0x7f05009d;
        public static final int title_activity_activity__modify__password=0x7f05009c;
        public static final int title_activity_activity__notification_system=0x7f0500cb;
        public static final int title_activity_activity__order_detail=0x7f0500ed;
        public static final int title_activity_activity__paihangbang=0x7f0500be;
        public static final int title_activity_activity__pay__scuess=0x7f0500ea;
        public static final int title_activity_activity__qian_dao=0x7f0500c7;
        public static final int title_activity_activity__qiandao__guize=0x7f0500cf;
        public static final int title_activity_activity__qun_zu=0x7f0500df;
        public static final int title_activity_activity__register_1=0x7f05009a;
        public static final int title_activity_activity__sales__promotion=0x7f0500ca;
        public static final int title_activity_activity__set_pwd=0x7f0500eb;
        public static final int title_activity_activity__shared=0x7f0500b2;
        public static final int title_activity_activity__shenqing__shou_hou=0x7f0500bd;
        public static final int title_activity_activity__shop__list=0x7f0500b4;
        public static final int title_activity_activity__sq__tuihuo=0x7f0500e7;
        public static final int title_activity_activity__start=0x7f0500e4;
        public static final int title_activity_activity__ti_xian=0x7f0500bc;
        public static final int title_activity_activity__tui_kuan_process=0x7f0500bb;
        public static final int title_activity_activity__wdkf=0x7f0500c9;
        public static final int title_activity_activity__web_view=0x7f0500dc;
        public static final int title_activity_activity__wo_yao_yue=0x7f0500d3;
        public static final int title_activity_activity__wode__dengji=0x7f0500ec;
        public static final int title_activity_activity__wode__dingdan=0x7f0500b5;
        public static final int title_activity_activity__wode__huobi=0x7f0500b8;
        public static final int title_activity_activity__wode__jifen=0x7f0500c1;
        public static final int title_activity_activity__wode__kaquan=0x7f0500d6;
        public static final int title_activity_activity__wode__shoucang=0x7f0500c6;
        public static final int title_activity_activity__wode__zhixiao=0x7f0500bf;
        public static final int title_activity_activity__wode_balance=0x7f0500c0;
        public static final int title_activity_activity__wu_liu_info=0x7f0500ba;
        public static final int title_activity_activity__yin_dao_ye=0x7f0500e2;
        public static final int title_activity_activity__yongliang__jilu=0x7f0500d4;
        public static final int title_activity_activity__zhan_shi_dian=0x7f0500ef;
        public static final int title_activity_activity__zncp__search=0x7f0500cd;
        public static final int title_activity_activity__zxlt__detail=0x7f0500dd;
        public static final int title_activity_activity_fast__login=0x7f05009b;
        public static final int title_activity_activity_plugin=0x7f0500b6;
        public static final int title_activity_activity_shop_plugin=0x7f0500b7;
        public static final int title_activity_activity_web_fail=0x7f0500e9;
        public static final int title_activity_activity_yindaoye=0x7f0500e3;
        public static final int title_activity_fragment__fen_lei__base_adapter=0x7f0500a4;
        public static final int title_activity_main=0x7f0500d5;
        public static final int title_activity_main_activity_fragment=0x7f050098;
        public static final int title_activity_qiandao_lingbi_adapter=0x7f0500d0;
        public static final int title_activity_roate_progress=0x7f0500cc;
        public static final int title_activity_tuihuo__detail=0x7f0500e6;
        public static final int title_activity_wbshare=0x7f0500b3;
        public static final int tumblr_content=0x7f050080;
        public static final int tumblr_no_client=0x7f05007f;
        public static final int tumblr_no_content=0x7f050081;
        public static final int tumblr_showword=0x7f05007e;
        public static final int umeng_common_action_cancel=0x7f050100;
        public static final int umeng_common_action_continue=0x7f0500ff;
        public static final int umeng_common_action_info_exist=0x7f0500fc;
        public static final int umeng_common_action_pause=0x7f0500fe;
        public static final int umeng_common_download_failed=0x7f050106;
        public static final int umeng_common_download_finish=0x7f050107;
        public static final int umeng_common_download_notification_prefix=0x7f050101;
        public static final int umeng_common_icon=0x7f05010a;
        public static final int umeng_common_info_interrupt=0x7f0500fd;
        public static final int umeng_common_network_break_alert=0x7f050105;
        public static final int umeng_common_patch_finish=0x7f050108;
        public static final int umeng_common_pause_notification_prefix=0x7f050102;
        public static final int umeng_common_silent_download_finish=0x7f050109;
        public static final int umeng_common_start_download_notification=0x7f050103;
        public static final int umeng_common_start_patch_notification=0x7f050104;
        public static final int umeng_example_home_btn_plus=0x7f050061;
        public static final int umeng_socialize_back=0x7f050034;
        public static final int umeng_socialize_cancel_btn_str=0x7f050064;
        public static final int umeng_socialize_comment=0x7f050032;
        public static final int umeng_socialize_comment_detail=0x7f050033;
        public static final int umeng_socialize_content_hint=0x7f050063;
        public static final int umeng_socialize_friends=0x7f050036;
        public static final int umeng_socialize_img_des=0x7f050066;
        public static final int umeng_socialize_laiwang_default_content=0x7f050022;
        public static final int umeng_socialize_login=0x7f050041;
        public static final int umeng_socialize_login_qq=0x7f050040;
        public static final int umeng_socialize_mail=0x7f050068;
        public static final int umeng_socialize_msg_hor=0x7f05003c;
        public static final int umeng_socialize_msg_min=0x7f05003b;
        public static final int umeng_socialize_msg_sec=0x7f05003a;
        public static final int umeng_socialize_near_At=0x7f050035;
        public static final int umeng_socialize_network_break_alert=0x7f050031;
        public static final int umeng_socialize_send=0x7f050037;
        public static final int umeng_socialize_send_btn_str=0x7f050065;
        public static final int umeng_socialize_share=0x7f050067;
        public static final int umeng_socialize_share_content=0x7f05003f;
        public static final int umeng_socialize_sina=0x7f05006a;
        public static final int umeng_socialize_sms=0x7f050069;
        public static final int umeng_socialize_text_add_custom_platform=0x7f050060;
        public static final int umeng_socialize_text_alipay_key=0x7f05007b;
        public static final int umeng_socialize_text_authorize=0x7f050043;
        public static final int umeng_socialize_text_choose_account=0x7f050042;
        public static final int umeng_socialize_text_comment_hint=0x7f050047;
        public static final int umeng_socialize_text_douban_key=0x7f05005d;
        public static final int umeng_socialize_text_evernote_key=0x7f05006e;
        public static final int umeng_socialize_text_facebook_key=0x7f050070;
        public static final int umeng_socialize_text_flickr_key=0x7f050079;
        public static final int umeng_socialize_text_foursquare_key=0x7f050076;
        public static final int umeng_socialize_text_friend_list=0x7f050048;
        public static final int umeng_socialize_text_googleplus_key=0x7f05007d;
        public static final int umeng_socialize_text_instagram_key=0x7f050072;
        public static final int umeng_socialize_text_kakao_key=0x7f05007c;
        public static final int umeng_socialize_text_laiwang_dynamic_key=0x7f050021;
        public static final int umeng_socialize_text_laiwang_key=0x7f050020;
        public static final int umeng_socialize_text_laiwangdynamic_key=0x7f05006d;
        public static final int umeng_socialize_text_line_key=0x7f050078;
        public static final int umeng_socialize_text_linkedin_key=0x7f050075;
        public static final int umeng_socialize_text_loading_message=0x7f050057;
        public static final int umeng_socialize_text_login_fail=0x7f050046;
        public static final int umeng_socialize_text_pinterest_key=0x7f050073;
        public static final int umeng_socialize_text_pocket_key=0x7f050074;
        public static final int umeng_socialize_text_qq_key=0x7f05005a;
        public static final int umeng_socialize_text_qq_zone_key=0x7f05005b;
        public static final int umeng_socialize_text_renren_key=0x7f05005c;
        public static final int umeng_socialize_text_sina_key=0x7f050059;
        public static final int umeng_socialize_text_tencent_key=0x7f050058;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f05004a;
        public static final int umeng_socialize_text_tencent_no_install=0x7f05004d;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f05004b;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f05004c;
        public static final int umeng_socialize_text_tumblr_key=0x7f05007a;
        public static final int umeng_socialize_text_twitter_key=0x7f050071;
        public static final int umeng_socialize_text_ucenter=0x7f050045;
        public static final int umeng_socialize_text_unauthorize=0x7f050044;
        public static final int umeng_socialize_text_visitor=0x7f050049;
        public static final int umeng_socialize_text_waitting=0x7f05004e;
        public static final int umeng_socialize_text_waitting_message=0x7f050056;
        public static final int umeng_socialize_text_waitting_qq=0x7f050053;
        public static final int umeng_socialize_text_waitting_qzone=0x7f050054;
        public static final int umeng_socialize_text_waitting_redirect=0x7f050055;
        public static final int umeng_socialize_text_waitting_share=0x7f050062;
        public static final int umeng_socialize_text_waitting_weixin=0x7f05004f;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f050050;
        public static final int umeng_socialize_text_waitting_yixin=0x7f050051;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f050052;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f05005f;
        public static final int umeng_socialize_text_weixin_key=0x7f05005e;
        public static final int umeng_socialize_text_whatsapp_key=0x7f050077;
        public static final int umeng_socialize_text_ydnote_key=0x7f05006f;
        public static final int umeng_socialize_text_yixin_key=0x7f05006b;
        public static final int umeng_socialize_text_yixincircle_key=0x7f05006c;
        public static final int umeng_socialize_tip_blacklist=0x7f050038;
        public static final int umeng_socialize_tip_loginfailed=0x7f050039;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f05003d;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f05003e;
        public static final int unfinished=0x7f0500f8;
        public static final int whatsapp_content=0x7f050084;
        public static final int whatsapp_no_client=0x7f050083;
        public static final int whatsapp_no_content=0x7f050085;
        public static final int whatsapp_showword=0x7f050082;
        public static final int wuwangluo=0x7f05008a;
        public static final int ynote_content=0x7f050088;
        public static final int ynote_no_client=0x7f050087;
        public static final int ynote_no_content=0x7f050089;
        public static final int ynote_showword=0x7f050086;
    }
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

/*
 * Maps the app's layout resources to their binding classes, so that an inflated, tagged layout
 * yields the matching binding object. A layout resource id is first turned into an internal id
 * from 1 to 88 through a static sparse table. The internal id picks one of two helper switches by
 * blocks of 50, and each switch checks the root view's tag string before it constructs the
 * binding. The reverse lookup, from a tag string back to a resource id, and the lookup from a
 * numeric binding-variable id to its name use two nested holder classes whose tables are filled on
 * first use. Adding or renaming a layout means keeping the constant, both layout tables and the
 * switch case in step.
 */
package jp.jalronix.sugar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.jalronix.sugar.databinding.ActivityAnnouncementListBindingImpl;
import jp.jalronix.sugar.databinding.ActivityArtistDetailBindingImpl;
import jp.jalronix.sugar.databinding.ActivityArtistIconDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityArtistNotificationBindingImpl;
import jp.jalronix.sugar.databinding.ActivityBannedBindingImpl;
import jp.jalronix.sugar.databinding.ActivityCountUpAnimationDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityFacebookLoginDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityFlyingCandyDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityFollowButtonDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityHeartParticleDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityInPlayerStoreDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityLicensesMenuBindingImpl;
import jp.jalronix.sugar.databinding.ActivityLogUploadSettingBindingImpl;
import jp.jalronix.sugar.databinding.ActivityLotStateNotificationDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityMainBindingImpl;
import jp.jalronix.sugar.databinding.ActivityMyProfileEditBindingImpl;
import jp.jalronix.sugar.databinding.ActivityNotificationSettingBindingImpl;
import jp.jalronix.sugar.databinding.ActivityOtherMenuBindingImpl;
import jp.jalronix.sugar.databinding.ActivityPlayerParticipantBindingImpl;
import jp.jalronix.sugar.databinding.ActivityProfileImageCropBindingImpl;
import jp.jalronix.sugar.databinding.ActivityPurchaseDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivityReceiveViewDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivitySpeedCheckerBindingImpl;
import jp.jalronix.sugar.databinding.ActivitySubscriptionDebugBindingImpl;
import jp.jalronix.sugar.databinding.ActivitySupportMenuBindingImpl;
import jp.jalronix.sugar.databinding.ActivityTierIndicatorDebugBindingImpl;
import jp.jalronix.sugar.databinding.ArticleLinkListCellBindingImpl;
import jp.jalronix.sugar.databinding.ArtistDetailConnectionErrorBindingImpl;
import jp.jalronix.sugar.databinding.ArtistDetailMenuBindingImpl;
import jp.jalronix.sugar.databinding.ArtistLargeIconBindingImpl;
import jp.jalronix.sugar.databinding.ArtistListCellBindingImpl;
import jp.jalronix.sugar.databinding.ArtistSmallIconBindingImpl;
import jp.jalronix.sugar.databinding.CommonLogoutStateBindingImpl;
import jp.jalronix.sugar.databinding.DebugPurchaseItemBindingImpl;
import jp.jalronix.sugar.databinding.EmptyBindingImpl;
import jp.jalronix.sugar.databinding.FollowButtonBindingImpl;
import jp.jalronix.sugar.databinding.FollowStatusIndicatorBindingImpl;
import jp.jalronix.sugar.databinding.FragmentCandyDescriptionBindingImpl;
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseCoinShortageBindingImpl;
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseCompleteBindingImpl;
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseConfirmBindingImpl;
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseDetailBindingImpl;
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseErrorBindingImpl;
import jp.jalronix.sugar.databinding.FragmentClosingModeBindingImpl;
import jp.jalronix.sugar.databinding.FragmentEditBirthdayBindingImpl;
import jp.jalronix.sugar.databinding.FragmentFollowActionDialogBindingImpl;
import jp.jalronix.sugar.databinding.FragmentInPlayerStoreBindingImpl;
import jp.jalronix.sugar.databinding.FragmentMypageBindingImpl;
import jp.jalronix.sugar.databinding.FragmentNormalStoreBalanceBindingImpl;
import jp.jalronix.sugar.databinding.FragmentNormalStoreBindingImpl;
import jp.jalronix.sugar.databinding.FragmentNormalStoreItemBindingImpl;
import jp.jalronix.sugar.databinding.FragmentPlayerModeSelectBindingImpl;
import jp.jalronix.sugar.databinding.FragmentRegistrationEnterProfileBindingImpl;
import jp.jalronix.sugar.databinding.FragmentRegistrationSelectLoginMethodBindingImpl;
import jp.jalronix.sugar.databinding.FragmentRegistrationSuggestArtistBindingImpl;
import jp.jalronix.sugar.databinding.FragmentStaticTextBindingImpl;
import jp.jalronix.sugar.databinding.FragmentStaticWebBindingImpl;
import jp.jalronix.sugar.databinding.FragmentTopHomeTabBindingImpl;
import jp.jalronix.sugar.databinding.FragmentWelcomFirstViewBindingImpl;
import jp.jalronix.sugar.databinding.FragmentWelcomeRegistrationBindingImpl;
import jp.jalronix.sugar.databinding.ListItemAnnouncementBindingImpl;
import jp.jalronix.sugar.databinding.MypageMenuButtonBindingImpl;
import jp.jalronix.sugar.databinding.NotificationArtistSettingCellBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsArtistDetailBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsChatCellBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsChatInputBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsDevicePermissionParticipantBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsHeartBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsIncomingCallBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsModeselectBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTabFullwatchBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTabImageonlyBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTabWatchonlyBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTablayoutBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsMyInfoBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsOldstyleOwnerInfoBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsOsushiBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsOsushiCellBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsPreviewViewBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsReceiveViewBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsReceiveViewHlsBindingImpl;
import jp.jalronix.sugar.databinding.PlayerpartsReceiveViewWebrtcBindingImpl;
import jp.jalronix.sugar.databinding.RegistrationSelectLoginMethodButtonsBindingImpl;
import jp.jalronix.sugar.databinding.RegistrationSuggestArtistListCellBindingImpl;
import jp.jalronix.sugar.databinding.StoreCandyItemCellBindingImpl;
import jp.jalronix.sugar.databinding.StoreCoinItemCellBindingImpl;
import jp.jalronix.sugar.databinding.TopTabFirstEmptyBindingImpl;
import jp.jalronix.sugar.databinding.TopTabFirstHeadlineCellBindingImpl;

/**
 * Extends the library's DataBinderMapper and holds no instance state. Every table is static and
 * filled once, so separate instances share the same data. Each public method either returns a
 * result for a layout or id it knows, or returns null or 0 for anything it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 88 with no gaps and no repeats, and 0 is never used. That matters
   * because SparseIntArray.get returns 0 for a missing key, so getDataBinder reads 0 as "layout
   * not mapped". Each value must also appear in exactly one case of a helper switch. Its block of
   * 50 decides which helper holds that case: ids 1 to 50 go to the first helper, and ids 51 to 88
   * go to the second.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCEMENTLIST = 1;

  private static final int LAYOUT_ACTIVITYARTISTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYARTISTICONDEBUG = 3;

  private static final int LAYOUT_ACTIVITYARTISTNOTIFICATION = 4;

  private static final int LAYOUT_ACTIVITYBANNED = 5;

  private static final int LAYOUT_ACTIVITYCOUNTUPANIMATIONDEBUG = 6;

  private static final int LAYOUT_ACTIVITYFACEBOOKLOGINDEBUG = 7;

  private static final int LAYOUT_ACTIVITYFLYINGCANDYDEBUG = 8;

  private static final int LAYOUT_ACTIVITYFOLLOWBUTTONDEBUG = 9;

  private static final int LAYOUT_ACTIVITYHEARTPARTICLEDEBUG = 10;

  private static final int LAYOUT_ACTIVITYINPLAYERSTOREDEBUG = 11;

  private static final int LAYOUT_ACTIVITYLICENSESMENU = 12;

  private static final int LAYOUT_ACTIVITYLOGUPLOADSETTING = 13;

  private static final int LAYOUT_ACTIVITYLOTSTATENOTIFICATIONDEBUG = 14;

  /**
   * Id 15. A view inflated from activity_main reaches internalGetViewDataBinding0, because (15 -
   * 1) / 50 is 0. It produces ActivityMainBindingImpl only when its tag reads
   * layout/activity_main_0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYMYPROFILEEDIT = 16;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 17;

  private static final int LAYOUT_ACTIVITYOTHERMENU = 18;

  /**
   * Id 19, routed like the rest of the activity layouts: (19 - 1) / 50 = 0 sends it to the first
   * helper.
   */
  private static final int LAYOUT_ACTIVITYPLAYERPARTICIPANT = 19;

  private static final int LAYOUT_ACTIVITYPROFILEIMAGECROP = 20;

  private static final int LAYOUT_ACTIVITYPURCHASEDEBUG = 21;

  private static final int LAYOUT_ACTIVITYRECEIVEVIEWDEBUG = 22;

  private static final int LAYOUT_ACTIVITYSPEEDCHECKER = 23;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONDEBUG = 24;

  private static final int LAYOUT_ACTIVITYSUPPORTMENU = 25;

  /**
   * Id 26 is the last of the activity layouts. The numbering then carries straight on to 27 with
   * no break between layout groups.
   */
  private static final int LAYOUT_ACTIVITYTIERINDICATORDEBUG = 26;

  /**
   * Id 27 continues the same sequence. Group boundaries have no effect on routing; only the block
   * of 50 does.
   */
  private static final int LAYOUT_ARTICLELINKLISTCELL = 27;

  private static final int LAYOUT_ARTISTDETAILCONNECTIONERROR = 28;

  private static final int LAYOUT_ARTISTDETAILMENU = 29;

  private static final int LAYOUT_ARTISTLARGEICON = 30;

  private static final int LAYOUT_ARTISTLISTCELL = 31;

  private static final int LAYOUT_ARTISTSMALLICON = 32;

  private static final int LAYOUT_COMMONLOGOUTSTATE = 33;

  private static final int LAYOUT_DEBUGPURCHASEITEM = 34;

  /**
   * Id 35 for the layout named empty. It is dispatched like any other entry and still needs its
   * own tag string to pass its case.
   */
  private static final int LAYOUT_EMPTY = 35;

  private static final int LAYOUT_FOLLOWBUTTON = 36;

  private static final int LAYOUT_FOLLOWSTATUSINDICATOR = 37;

  private static final int LAYOUT_FRAGMENTCANDYDESCRIPTION = 38;

  private static final int LAYOUT_FRAGMENTCANDYPURCHASECOINSHORTAGE = 39;

  private static final int LAYOUT_FRAGMENTCANDYPURCHASECOMPLETE = 40;

  private static final int LAYOUT_FRAGMENTCANDYPURCHASECONFIRM = 41;

  private static final int LAYOUT_FRAGMENTCANDYPURCHASEDETAIL = 42;

  private static final int LAYOUT_FRAGMENTCANDYPURCHASEERROR = 43;

  private static final int LAYOUT_FRAGMENTCLOSINGMODE = 44;

  private static final int LAYOUT_FRAGMENTEDITBIRTHDAY = 45;

  private static final int LAYOUT_FRAGMENTFOLLOWACTIONDIALOG = 46;

  private static final int LAYOUT_FRAGMENTINPLAYERSTORE = 47;

  private static final int LAYOUT_FRAGMENTMYPAGE = 48;

  /**
   * Id 49. Its neighbour at 50 has a longer name that starts with the same words, but the two
   * share nothing at runtime: each has its own resource id, tag and binding class.
   */
  private static final int LAYOUT_FRAGMENTNORMALSTORE = 49;

  /**
   * Id 50 is the last one the first helper handles, because (50 - 1) / 50 = 0. If this constant
   * moved to 51 while its case stayed in internalGetViewDataBinding0, the id would be routed to a
   * switch with no matching case, and getDataBinder would return null instead of a binding.
   */
  private static final int LAYOUT_FRAGMENTNORMALSTOREBALANCE = 50;

  /**
   * Id 51 is the first one sent to internalGetViewDataBinding1, because (51 - 1) / 50 = 1. Its
   * case therefore lives in the second helper, not the first.
   */
  private static final int LAYOUT_FRAGMENTNORMALSTOREITEM = 51;

  private static final int LAYOUT_FRAGMENTPLAYERMODESELECT = 52;

  private static final int LAYOUT_FRAGMENTREGISTRATIONENTERPROFILE = 53;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSELECTLOGINMETHOD = 54;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSUGGESTARTIST = 55;

  private static final int LAYOUT_FRAGMENTSTATICTEXT = 56;

  private static final int LAYOUT_FRAGMENTSTATICWEB = 57;

  private static final int LAYOUT_FRAGMENTTOPHOMETAB = 58;

  private static final int LAYOUT_FRAGMENTWELCOMFIRSTVIEW = 59;

  private static final int LAYOUT_FRAGMENTWELCOMEREGISTRATION = 60;

  private static final int LAYOUT_LISTITEMANNOUNCEMENT = 61;

  private static final int LAYOUT_MYPAGEMENUBUTTON = 62;

  /**
   * Id 63. (63 - 1) / 50 = 1, so it belongs to the second helper.
   */
  private static final int LAYOUT_NOTIFICATIONARTISTSETTINGCELL = 63;

  private static final int LAYOUT_PLAYERPARTSARTISTDETAIL = 64;

  private static final int LAYOUT_PLAYERPARTSCHATCELL = 65;

  private static final int LAYOUT_PLAYERPARTSCHATINPUT = 66;

  private static final int LAYOUT_PLAYERPARTSDEVICEPERMISSIONPARTICIPANT = 67;

  private static final int LAYOUT_PLAYERPARTSHEART = 68;

  private static final int LAYOUT_PLAYERPARTSINCOMINGCALL = 69;

  private static final int LAYOUT_PLAYERPARTSMODESELECT = 70;

  private static final int LAYOUT_PLAYERPARTSMODESELECTTABFULLWATCH = 71;

  private static final int LAYOUT_PLAYERPARTSMODESELECTTABIMAGEONLY = 72;

  private static final int LAYOUT_PLAYERPARTSMODESELECTTABWATCHONLY = 73;

  private static final int LAYOUT_PLAYERPARTSMODESELECTTABLAYOUT = 74;

  private static final int LAYOUT_PLAYERPARTSMYINFO = 75;

  private static final int LAYOUT_PLAYERPARTSOLDSTYLEOWNERINFO = 76;

  private static final int LAYOUT_PLAYERPARTSOSUSHI = 77;

  private static final int LAYOUT_PLAYERPARTSOSUSHICELL = 78;

  private static final int LAYOUT_PLAYERPARTSPREVIEWVIEW = 79;

  /**
   * Ids 80, 81 and 82 are three related layouts with separate internal ids. Each one is matched
   * against its own tag and builds its own binding class.
   */
  private static final int LAYOUT_PLAYERPARTSRECEIVEVIEW = 80;

  private static final int LAYOUT_PLAYERPARTSRECEIVEVIEWHLS = 81;

  private static final int LAYOUT_PLAYERPARTSRECEIVEVIEWWEBRTC = 82;

  private static final int LAYOUT_REGISTRATIONSELECTLOGINMETHODBUTTONS = 83;

  private static final int LAYOUT_REGISTRATIONSUGGESTARTISTLISTCELL = 84;

  private static final int LAYOUT_STORECANDYITEMCELL = 85;

  private static final int LAYOUT_STORECOINITEMCELL = 86;

  private static final int LAYOUT_TOPTABFIRSTEMPTY = 87;

  /**
   * Id 88 is the highest, and its method index is (88 - 1) / 50 = 1. An id of 101 or more would
   * give index 2, which getDataBinder's switch has no case for, so that id would fall through to
   * its final return null.
   */
  private static final int LAYOUT_TOPTABFIRSTHEADLINECELL = 88;

  /**
   * Keys are the app's R.layout resource ids; values are the internal ids above. The initial
   * capacity of 88 equals the number of entries, so the fills below fit without growing the
   * arrays. Because the field is static on this class, it is built when DataBinderMapperImpl
   * itself is initialized, before any getDataBinder call can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // Each put pairs a resource id with its internal id. A layout missing from this block can
    // never be reached, even if its constant and case exist, because get would return 0 for it.
    // Putting the same resource id twice keeps only the later internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_announcement_list, LAYOUT_ACTIVITYANNOUNCEMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_artist_detail, LAYOUT_ACTIVITYARTISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_artist_icon_debug, LAYOUT_ACTIVITYARTISTICONDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_artist_notification, LAYOUT_ACTIVITYARTISTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_banned, LAYOUT_ACTIVITYBANNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_count_up_animation_debug, LAYOUT_ACTIVITYCOUNTUPANIMATIONDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_facebook_login_debug, LAYOUT_ACTIVITYFACEBOOKLOGINDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_flying_candy_debug, LAYOUT_ACTIVITYFLYINGCANDYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_follow_button_debug, LAYOUT_ACTIVITYFOLLOWBUTTONDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_heart_particle_debug, LAYOUT_ACTIVITYHEARTPARTICLEDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_in_player_store_debug, LAYOUT_ACTIVITYINPLAYERSTOREDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_licenses_menu, LAYOUT_ACTIVITYLICENSESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_log_upload_setting, LAYOUT_ACTIVITYLOGUPLOADSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_lot_state_notification_debug, LAYOUT_ACTIVITYLOTSTATENOTIFICATIONDEBUG);
    // activity_main's resource id maps to 15, and getDataBinder passes that value into the first
    // helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_my_profile_edit, LAYOUT_ACTIVITYMYPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_other_menu, LAYOUT_ACTIVITYOTHERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_player_participant, LAYOUT_ACTIVITYPLAYERPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_profile_image_crop, LAYOUT_ACTIVITYPROFILEIMAGECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_purchase_debug, LAYOUT_ACTIVITYPURCHASEDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_receive_view_debug, LAYOUT_ACTIVITYRECEIVEVIEWDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_speed_checker, LAYOUT_ACTIVITYSPEEDCHECKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_subscription_debug, LAYOUT_ACTIVITYSUBSCRIPTIONDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_support_menu, LAYOUT_ACTIVITYSUPPORTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.activity_tier_indicator_debug, LAYOUT_ACTIVITYTIERINDICATORDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.article_link_list_cell, LAYOUT_ARTICLELINKLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.artist_detail_connection_error, LAYOUT_ARTISTDETAILCONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.artist_detail_menu, LAYOUT_ARTISTDETAILMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.artist_large_icon, LAYOUT_ARTISTLARGEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.artist_list_cell, LAYOUT_ARTISTLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.artist_small_icon, LAYOUT_ARTISTSMALLICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.common_logout_state, LAYOUT_COMMONLOGOUTSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.debug_purchase_item, LAYOUT_DEBUGPURCHASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.empty, LAYOUT_EMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.follow_button, LAYOUT_FOLLOWBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.follow_status_indicator, LAYOUT_FOLLOWSTATUSINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_candy_description, LAYOUT_FRAGMENTCANDYDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_candy_purchase_coin_shortage, LAYOUT_FRAGMENTCANDYPURCHASECOINSHORTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_candy_purchase_complete, LAYOUT_FRAGMENTCANDYPURCHASECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_candy_purchase_confirm, LAYOUT_FRAGMENTCANDYPURCHASECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_candy_purchase_detail, LAYOUT_FRAGMENTCANDYPURCHASEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_candy_purchase_error, LAYOUT_FRAGMENTCANDYPURCHASEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_closing_mode, LAYOUT_FRAGMENTCLOSINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_edit_birthday, LAYOUT_FRAGMENTEDITBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_follow_action_dialog, LAYOUT_FRAGMENTFOLLOWACTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_in_player_store, LAYOUT_FRAGMENTINPLAYERSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_mypage, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_normal_store, LAYOUT_FRAGMENTNORMALSTORE);
    // The last resource id mapped into the first block, at 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_normal_store_balance, LAYOUT_FRAGMENTNORMALSTOREBALANCE);
    // The first resource id mapped into the second block, at 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_normal_store_item, LAYOUT_FRAGMENTNORMALSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_player_mode_select, LAYOUT_FRAGMENTPLAYERMODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_registration_enter_profile, LAYOUT_FRAGMENTREGISTRATIONENTERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_registration_select_login_method, LAYOUT_FRAGMENTREGISTRATIONSELECTLOGINMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_registration_suggest_artist, LAYOUT_FRAGMENTREGISTRATIONSUGGESTARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_static_text, LAYOUT_FRAGMENTSTATICTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_static_web, LAYOUT_FRAGMENTSTATICWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_top_home_tab, LAYOUT_FRAGMENTTOPHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_welcom_first_view, LAYOUT_FRAGMENTWELCOMFIRSTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.fragment_welcome_registration, LAYOUT_FRAGMENTWELCOMEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.list_item_announcement, LAYOUT_LISTITEMANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.mypage_menu_button, LAYOUT_MYPAGEMENUBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.notification_artist_setting_cell, LAYOUT_NOTIFICATIONARTISTSETTINGCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_artist_detail, LAYOUT_PLAYERPARTSARTISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_chat_cell, LAYOUT_PLAYERPARTSCHATCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_chat_input, LAYOUT_PLAYERPARTSCHATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_device_permission_participant, LAYOUT_PLAYERPARTSDEVICEPERMISSIONPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_heart, LAYOUT_PLAYERPARTSHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_incoming_call, LAYOUT_PLAYERPARTSINCOMINGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_modeselect, LAYOUT_PLAYERPARTSMODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_modeselect_tab_fullwatch, LAYOUT_PLAYERPARTSMODESELECTTABFULLWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_modeselect_tab_imageonly, LAYOUT_PLAYERPARTSMODESELECTTABIMAGEONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_modeselect_tab_watchonly, LAYOUT_PLAYERPARTSMODESELECTTABWATCHONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_modeselect_tablayout, LAYOUT_PLAYERPARTSMODESELECTTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_my_info, LAYOUT_PLAYERPARTSMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_oldstyle_owner_info, LAYOUT_PLAYERPARTSOLDSTYLEOWNERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_osushi, LAYOUT_PLAYERPARTSOSUSHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_osushi_cell, LAYOUT_PLAYERPARTSOSUSHICELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_preview_view, LAYOUT_PLAYERPARTSPREVIEWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_receive_view, LAYOUT_PLAYERPARTSRECEIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_receive_view_hls, LAYOUT_PLAYERPARTSRECEIVEVIEWHLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.playerparts_receive_view_webrtc, LAYOUT_PLAYERPARTSRECEIVEVIEWWEBRTC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.registration_select_login_method_buttons, LAYOUT_REGISTRATIONSELECTLOGINMETHODBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.registration_suggest_artist_list_cell, LAYOUT_REGISTRATIONSUGGESTARTISTLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.store_candy_item_cell, LAYOUT_STORECANDYITEMCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.store_coin_item_cell, LAYOUT_STORECOINITEMCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.top_tab_first_empty, LAYOUT_TOPTABFIRSTEMPTY);
    // Last of the 88 entries. The same count appears in the constants and in the
    // InnerLayoutIdLookup map, which hold one entry per layout each.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.jalronix.sugar.R.layout.top_tab_first_headline_cell, LAYOUT_TOPTABFIRSTHEADLINECELL);
  }

  /**
   * Builds the binding for internal ids 1 through 50. It matches internalId against the cases and
   * compares the tag read from the root view with the one fixed string expected for that layout.
   * It then either constructs the binding from component and view, or throws. The method is
   * private and is called only from the single-view getDataBinder, which has already rejected a
   * null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Every case block ends in a return or a throw, so no case falls through into the next one.
    switch(internalId) {
      // Internal id 1. The check below has the same shape as every case in both helpers.
      case  LAYOUT_ACTIVITYANNOUNCEMENTLIST: {
        // The string literal comes first, so equals is called on the literal and tag is never
        // dereferenced. A tag that is not a String, or a String with any other text, fails the
        // test. For example, a view tagged layout/activity_main_0 but passed with this layout's id
        // does not match here and reaches the throw below.
        if ("layout/activity_announcement_list_0".equals(tag)) {
          // The binding is built from the same view whose tag was just checked, together with the
          // component handed in by the caller.
          return new ActivityAnnouncementListBindingImpl(component, view);
        }
        // A mismatched tag is a hard failure, not a null result. Null means this mapper does not
        // know the layout at all, while here the layout is known but the view's tag does not match
        // it. The message embeds the received tag through string concatenation.
        throw new IllegalArgumentException("The tag for activity_announcement_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTISTDETAIL: {
        if ("layout/activity_artist_detail_0".equals(tag)) {
          return new ActivityArtistDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_artist_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTISTICONDEBUG: {
        if ("layout/activity_artist_icon_debug_0".equals(tag)) {
          return new ActivityArtistIconDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_artist_icon_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTISTNOTIFICATION: {
        if ("layout/activity_artist_notification_0".equals(tag)) {
          return new ActivityArtistNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_artist_notification is invalid. Received: " + tag);
      }
      // Id 5. A view tagged layout/activity_banned_0 yields ActivityBannedBindingImpl. The same
      // view passed with activity_main's layout id would instead reach the id 15 case and fail
      // that case's tag test.
      case  LAYOUT_ACTIVITYBANNED: {
        if ("layout/activity_banned_0".equals(tag)) {
          return new ActivityBannedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_banned is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTUPANIMATIONDEBUG: {
        if ("layout/activity_count_up_animation_debug_0".equals(tag)) {
          return new ActivityCountUpAnimationDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_count_up_animation_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEBOOKLOGINDEBUG: {
        if ("layout/activity_facebook_login_debug_0".equals(tag)) {
          return new ActivityFacebookLoginDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_facebook_login_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLYINGCANDYDEBUG: {
        if ("layout/activity_flying_candy_debug_0".equals(tag)) {
          return new ActivityFlyingCandyDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flying_candy_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWBUTTONDEBUG: {
        if ("layout/activity_follow_button_debug_0".equals(tag)) {
          return new ActivityFollowButtonDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_button_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARTPARTICLEDEBUG: {
        if ("layout/activity_heart_particle_debug_0".equals(tag)) {
          return new ActivityHeartParticleDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_particle_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPLAYERSTOREDEBUG: {
        if ("layout/activity_in_player_store_debug_0".equals(tag)) {
          return new ActivityInPlayerStoreDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_in_player_store_debug is invalid. Received: " + tag);
      }
      // Id 12. The tag string and the one in InnerLayoutIdLookup must be identical, so that
      // getLayoutId and this check agree on what counts as this layout.
      case  LAYOUT_ACTIVITYLICENSESMENU: {
        if ("layout/activity_licenses_menu_0".equals(tag)) {
          return new ActivityLicensesMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_licenses_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGUPLOADSETTING: {
        if ("layout/activity_log_upload_setting_0".equals(tag)) {
          return new ActivityLogUploadSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_log_upload_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOTSTATENOTIFICATIONDEBUG: {
        if ("layout/activity_lot_state_notification_debug_0".equals(tag)) {
          return new ActivityLotStateNotificationDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lot_state_notification_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        // Worked case: a view tagged layout/activity_main_0 passes here and gets
        // ActivityMainBindingImpl. A view tagged layout/activity_banned_0 but passed with
        // activity_main's layout id throws, and the message names layout/activity_banned_0.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPROFILEEDIT: {
        if ("layout/activity_my_profile_edit_0".equals(tag)) {
          return new ActivityMyProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_profile_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
        if ("layout/activity_notification_setting_0".equals(tag)) {
          return new ActivityNotificationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERMENU: {
        if ("layout/activity_other_menu_0".equals(tag)) {
          return new ActivityOtherMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYERPARTICIPANT: {
        if ("layout/activity_player_participant_0".equals(tag)) {
          return new ActivityPlayerParticipantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_participant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEIMAGECROP: {
        if ("layout/activity_profile_image_crop_0".equals(tag)) {
          return new ActivityProfileImageCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_image_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASEDEBUG: {
        if ("layout/activity_purchase_debug_0".equals(tag)) {
          return new ActivityPurchaseDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIVEVIEWDEBUG: {
        if ("layout/activity_receive_view_debug_0".equals(tag)) {
          return new ActivityReceiveViewDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receive_view_debug is invalid. Received: " + tag);
      }
      // Id 23. Same rule: one tag string and one binding class per internal id.
      case  LAYOUT_ACTIVITYSPEEDCHECKER: {
        if ("layout/activity_speed_checker_0".equals(tag)) {
          return new ActivitySpeedCheckerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speed_checker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPTIONDEBUG: {
        if ("layout/activity_subscription_debug_0".equals(tag)) {
          return new ActivitySubscriptionDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPORTMENU: {
        if ("layout/activity_support_menu_0".equals(tag)) {
          return new ActivitySupportMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_support_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIERINDICATORDEBUG: {
        if ("layout/activity_tier_indicator_debug_0".equals(tag)) {
          return new ActivityTierIndicatorDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tier_indicator_debug is invalid. Received: " + tag);
      }
      // Id 27, the first layout outside the activity group. It is handled by this same first
      // helper, since grouping by name does not affect routing.
      case  LAYOUT_ARTICLELINKLISTCELL: {
        if ("layout/article_link_list_cell_0".equals(tag)) {
          return new ArticleLinkListCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_link_list_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILCONNECTIONERROR: {
        if ("layout/artist_detail_connection_error_0".equals(tag)) {
          return new ArtistDetailConnectionErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_connection_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILMENU: {
        if ("layout/artist_detail_menu_0".equals(tag)) {
          return new ArtistDetailMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTLARGEICON: {
        if ("layout/artist_large_icon_0".equals(tag)) {
          return new ArtistLargeIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_large_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTLISTCELL: {
        if ("layout/artist_list_cell_0".equals(tag)) {
          return new ArtistListCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_list_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTSMALLICON: {
        if ("layout/artist_small_icon_0".equals(tag)) {
          return new ArtistSmallIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_small_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLOGOUTSTATE: {
        if ("layout/common_logout_state_0".equals(tag)) {
          return new CommonLogoutStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_logout_state is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGPURCHASEITEM: {
        if ("layout/debug_purchase_item_0".equals(tag)) {
          return new DebugPurchaseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_purchase_item is invalid. Received: " + tag);
      }
      // Id 35. The tag test compares the full string, so a view whose tag merely contains the word
      // empty does not pass.
      case  LAYOUT_EMPTY: {
        if ("layout/empty_0".equals(tag)) {
          return new EmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWBUTTON: {
        if ("layout/follow_button_0".equals(tag)) {
          return new FollowButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_button is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWSTATUSINDICATOR: {
        if ("layout/follow_status_indicator_0".equals(tag)) {
          return new FollowStatusIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_status_indicator is invalid. Received: " + tag);
      }
      // Id 38. The candy-purchase layouts from 38 to 43 each get a separate case, even though
      // their names share a prefix.
      case  LAYOUT_FRAGMENTCANDYDESCRIPTION: {
        if ("layout/fragment_candy_description_0".equals(tag)) {
          return new FragmentCandyDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_candy_description is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANDYPURCHASECOINSHORTAGE: {
        if ("layout/fragment_candy_purchase_coin_shortage_0".equals(tag)) {
          return new FragmentCandyPurchaseCoinShortageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_candy_purchase_coin_shortage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANDYPURCHASECOMPLETE: {
        if ("layout/fragment_candy_purchase_complete_0".equals(tag)) {
          return new FragmentCandyPurchaseCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_candy_purchase_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANDYPURCHASECONFIRM: {
        if ("layout/fragment_candy_purchase_confirm_0".equals(tag)) {
          return new FragmentCandyPurchaseConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_candy_purchase_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANDYPURCHASEDETAIL: {
        if ("layout/fragment_candy_purchase_detail_0".equals(tag)) {
          return new FragmentCandyPurchaseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_candy_purchase_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANDYPURCHASEERROR: {
        if ("layout/fragment_candy_purchase_error_0".equals(tag)) {
          return new FragmentCandyPurchaseErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_candy_purchase_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOSINGMODE: {
        if ("layout/fragment_closing_mode_0".equals(tag)) {
          return new FragmentClosingModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_closing_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITBIRTHDAY: {
        if ("layout/fragment_edit_birthday_0".equals(tag)) {
          return new FragmentEditBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWACTIONDIALOG: {
        if ("layout/fragment_follow_action_dialog_0".equals(tag)) {
          return new FragmentFollowActionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_action_dialog is invalid. Received: " + tag);
      }
      // Id 47. Each case builds a new binding object; no binding is cached or reused between
      // calls.
      case  LAYOUT_FRAGMENTINPLAYERSTORE: {
        if ("layout/fragment_in_player_store_0".equals(tag)) {
          return new FragmentInPlayerStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_player_store is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPAGE: {
        if ("layout/fragment_mypage_0".equals(tag)) {
          return new FragmentMypageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mypage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNORMALSTORE: {
        if ("layout/fragment_normal_store_0".equals(tag)) {
          return new FragmentNormalStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_store is invalid. Received: " + tag);
      }
      // Id 50, the last case of this helper. Any id above 50 is routed to
      // internalGetViewDataBinding1, so its case must be placed there.
      case  LAYOUT_FRAGMENTNORMALSTOREBALANCE: {
        if ("layout/fragment_normal_store_balance_0".equals(tag)) {
          return new FragmentNormalStoreBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_store_balance is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case here. getDataBinder sends only ids 1 to 50 to
    // this method, and each of them has a case, so this return is not hit with the current
    // constants.
    return null;
  }

  /**
   * Same scheme as internalGetViewDataBinding0, applied to internal ids 51 through 88, that is,
   * those for which (id - 1) / 50 equals 1. Each helper holds at most 50 cases, matching the block
   * size used in getDataBinder. A new layout whose id falls in this range belongs here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first case of this block. (51 - 1) / 50 = 1 is why its check lives here and not
      // in the first helper.
      case  LAYOUT_FRAGMENTNORMALSTOREITEM: {
        if ("layout/fragment_normal_store_item_0".equals(tag)) {
          return new FragmentNormalStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_store_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERMODESELECT: {
        if ("layout/fragment_player_mode_select_0".equals(tag)) {
          return new FragmentPlayerModeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_mode_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONENTERPROFILE: {
        if ("layout/fragment_registration_enter_profile_0".equals(tag)) {
          return new FragmentRegistrationEnterProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_enter_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONSELECTLOGINMETHOD: {
        if ("layout/fragment_registration_select_login_method_0".equals(tag)) {
          return new FragmentRegistrationSelectLoginMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_select_login_method is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONSUGGESTARTIST: {
        if ("layout/fragment_registration_suggest_artist_0".equals(tag)) {
          return new FragmentRegistrationSuggestArtistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_suggest_artist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATICTEXT: {
        if ("layout/fragment_static_text_0".equals(tag)) {
          return new FragmentStaticTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_static_text is invalid. Received: " + tag);
      }
      // Id 57. Traced: (57 - 1) / 50 = 1, so getDataBinder sends it here, and the view must carry
      // the tag layout/fragment_static_web_0.
      case  LAYOUT_FRAGMENTSTATICWEB: {
        if ("layout/fragment_static_web_0".equals(tag)) {
          return new FragmentStaticWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_static_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPHOMETAB: {
        if ("layout/fragment_top_home_tab_0".equals(tag)) {
          return new FragmentTopHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_home_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMFIRSTVIEW: {
        if ("layout/fragment_welcom_first_view_0".equals(tag)) {
          return new FragmentWelcomFirstViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcom_first_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMEREGISTRATION: {
        if ("layout/fragment_welcome_registration_0".equals(tag)) {
          return new FragmentWelcomeRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMANNOUNCEMENT: {
        if ("layout/list_item_announcement_0".equals(tag)) {
          return new ListItemAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEMENUBUTTON: {
        if ("layout/mypage_menu_button_0".equals(tag)) {
          return new MypageMenuButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mypage_menu_button is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONARTISTSETTINGCELL: {
        if ("layout/notification_artist_setting_cell_0".equals(tag)) {
          return new NotificationArtistSettingCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_artist_setting_cell is invalid. Received: " + tag);
      }
      // Id 64. (64 - 1) / 50 = 1, so it is routed here. A wrong tag throws with the received value
      // in the message.
      case  LAYOUT_PLAYERPARTSARTISTDETAIL: {
        if ("layout/playerparts_artist_detail_0".equals(tag)) {
          return new PlayerpartsArtistDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_artist_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSCHATCELL: {
        if ("layout/playerparts_chat_cell_0".equals(tag)) {
          return new PlayerpartsChatCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_chat_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSCHATINPUT: {
        if ("layout/playerparts_chat_input_0".equals(tag)) {
          return new PlayerpartsChatInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_chat_input is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSDEVICEPERMISSIONPARTICIPANT: {
        if ("layout/playerparts_device_permission_participant_0".equals(tag)) {
          return new PlayerpartsDevicePermissionParticipantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_device_permission_participant is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSHEART: {
        if ("layout/playerparts_heart_0".equals(tag)) {
          return new PlayerpartsHeartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_heart is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSINCOMINGCALL: {
        if ("layout/playerparts_incoming_call_0".equals(tag)) {
          return new PlayerpartsIncomingCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_incoming_call is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSMODESELECT: {
        if ("layout/playerparts_modeselect_0".equals(tag)) {
          return new PlayerpartsModeselectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_modeselect is invalid. Received: " + tag);
      }
      // Id 71. Three tab layouts with similar names follow at 71, 72 and 73. A view from one of
      // them passed with another's layout id fails the tag test rather than building the wrong
      // binding.
      case  LAYOUT_PLAYERPARTSMODESELECTTABFULLWATCH: {
        if ("layout/playerparts_modeselect_tab_fullwatch_0".equals(tag)) {
          return new PlayerpartsModeselectTabFullwatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_modeselect_tab_fullwatch is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSMODESELECTTABIMAGEONLY: {
        if ("layout/playerparts_modeselect_tab_imageonly_0".equals(tag)) {
          return new PlayerpartsModeselectTabImageonlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_modeselect_tab_imageonly is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSMODESELECTTABWATCHONLY: {
        if ("layout/playerparts_modeselect_tab_watchonly_0".equals(tag)) {
          return new PlayerpartsModeselectTabWatchonlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_modeselect_tab_watchonly is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSMODESELECTTABLAYOUT: {
        if ("layout/playerparts_modeselect_tablayout_0".equals(tag)) {
          return new PlayerpartsModeselectTablayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_modeselect_tablayout is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSMYINFO: {
        if ("layout/playerparts_my_info_0".equals(tag)) {
          return new PlayerpartsMyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_my_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSOLDSTYLEOWNERINFO: {
        if ("layout/playerparts_oldstyle_owner_info_0".equals(tag)) {
          return new PlayerpartsOldstyleOwnerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_oldstyle_owner_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSOSUSHI: {
        if ("layout/playerparts_osushi_0".equals(tag)) {
          return new PlayerpartsOsushiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_osushi is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSOSUSHICELL: {
        if ("layout/playerparts_osushi_cell_0".equals(tag)) {
          return new PlayerpartsOsushiCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_osushi_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSPREVIEWVIEW: {
        if ("layout/playerparts_preview_view_0".equals(tag)) {
          return new PlayerpartsPreviewViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_preview_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSRECEIVEVIEW: {
        // A view inflated from playerparts_receive_view_hls but passed with the plain
        // playerparts_receive_view id fails this test. The layout id and the tag must name the
        // same layout.
        if ("layout/playerparts_receive_view_0".equals(tag)) {
          return new PlayerpartsReceiveViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_receive_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSRECEIVEVIEWHLS: {
        if ("layout/playerparts_receive_view_hls_0".equals(tag)) {
          return new PlayerpartsReceiveViewHlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_receive_view_hls is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERPARTSRECEIVEVIEWWEBRTC: {
        if ("layout/playerparts_receive_view_webrtc_0".equals(tag)) {
          return new PlayerpartsReceiveViewWebrtcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playerparts_receive_view_webrtc is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTRATIONSELECTLOGINMETHODBUTTONS: {
        if ("layout/registration_select_login_method_buttons_0".equals(tag)) {
          return new RegistrationSelectLoginMethodButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for registration_select_login_method_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTRATIONSUGGESTARTISTLISTCELL: {
        if ("layout/registration_suggest_artist_list_cell_0".equals(tag)) {
          return new RegistrationSuggestArtistListCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for registration_suggest_artist_list_cell is invalid. Received: " + tag);
      }
      // Id 85. Same check and construction pattern as every other case.
      case  LAYOUT_STORECANDYITEMCELL: {
        if ("layout/store_candy_item_cell_0".equals(tag)) {
          return new StoreCandyItemCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for store_candy_item_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_STORECOINITEMCELL: {
        if ("layout/store_coin_item_cell_0".equals(tag)) {
          return new StoreCoinItemCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for store_coin_item_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPTABFIRSTEMPTY: {
        if ("layout/top_tab_first_empty_0".equals(tag)) {
          return new TopTabFirstEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_tab_first_empty is invalid. Received: " + tag);
      }
      // Id 88, the last case and the highest id that getDataBinder can route.
      case  LAYOUT_TOPTABFIRSTHEADLINECELL: {
        if ("layout/top_tab_first_headline_cell_0".equals(tag)) {
          return new TopTabFirstHeadlineCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_tab_first_headline_cell is invalid. Received: " + tag);
      }
    }
    // Reached only if internalId has no case here. The lookup holds no value from 89 to 100, so
    // with the current table getDataBinder never reaches this return.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks. A layout id that this table does not hold
    // therefore gives 0 here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because internal ids start at 1, this test separates mapped layouts from unmapped ones. An
    // unmapped layout skips the tag check entirely and falls to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the helpers compare it without reading it
      // again from the view.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported before routing, with a plain RuntimeException, so neither
        // helper is ever called with a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 ids; ids start at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked routing: internal id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0, so both
      // go to the first helper. Id 51 gives 50 / 50 = 1 and id 88 gives 87 / 50 = 1, so both go to
      // the second. Integer division drops the remainder, which is what makes each block exactly
      // 50 ids wide.
      switch(methodIndex) {
        case 0: {
          // Receives the internal id, not the resource id; both helpers switch only on internal
          // ids.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Handles every id from 51 up; with ids ending at 88, index 1 is the last one produced.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Result for an unmapped layout id. A methodIndex with no case would also land here, but ids
    // up to 88 produce only 0 or 1.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Empty or null input returns null before the lookup, so views[0] below is only read when the
    // array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 means the layout is not mapped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception and message as the single-view overload for a mapped layout without a
        // tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every input that passes the checks above, including a mapped layout whose first
    // view is tagged.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is touched, so a null tag gives 0 without a lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer,
    // so the 88-entry map is built on the first call to this method, not when the outer class
    // loads. HashMap.get returns null for an absent key, which is why the result is held as an
    // Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only when a value exists. Returning 0 when the tag is absent matches the
    // 0-means-unmapped rule used by INTERNAL_LAYOUT_ID_LOOKUP.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, this first read runs the nested class's static initializer, building the
    // 52-entry table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A fresh instance is created on every call; this class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table read by convertBrIdToString. Being a separate static nested
   * class, it builds its table only when first accessed, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 52 entries below, ids 0 through 51 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      // Id 0 is paired with _all. The ids of the remaining names follow the names' alphabetical
      // order.
      sKeys.put(0, "_all");
      sKeys.put(1, "actOnSettlementListener");
      sKeys.put(2, "artist");
      sKeys.put(3, "backClickListener");
      sKeys.put(4, "candyItem");
      sKeys.put(5, "chat");
      sKeys.put(6, "displayDensity");
      sKeys.put(7, "enableCancelRegistration");
      sKeys.put(8, "enableDebugRegistration");
      sKeys.put(9, "enableLogUpload");
      sKeys.put(10, "enableUpdateProfileImage");
      sKeys.put(11, "exchangeClickListener");
      sKeys.put(12, "fundsSettlementListener");
      sKeys.put(13, "handleFalse0");
      sKeys.put(14, "handleFalse1");
      sKeys.put(15, "handleHls");
      sKeys.put(16, "handleTrue0");
      sKeys.put(17, "handleTrue1");
      sKeys.put(18, "helpClickListener");
      sKeys.put(19, "hideCallingIcon");
      sKeys.put(20, "howToUseClickListener");
      sKeys.put(21, "inquiryClickListener");
      sKeys.put(22, "item");
      sKeys.put(23, "listener");
      sKeys.put(24, "longClickListener");
      // Id 25. convertBrIdToString(25) returns message; each id maps to exactly one name, and no
      // name repeats.
      sKeys.put(25, "message");
      sKeys.put(26, "mode");
      sKeys.put(27, "model");
      sKeys.put(28, "noAudio");
      sKeys.put(29, "noVideo");
      sKeys.put(30, "okClickListener");
      sKeys.put(31, "onChange");
      sKeys.put(32, "onClick");
      sKeys.put(33, "onClickChance");
      sKeys.put(34, "onClickLotting");
      sKeys.put(35, "onClickPromoteWager");
      sKeys.put(36, "onClickReset");
      sKeys.put(37, "onClickTalking");
      sKeys.put(38, "openHelpListener");
      sKeys.put(39, "openMode");
      sKeys.put(40, "playerStatus");
      sKeys.put(41, "profile");
      sKeys.put(42, "recoveryClickListener");
      sKeys.put(43, "requireGainCameraPermission");
      sKeys.put(44, "requireGainMicPermission");
      sKeys.put(45, "showBadge");
      sKeys.put(46, "showHelp");
      sKeys.put(47, "subscriptionClickListener");
      sKeys.put(48, "titleText");
      sKeys.put(49, "viewModel");
      sKeys.put(50, "visiblePreview");
      // 51 is the highest id, so convertBrIdToString(52) returns null.
      sKeys.put(51, "visibleReceive");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId. Keys must be exactly the strings
   * the helper cases compare against. A key that differed in any character would make getLayoutId
   * return a resource id for a tag no case accepts, or return 0 for a tag a case would have
   * accepted.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 88 rounds up to a 128-slot table, whose resize threshold at the
     * default 0.75 load factor is 96. The 88 puts below therefore never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Same layout order as the constants and INTERNAL_LAYOUT_ID_LOOKUP. Order has no effect on a
      // HashMap, but it lets the three lists be compared entry for entry.
      sKeys.put("layout/activity_announcement_list_0", jp.jalronix.sugar.R.layout.activity_announcement_list);
      sKeys.put("layout/activity_artist_detail_0", jp.jalronix.sugar.R.layout.activity_artist_detail);
      sKeys.put("layout/activity_artist_icon_debug_0", jp.jalronix.sugar.R.layout.activity_artist_icon_debug);
      sKeys.put("layout/activity_artist_notification_0", jp.jalronix.sugar.R.layout.activity_artist_notification);
      sKeys.put("layout/activity_banned_0", jp.jalronix.sugar.R.layout.activity_banned);
      sKeys.put("layout/activity_count_up_animation_debug_0", jp.jalronix.sugar.R.layout.activity_count_up_animation_debug);
      sKeys.put("layout/activity_facebook_login_debug_0", jp.jalronix.sugar.R.layout.activity_facebook_login_debug);
      sKeys.put("layout/activity_flying_candy_debug_0", jp.jalronix.sugar.R.layout.activity_flying_candy_debug);
      sKeys.put("layout/activity_follow_button_debug_0", jp.jalronix.sugar.R.layout.activity_follow_button_debug);
      sKeys.put("layout/activity_heart_particle_debug_0", jp.jalronix.sugar.R.layout.activity_heart_particle_debug);
      sKeys.put("layout/activity_in_player_store_debug_0", jp.jalronix.sugar.R.layout.activity_in_player_store_debug);
      sKeys.put("layout/activity_licenses_menu_0", jp.jalronix.sugar.R.layout.activity_licenses_menu);
      sKeys.put("layout/activity_log_upload_setting_0", jp.jalronix.sugar.R.layout.activity_log_upload_setting);
      sKeys.put("layout/activity_lot_state_notification_debug_0", jp.jalronix.sugar.R.layout.activity_lot_state_notification_debug);
      // getLayoutId("layout/activity_main_0") returns R.layout.activity_main, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 15.
      sKeys.put("layout/activity_main_0", jp.jalronix.sugar.R.layout.activity_main);
      sKeys.put("layout/activity_my_profile_edit_0", jp.jalronix.sugar.R.layout.activity_my_profile_edit);
      sKeys.put("layout/activity_notification_setting_0", jp.jalronix.sugar.R.layout.activity_notification_setting);
      sKeys.put("layout/activity_other_menu_0", jp.jalronix.sugar.R.layout.activity_other_menu);
      sKeys.put("layout/activity_player_participant_0", jp.jalronix.sugar.R.layout.activity_player_participant);
      sKeys.put("layout/activity_profile_image_crop_0", jp.jalronix.sugar.R.layout.activity_profile_image_crop);
      sKeys.put("layout/activity_purchase_debug_0", jp.jalronix.sugar.R.layout.activity_purchase_debug);
      sKeys.put("layout/activity_receive_view_debug_0", jp.jalronix.sugar.R.layout.activity_receive_view_debug);
      sKeys.put("layout/activity_speed_checker_0", jp.jalronix.sugar.R.layout.activity_speed_checker);
      sKeys.put("layout/activity_subscription_debug_0", jp.jalronix.sugar.R.layout.activity_subscription_debug);
      sKeys.put("layout/activity_support_menu_0", jp.jalronix.sugar.R.layout.activity_support_menu);
      sKeys.put("layout/activity_tier_indicator_debug_0", jp.jalronix.sugar.R.layout.activity_tier_indicator_debug);
      sKeys.put("layout/article_link_list_cell_0", jp.jalronix.sugar.R.layout.article_link_list_cell);
      sKeys.put("layout/artist_detail_connection_error_0", jp.jalronix.sugar.R.layout.artist_detail_connection_error);
      sKeys.put("layout/artist_detail_menu_0", jp.jalronix.sugar.R.layout.artist_detail_menu);
      sKeys.put("layout/artist_large_icon_0", jp.jalronix.sugar.R.layout.artist_large_icon);
      sKeys.put("layout/artist_list_cell_0", jp.jalronix.sugar.R.layout.artist_list_cell);
      sKeys.put("layout/artist_small_icon_0", jp.jalronix.sugar.R.layout.artist_small_icon);
      sKeys.put("layout/common_logout_state_0", jp.jalronix.sugar.R.layout.common_logout_state);
      sKeys.put("layout/debug_purchase_item_0", jp.jalronix.sugar.R.layout.debug_purchase_item);
      // layout/empty_0 maps to R.layout.empty, whose internal id is 35.
      sKeys.put("layout/empty_0", jp.jalronix.sugar.R.layout.empty);
      sKeys.put("layout/follow_button_0", jp.jalronix.sugar.R.layout.follow_button);
      sKeys.put("layout/follow_status_indicator_0", jp.jalronix.sugar.R.layout.follow_status_indicator);
      sKeys.put("layout/fragment_candy_description_0", jp.jalronix.sugar.R.layout.fragment_candy_description);
      sKeys.put("layout/fragment_candy_purchase_coin_shortage_0", jp.jalronix.sugar.R.layout.fragment_candy_purchase_coin_shortage);
      sKeys.put("layout/fragment_candy_purchase_complete_0", jp.jalronix.sugar.R.layout.fragment_candy_purchase_complete);
      sKeys.put("layout/fragment_candy_purchase_confirm_0", jp.jalronix.sugar.R.layout.fragment_candy_purchase_confirm);
      sKeys.put("layout/fragment_candy_purchase_detail_0", jp.jalronix.sugar.R.layout.fragment_candy_purchase_detail);
      sKeys.put("layout/fragment_candy_purchase_error_0", jp.jalronix.sugar.R.layout.fragment_candy_purchase_error);
      sKeys.put("layout/fragment_closing_mode_0", jp.jalronix.sugar.R.layout.fragment_closing_mode);
      sKeys.put("layout/fragment_edit_birthday_0", jp.jalronix.sugar.R.layout.fragment_edit_birthday);
      sKeys.put("layout/fragment_follow_action_dialog_0", jp.jalronix.sugar.R.layout.fragment_follow_action_dialog);
      sKeys.put("layout/fragment_in_player_store_0", jp.jalronix.sugar.R.layout.fragment_in_player_store);
      sKeys.put("layout/fragment_mypage_0", jp.jalronix.sugar.R.layout.fragment_mypage);
      sKeys.put("layout/fragment_normal_store_0", jp.jalronix.sugar.R.layout.fragment_normal_store);
      // The last layout in the first routing block: its resource id leads to internal id 50.
      sKeys.put("layout/fragment_normal_store_balance_0", jp.jalronix.sugar.R.layout.fragment_normal_store_balance);
      // Its resource id leads to internal id 51, the first one routed to the second helper.
      sKeys.put("layout/fragment_normal_store_item_0", jp.jalronix.sugar.R.layout.fragment_normal_store_item);
      sKeys.put("layout/fragment_player_mode_select_0", jp.jalronix.sugar.R.layout.fragment_player_mode_select);
      sKeys.put("layout/fragment_registration_enter_profile_0", jp.jalronix.sugar.R.layout.fragment_registration_enter_profile);
      sKeys.put("layout/fragment_registration_select_login_method_0", jp.jalronix.sugar.R.layout.fragment_registration_select_login_method);
      sKeys.put("layout/fragment_registration_suggest_artist_0", jp.jalronix.sugar.R.layout.fragment_registration_suggest_artist);
      sKeys.put("layout/fragment_static_text_0", jp.jalronix.sugar.R.layout.fragment_static_text);
      sKeys.put("layout/fragment_static_web_0", jp.jalronix.sugar.R.layout.fragment_static_web);
      sKeys.put("layout/fragment_top_home_tab_0", jp.jalronix.sugar.R.layout.fragment_top_home_tab);
      sKeys.put("layout/fragment_welcom_first_view_0", jp.jalronix.sugar.R.layout.fragment_welcom_first_view);
      sKeys.put("layout/fragment_welcome_registration_0", jp.jalronix.sugar.R.layout.fragment_welcome_registration);
      sKeys.put("layout/list_item_announcement_0", jp.jalronix.sugar.R.layout.list_item_announcement);
      sKeys.put("layout/mypage_menu_button_0", jp.jalronix.sugar.R.layout.mypage_menu_button);
      sKeys.put("layout/notification_artist_setting_cell_0", jp.jalronix.sugar.R.layout.notification_artist_setting_cell);
      sKeys.put("layout/playerparts_artist_detail_0", jp.jalronix.sugar.R.layout.playerparts_artist_detail);
      sKeys.put("layout/playerparts_chat_cell_0", jp.jalronix.sugar.R.layout.playerparts_chat_cell);
      sKeys.put("layout/playerparts_chat_input_0", jp.jalronix.sugar.R.layout.playerparts_chat_input);
      sKeys.put("layout/playerparts_device_permission_participant_0", jp.jalronix.sugar.R.layout.playerparts_device_permission_participant);
      sKeys.put("layout/playerparts_heart_0", jp.jalronix.sugar.R.layout.playerparts_heart);
      sKeys.put("layout/playerparts_incoming_call_0", jp.jalronix.sugar.R.layout.playerparts_incoming_call);
      sKeys.put("layout/playerparts_modeselect_0", jp.jalronix.sugar.R.layout.playerparts_modeselect);
      sKeys.put("layout/playerparts_modeselect_tab_fullwatch_0", jp.jalronix.sugar.R.layout.playerparts_modeselect_tab_fullwatch);
      sKeys.put("layout/playerparts_modeselect_tab_imageonly_0", jp.jalronix.sugar.R.layout.playerparts_modeselect_tab_imageonly);
      sKeys.put("layout/playerparts_modeselect_tab_watchonly_0", jp.jalronix.sugar.R.layout.playerparts_modeselect_tab_watchonly);
      sKeys.put("layout/playerparts_modeselect_tablayout_0", jp.jalronix.sugar.R.layout.playerparts_modeselect_tablayout);
      sKeys.put("layout/playerparts_my_info_0", jp.jalronix.sugar.R.layout.playerparts_my_info);
      sKeys.put("layout/playerparts_oldstyle_owner_info_0", jp.jalronix.sugar.R.layout.playerparts_oldstyle_owner_info);
      sKeys.put("layout/playerparts_osushi_0", jp.jalronix.sugar.R.layout.playerparts_osushi);
      sKeys.put("layout/playerparts_osushi_cell_0", jp.jalronix.sugar.R.layout.playerparts_osushi_cell);
      sKeys.put("layout/playerparts_preview_view_0", jp.jalronix.sugar.R.layout.playerparts_preview_view);
      sKeys.put("layout/playerparts_receive_view_0", jp.jalronix.sugar.R.layout.playerparts_receive_view);
      sKeys.put("layout/playerparts_receive_view_hls_0", jp.jalronix.sugar.R.layout.playerparts_receive_view_hls);
      sKeys.put("layout/playerparts_receive_view_webrtc_0", jp.jalronix.sugar.R.layout.playerparts_receive_view_webrtc);
      sKeys.put("layout/registration_select_login_method_buttons_0", jp.jalronix.sugar.R.layout.registration_select_login_method_buttons);
      sKeys.put("layout/registration_suggest_artist_list_cell_0", jp.jalronix.sugar.R.layout.registration_suggest_artist_list_cell);
      sKeys.put("layout/store_candy_item_cell_0", jp.jalronix.sugar.R.layout.store_candy_item_cell);
      sKeys.put("layout/store_coin_item_cell_0", jp.jalronix.sugar.R.layout.store_coin_item_cell);
      sKeys.put("layout/top_tab_first_empty_0", jp.jalronix.sugar.R.layout.top_tab_first_empty);
      // Last of the 88 entries, matching the count of constants.
      // getLayoutId("layout/top_tab_first_headline_cell_0") returns
      // R.layout.top_tab_first_headline_cell, which the lookup turns into 88.
      sKeys.put("layout/top_tab_first_headline_cell_0", jp.jalronix.sugar.R.layout.top_tab_first_headline_cell);
    }
  }
}

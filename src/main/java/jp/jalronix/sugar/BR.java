/*
 * Assigns each bindable name used by the data-binding layouts its own int id, numbered 0 to 51
 * with no gaps. Binding classes compare these ids in setVariable to route a value to the right
 * setter, pass them to notifyPropertyChanged when a variable changes, and check incoming field ids
 * against them when an observed object reports a change. The constants hold no state, so they can
 * be read from any thread.
 */
package jp.jalronix.sugar;

public class BR {
  /**
   * Id 0 stands for every property at once: onChangeModelProcessing in
   * ActivityAnnouncementListBindingImpl sets its dirty bit only when a change arrives with this
   * id, so a change reported under any other id is ignored there.
   */
  public static final int _all = 0;

  public static final int actOnSettlementListener = 1;

  public static final int artist = 2;

  public static final int backClickListener = 3;

  public static final int candyItem = 4;

  public static final int chat = 5;

  public static final int displayDensity = 6;

  public static final int enableCancelRegistration = 7;

  public static final int enableDebugRegistration = 8;

  public static final int enableLogUpload = 9;

  public static final int enableUpdateProfileImage = 10;

  public static final int exchangeClickListener = 11;

  public static final int fundsSettlementListener = 12;

  public static final int handleFalse0 = 13;

  public static final int handleFalse1 = 14;

  public static final int handleHls = 15;

  public static final int handleTrue0 = 16;

  public static final int handleTrue1 = 17;

  public static final int helpClickListener = 18;

  public static final int hideCallingIcon = 19;

  public static final int howToUseClickListener = 20;

  public static final int inquiryClickListener = 21;

  public static final int item = 22;

  public static final int listener = 23;

  public static final int longClickListener = 24;

  public static final int message = 25;

  public static final int mode = 26;

  /**
   * ActivityAnnouncementListBindingImpl.setVariable accepts a value only when its id equals this
   * one (27), casting it to AnnouncementListViewModel, and setModel announces model changes under
   * the same id.
   */
  public static final int model = 27;

  public static final int noAudio = 28;

  public static final int noVideo = 29;

  public static final int okClickListener = 30;

  public static final int onChange = 31;

  public static final int onClick = 32;

  public static final int onClickChance = 33;

  public static final int onClickLotting = 34;

  public static final int onClickPromoteWager = 35;

  public static final int onClickReset = 36;

  public static final int onClickTalking = 37;

  public static final int openHelpListener = 38;

  public static final int openMode = 39;

  public static final int playerStatus = 40;

  public static final int profile = 41;

  public static final int recoveryClickListener = 42;

  public static final int requireGainCameraPermission = 43;

  public static final int requireGainMicPermission = 44;

  public static final int showBadge = 45;

  public static final int showHelp = 46;

  public static final int subscriptionClickListener = 47;

  public static final int titleText = 48;

  public static final int viewModel = 49;

  public static final int visiblePreview = 50;

  public static final int visibleReceive = 51;
}

/*
 * Binds the notification settings screen to a NotificationSettingViewModel. It keeps references to
 * the layout's views, observes seven LiveData properties of the model, and writes their values
 * into a switch's checked state, enable/disable label text and view visibility. A model change or
 * a LiveData emission ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits and refreshes only the views whose bits are set. Clicks on
 * twelve views go through numbered click listeners into _internalCallbackOnClick, which forwards
 * them to the model when one is set, and the constructor ends with invalidateAll so the first pass
 * attaches those listeners and reads every property.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class ActivityNotificationSettingBindingImpl extends ActivityNotificationSettingBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so this stays null and mapBindings has no include entries
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15 to 21 of the bindings array, while mapBindings fills slots 0 to 14
     * from tagged views. The two ranges must not overlap, and the array size passed to mapBindings
     * (22) must exceed the highest slot used here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.globalNotification, 15);
        sViewsWithIds.put(R.id.receiveNotFollowingStartLive, 16);
        sViewsWithIds.put(R.id.receiveNewComer, 17);
        sViewsWithIds.put(R.id.receiveFollowingStartLive, 18);
        sViewsWithIds.put(R.id.receiveScheduledSession, 19);
        sViewsWithIds.put(R.id.callNotificationLabel, 20);
        sViewsWithIds.put(R.id.artistSettings, 21);
    }
    /**
     * Bit set of pending work. Bits 0x1 to 0x40 stand for the seven observed LiveData fields in
     * local field id order 0 to 6, 0x80 for a newly set model, and 0x100 for a full invalidation
     * that also reattaches click listeners. Starting at -1 makes hasPendingBindings report true
     * until the constructor's invalidateAll narrows it to 0x100, and every later write is made
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Views without their own id field are reached only through their bindings slot, and the
     * number in each name is that slot, so mboundView7 is bindings[7].
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView11;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView13;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    /**
     * Each mCallbackN is built in the constructor with this binding and source id N minus 99. For
     * example, mCallback106 carries id 7, which _internalCallbackOnClick routes to
     * onClearMuteArtistClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    @Nullable
    private final android.view.View.OnClickListener mCallback111;

    /**
     * mapBindings walks root and collects the 22 views, both tagged ones and those listed in
     * sViewsWithIds, into an array indexed by slot, which the private constructor then unpacks.
     */
    public ActivityNotificationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passing 7 as the local field count lets the base class hold one observer per LiveData field
     * id 0 to 6. The views in slots 14 to 21 go to the id-named fields declared on the superclass.
     */
    private ActivityNotificationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.emoji.widget.EmojiTextView) bindings[20]
            , (android.widget.Switch) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing each bound view's tag removes the layout marker that mapBindings matched on,
        // leaving the tag free for other uses.
        this.callNotificationSwitch.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.emoji.widget.EmojiTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.emoji.widget.EmojiTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.emoji.widget.EmojiTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.emoji.widget.EmojiTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.emoji.widget.EmojiTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.emoji.widget.EmojiTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        // listeners
        mCallback104 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 5);
        // Listeners are created once and kept for the binding's lifetime. executeBindings attaches
        // them only when bit 0x100 is set.
        mCallback100 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        mCallback108 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 9);
        mCallback105 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 6);
        mCallback101 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        mCallback109 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 10);
        mCallback106 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 7);
        mCallback102 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 3);
        mCallback110 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 11);
        mCallback107 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 8);
        mCallback103 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 4);
        mCallback111 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 12);
        // Schedules the first full pass; listeners are attached only under bit 0x100, so without
        // this call no view would ever get a click listener.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x100 alone. Every mask tested in executeBindings includes
     * 0x100, so one pass after this recomputes every property, updates every view and reattaches
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use, and reports true while any bit is set,
     * including the -1 start value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 27 and forwards it to setModel with a cast. Any other id leaves the
     * binding unchanged and returns false, and a non-null value of another type under id 27 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mModel is assigned before bit 0x80 is set, so the pass that requestRebind schedules reads
     * the new model. With a null model every LiveData read unboxes to false: the labels show the
     * disable text, the switch is unchecked and mboundView13 is GONE, while mboundView12 stays
     * VISIBLE.
     */
    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies anything observing this binding's own properties that variable 27 changed; this
        // runs after the dirty bit is set, so a listener reacting to it sees pending bindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. localFieldId is the id given to
     * updateLiveDataRegistration and picks the handler that sets the matching dirty bit, and a
     * true return makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 6 match the registration ids used in executeBindings; the cast for each case
        // must agree with the LiveData type registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAllowNotFollowingStartLiveNotification((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelAllowFollowingScheduledLiveNotification((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelAllowNewComerNotification((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelArtistNotificationSettings((androidx.lifecycle.LiveData<java.util.List<jp.jalronix.sugar.view.notification.setting.ArtistNotificationSetting>>) object, fieldId);
            case 4 :
                return onChangeModelAllowFollowingStartLiveNotification((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelCallNotificationEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelAllowNotification((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An id outside 0 to 6 marks nothing dirty and triggers no rebind.
        return false;
    }
    /**
     * Each of the seven handlers reacts only to fieldId 0, which is the id LiveData changes arrive
     * with, and sets bit 1 << N for local field N. For example, field 3 (artist settings) sets 0x8
     * and field 6 (allowNotification) sets 0x40.
     */
    private boolean onChangeModelAllowNotFollowingStartLiveNotification(androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowNotFollowingStartLiveNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllowFollowingScheduledLiveNotification(androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowFollowingScheduledLiveNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllowNewComerNotification(androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowNewComerNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArtistNotificationSettings(androidx.lifecycle.LiveData<java.util.List<jp.jalronix.sugar.view.notification.setting.ArtistNotificationSetting>> ModelArtistNotificationSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllowFollowingStartLiveNotification(androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowFollowingStartLiveNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCallNotificationEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ModelCallNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllowNotification(androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, computes a value for each property whose mask
     * meets the copy, then applies the values to views in a second series of checks using the same
     * masks. Because the flags are cleared before the model is read, a LiveData change that
     * arrives mid-pass sets a fresh bit and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only this snapshot is consulted for the rest of the pass; bits ORed into dirtyFlags
        // below change the local copy, never mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelGetAllowNotificationMboundView2AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowNotificationMboundView2AndroidStringNotificationSetting_global_pushNotification_value_disable = null;
        androidx.lifecycle.LiveData<java.util.List<jp.jalronix.sugar.view.notification.setting.ArtistNotificationSetting>> ModelArtistNotificationSettings = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowNotFollowingStartLiveNotification = null;
        java.lang.String ModelGetAllowNotFollowingStartLiveNotificationMboundView4AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowNotFollowingStartLiveNotificationMboundView4AndroidStringNotificationSetting_global_pushNotification_value_disable = null;
        int ArtistNotificationSettingsIsEmptyViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelCallNotificationEnabled = null;
        java.lang.String ModelGetAllowFollowingStartLiveNotificationMboundView9AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowFollowingStartLiveNotificationMboundView9AndroidStringNotificationSetting_global_pushNotification_value_disable = null;
        boolean ModelCallNotificationEnabledValue = false;
        boolean ModelIsEnabledCallNotification = false;
        int ModelIsEnabledCallNotificationViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowFollowingScheduledLiveNotification = null;
        boolean ModelAllowFollowingScheduledLiveNotificationValue = false;
        java.lang.String ModelAllowNewComerNotificationMboundView6AndroidStringNotificationSetting_global_pushNotification_value_enable_ModelAllowNewComerNotificationMboundView6AndroidStringNotificationSetting_global_pushNotification_value_disable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowFollowingStartLiveNotification = null;
        boolean ModelAllowFollowingStartLiveNotificationValue = false;
        java.lang.String ModelAllowFollowingScheduledLiveNotificationMboundView11AndroidStringNotificationSetting_global_pushNotification_value_enableModelAllowFollowingScheduledLiveNotificationMboundView11AndroidStringNotificationSetting_global_pushNotification_value_disable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowNotification = null;
        boolean ModelAllowNotFollowingStartLiveNotificationValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelAllowNewComerNotification = null;
        boolean ModelAllowNewComerNotificationValue = false;
        java.util.List<jp.jalronix.sugar.view.notification.setting.ArtistNotificationSetting> ModelArtistNotificationSettingsGetValue = null;
        // Reads mModel once, so every property in this pass comes from the same model even if
        // setModel runs meanwhile.
        jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
        boolean ArtistNotificationSettingsIsEmpty = false;
        boolean ModelAllowNotificationValue = false;

        // 0x1ff covers all nine bits. When none is set nothing is computed, and every view check
        // below also finds its mask clear.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is this property's bit 0x1 plus 0x80 (new model) and 0x100 (full
            // refresh), so the label is recomputed when its LiveData fires, when the model is
            // replaced, or after invalidateAll. For example, if only allowNewComerNotification
            // emits, the copy is 0x4, so only the 0x184 block and the mboundView6 text update run.
            if ((dirtyFlags & 0x181L) != 0) {

                        // read Model.allowNotFollowingStartLiveNotification
                        ModelAllowNotFollowingStartLiveNotification = null;
                        if (Model != null) {
                            ModelAllowNotFollowingStartLiveNotification = Model.getAllowNotFollowingStartLiveNotification();
                        }
                        // Moves the observer for local field 0 to whichever LiveData the current
                        // model returns, dropping the previous registration; with no model the
                        // argument is null and the field is left unobserved.
                        updateLiveDataRegistration(0, ModelAllowNotFollowingStartLiveNotification);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowNotFollowingStartLiveNotification.getValue())
                        ModelAllowNotFollowingStartLiveNotificationValue = androidx.databinding.ViewDataBinding.safeUnbox(ModelAllowNotFollowingStartLiveNotification != null ? ModelAllowNotFollowingStartLiveNotification.getValue() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    // safeUnbox has already turned a missing LiveData or a null value into false,
                    // so that case takes the disable text.
                    if(ModelAllowNotFollowingStartLiveNotificationValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowNotFollowingStartLiveNotification.getValue()) ? @string/notificationSetting_global_pushNotification_value_enable : @string/notificationSetting_global_pushNotification_value_disable
                        ModelGetAllowNotFollowingStartLiveNotificationMboundView4AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowNotFollowingStartLiveNotificationMboundView4AndroidStringNotificationSetting_global_pushNotification_value_disable = ((ModelAllowNotFollowingStartLiveNotificationValue) ? (mboundView4.getResources().getString(R.string.notificationSetting_global_pushNotification_value_enable)) : (mboundView4.getResources().getString(R.string.notificationSetting_global_pushNotification_value_disable)));
            }
            // Scheduled-live label for mboundView11, driven by bit 0x2; like the other labels, its
            // text is fetched from the target view's own resources.
            if ((dirtyFlags & 0x182L) != 0) {

                        // read Model.allowFollowingScheduledLiveNotification
                        ModelAllowFollowingScheduledLiveNotification = null;
                        if (Model != null) {
                            ModelAllowFollowingScheduledLiveNotification = Model.getAllowFollowingScheduledLiveNotification();
                        }
                        updateLiveDataRegistration(1, ModelAllowFollowingScheduledLiveNotification);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowFollowingScheduledLiveNotification.getValue())
                        ModelAllowFollowingScheduledLiveNotificationValue = androidx.databinding.ViewDataBinding.safeUnbox(ModelAllowFollowingScheduledLiveNotification != null ? ModelAllowFollowingScheduledLiveNotification.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(ModelAllowFollowingScheduledLiveNotificationValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowFollowingScheduledLiveNotification.getValue()) ? @string/notificationSetting_global_pushNotification_value_enable : @string/notificationSetting_global_pushNotification_value_disable
                        ModelAllowFollowingScheduledLiveNotificationMboundView11AndroidStringNotificationSetting_global_pushNotification_value_enableModelAllowFollowingScheduledLiveNotificationMboundView11AndroidStringNotificationSetting_global_pushNotification_value_disable = ((ModelAllowFollowingScheduledLiveNotificationValue) ? (mboundView11.getResources().getString(R.string.notificationSetting_global_pushNotification_value_enable)) : (mboundView11.getResources().getString(R.string.notificationSetting_global_pushNotification_value_disable)));
            }
            // New-comer label for mboundView6, driven by bit 0x4 (local field 2).
            if ((dirtyFlags & 0x184L) != 0) {

                        // read Model.allowNewComerNotification
                        ModelAllowNewComerNotification = null;
                        if (Model != null) {
                            ModelAllowNewComerNotification = Model.getAllowNewComerNotification();
                        }
                        updateLiveDataRegistration(2, ModelAllowNewComerNotification);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowNewComerNotification.getValue())
                        ModelAllowNewComerNotificationValue = androidx.databinding.ViewDataBinding.safeUnbox(ModelAllowNewComerNotification != null ? ModelAllowNewComerNotification.getValue() : null);
                if((dirtyFlags & 0x184L) != 0) {
                    if(ModelAllowNewComerNotificationValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowNewComerNotification.getValue()) ? @string/notificationSetting_global_pushNotification_value_enable : @string/notificationSetting_global_pushNotification_value_disable
                        ModelAllowNewComerNotificationMboundView6AndroidStringNotificationSetting_global_pushNotification_value_enable_ModelAllowNewComerNotificationMboundView6AndroidStringNotificationSetting_global_pushNotification_value_disable = ((ModelAllowNewComerNotificationValue) ? (mboundView6.getResources().getString(R.string.notificationSetting_global_pushNotification_value_enable)) : (mboundView6.getResources().getString(R.string.notificationSetting_global_pushNotification_value_disable)));
            }
            // mboundView12 becomes INVISIBLE, keeping its space, only when the list exists and is
            // empty. A null LiveData or null list leaves ArtistNotificationSettingsIsEmpty false,
            // so the area stays VISIBLE.
            if ((dirtyFlags & 0x188L) != 0) {

                        // read Model.artistNotificationSettings
                        ModelArtistNotificationSettings = null;
                        if (Model != null) {
                            ModelArtistNotificationSettings = Model.getArtistNotificationSettings();
                        }
                        updateLiveDataRegistration(3, ModelArtistNotificationSettings);


                        // read Model.artistNotificationSettings.getValue()
                        ModelArtistNotificationSettingsGetValue = null;
                        if (ModelArtistNotificationSettings != null) {
                            ModelArtistNotificationSettingsGetValue = ModelArtistNotificationSettings.getValue();
                        }


                        // read Model.artistNotificationSettings.getValue().isEmpty()
                        ArtistNotificationSettingsIsEmpty = false;
                        if (ModelArtistNotificationSettingsGetValue != null) {
                            ArtistNotificationSettingsIsEmpty = ModelArtistNotificationSettingsGetValue.isEmpty();
                        }
                if((dirtyFlags & 0x188L) != 0) {
                    if(ArtistNotificationSettingsIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                        // read Model.artistNotificationSettings.getValue().isEmpty() ? View.INVISIBLE : View.VISIBLE
                        ArtistNotificationSettingsIsEmptyViewINVISIBLEViewVISIBLE = ((ArtistNotificationSettingsIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // isEnabledCallNotification is a plain method call, not a LiveData, so nothing is
            // registered for it. It is re-read only when the model changes or everything is
            // invalidated (mask 0x180), and a false result or a null model makes mboundView13
            // GONE.
            if ((dirtyFlags & 0x180L) != 0) {

                        // read Model.isEnabledCallNotification()
                        ModelIsEnabledCallNotification = false;
                        if (Model != null) {
                            ModelIsEnabledCallNotification = Model.isEnabledCallNotification();
                        }
                if((dirtyFlags & 0x180L) != 0) {
                    if(ModelIsEnabledCallNotification) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read Model.isEnabledCallNotification() ? View.VISIBLE : View.GONE
                        ModelIsEnabledCallNotificationViewVISIBLEViewGONE = ((ModelIsEnabledCallNotification) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x190 pairs bit 0x10 (local field 4) with the model and full-refresh bits and
            // drives the mboundView9 label.
            if ((dirtyFlags & 0x190L) != 0) {

                        // read Model.allowFollowingStartLiveNotification
                        ModelAllowFollowingStartLiveNotification = null;
                        if (Model != null) {
                            ModelAllowFollowingStartLiveNotification = Model.getAllowFollowingStartLiveNotification();
                        }
                        updateLiveDataRegistration(4, ModelAllowFollowingStartLiveNotification);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowFollowingStartLiveNotification.getValue())
                        ModelAllowFollowingStartLiveNotificationValue = androidx.databinding.ViewDataBinding.safeUnbox(ModelAllowFollowingStartLiveNotification != null ? ModelAllowFollowingStartLiveNotification.getValue() : null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(ModelAllowFollowingStartLiveNotificationValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowFollowingStartLiveNotification.getValue()) ? @string/notificationSetting_global_pushNotification_value_enable : @string/notificationSetting_global_pushNotification_value_disable
                        ModelGetAllowFollowingStartLiveNotificationMboundView9AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowFollowingStartLiveNotificationMboundView9AndroidStringNotificationSetting_global_pushNotification_value_disable = ((ModelAllowFollowingStartLiveNotificationValue) ? (mboundView9.getResources().getString(R.string.notificationSetting_global_pushNotification_value_enable)) : (mboundView9.getResources().getString(R.string.notificationSetting_global_pushNotification_value_disable)));
            }
            // The call switch's value is only unboxed here, with no text, and the matching update
            // below sets the switch's checked state directly; a null value leaves it unchecked.
            if ((dirtyFlags & 0x1a0L) != 0) {

                        // read Model.callNotificationEnabled
                        ModelCallNotificationEnabled = null;
                        if (Model != null) {
                            ModelCallNotificationEnabled = Model.getCallNotificationEnabled();
                        }
                        updateLiveDataRegistration(5, ModelCallNotificationEnabled);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.callNotificationEnabled.getValue())
                        ModelCallNotificationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(ModelCallNotificationEnabled != null ? ModelCallNotificationEnabled.getValue() : null);
            }
            // The global allow-notification flag (local field 6, bit 0x40) feeds the mboundView2
            // label.
            if ((dirtyFlags & 0x1c0L) != 0) {

                        // read Model.allowNotification
                        ModelAllowNotification = null;
                        if (Model != null) {
                            ModelAllowNotification = Model.getAllowNotification();
                        }
                        updateLiveDataRegistration(6, ModelAllowNotification);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowNotification.getValue())
                        ModelAllowNotificationValue = androidx.databinding.ViewDataBinding.safeUnbox(ModelAllowNotification != null ? ModelAllowNotification.getValue() : null);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(ModelAllowNotificationValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(Model.allowNotification.getValue()) ? @string/notificationSetting_global_pushNotification_value_enable : @string/notificationSetting_global_pushNotification_value_disable
                        ModelGetAllowNotificationMboundView2AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowNotificationMboundView2AndroidStringNotificationSetting_global_pushNotification_value_disable = ((ModelAllowNotificationValue) ? (mboundView2.getResources().getString(R.string.notificationSetting_global_pushNotification_value_enable)) : (mboundView2.getResources().getString(R.string.notificationSetting_global_pushNotification_value_disable)));
            }
        }
        // CompoundButtonBindingAdapter.setChecked changes the switch only when its current state
        // differs, so a refresh with the same value does nothing.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.callNotificationSwitch, ModelCallNotificationEnabledValue);
        }
        // Listeners are attached only on a full invalidation. setModel alone (0x80) does not
        // reattach them, and none needs it, because each listener reads mModel when clicked.
        if ((dirtyFlags & 0x100L) != 0) {

            this.callNotificationSwitch.setOnClickListener(mCallback111);
            this.mboundView1.setOnClickListener(mCallback100);
            this.mboundView10.setOnClickListener(mCallback109);
            this.mboundView11.setOnClickListener(mCallback110);
            this.mboundView2.setOnClickListener(mCallback101);
            this.mboundView3.setOnClickListener(mCallback102);
            this.mboundView4.setOnClickListener(mCallback103);
            this.mboundView5.setOnClickListener(mCallback104);
            this.mboundView6.setOnClickListener(mCallback105);
            this.mboundView7.setOnClickListener(mCallback106);
            this.mboundView8.setOnClickListener(mCallback107);
            this.mboundView9.setOnClickListener(mCallback108);
        }
        // TextViewBindingAdapter.setText leaves the view untouched when the new text equals the
        // current one, so repeated passes do not reset it.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, ModelAllowFollowingScheduledLiveNotificationMboundView11AndroidStringNotificationSetting_global_pushNotification_value_enableModelAllowFollowingScheduledLiveNotificationMboundView11AndroidStringNotificationSetting_global_pushNotification_value_disable);
        }
        // Uses the visibility computed in the 0x188 block; with mask bits clear the local still
        // holds 0, which is why it is applied only under the same mask.
        if ((dirtyFlags & 0x188L) != 0) {

            this.mboundView12.setVisibility(ArtistNotificationSettingsIsEmptyViewINVISIBLEViewVISIBLE);
        }
        // Applies the call section's visibility under the same 0x180 mask that computed it.
        if ((dirtyFlags & 0x180L) != 0) {

            this.mboundView13.setVisibility(ModelIsEnabledCallNotificationViewVISIBLEViewGONE);
        }
        // Applies the global label under mask 0x1c0, matching the block that built the string.
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ModelGetAllowNotificationMboundView2AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowNotificationMboundView2AndroidStringNotificationSetting_global_pushNotification_value_disable);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ModelGetAllowNotFollowingStartLiveNotificationMboundView4AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowNotFollowingStartLiveNotificationMboundView4AndroidStringNotificationSetting_global_pushNotification_value_disable);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, ModelAllowNewComerNotificationMboundView6AndroidStringNotificationSetting_global_pushNotification_value_enable_ModelAllowNewComerNotificationMboundView6AndroidStringNotificationSetting_global_pushNotification_value_disable);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, ModelGetAllowFollowingStartLiveNotificationMboundView9AndroidStringNotificationSetting_global_pushNotification_value_enableModelGetAllowFollowingStartLiveNotificationMboundView9AndroidStringNotificationSetting_global_pushNotification_value_disable);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with in the constructor. Ids 1 to 6 and 8 to
        // 11 go to onPushSettingClicked, 7 (mboundView7) to onClearMuteArtistClicked, and 12
        // (callNotificationSwitch) to onCallSettingClicked. Each case reads the model once and
        // drops the click when none is set, and the clicked view is not passed on.
        switch(sourceId) {
            case 1: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            case 2: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            case 3: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            case 4: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            case 5: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            case 6: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            // Source id 7 comes from mCallback106, attached to mboundView7.
            case 7: {
                // model.onClearMuteArtistClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onClearMuteArtistClicked();
                }
                break;
            }
            case 8: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            case 9: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            case 10: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            case 11: {
                // model.onPushSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onPushSettingClicked();
                }
                break;
            }
            // Source id 12 comes from mCallback111 on callNotificationSwitch. The switch's checked
            // state is rebound from callNotificationEnabled only when that LiveData emits, the
            // model changes or everything is invalidated.
            case 12: {
                // model.onCallSettingClicked()
                jp.jalronix.sugar.view.notification.setting.NotificationSettingViewModel Model = mModel;
                if (Model != null) {
                    Model.onCallSettingClicked();
                }
                break;
            }
        }
    }
}

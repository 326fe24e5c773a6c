/*
 * Binds the profile edit screen to its view model. Seven LiveData values (image, processing state,
 * prefecture, name, gender, prefecture-hiding flag and birthday) drive the icon, the text fields,
 * the enabled states and two visibilities. The name field writes back into the model, and six
 * click targets forward to model methods. LiveData observers, setModel and invalidateAll only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock, re-reads only the affected values and pushes them to the views. Click listeners
 * and the name TextWatcher are attached only on the full-invalidate bit, which the constructor
 * sets, so a new model does not re-attach them.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;
import jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding;

/**
 * Implements OnClickListener.Listener so that the six click wrappers built in the constructor,
 * each holding a source id from 1 to 6, all report back through _internalCallbackOnClick.
 */
public class ActivityMyProfileEditBindingImpl extends ActivityMyProfileEditBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression. mapBindings stores each one at the
        // given index of the bindings array, so slots 10 to 14 hold these five and the lower slots
        // hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.changeImage, 10);
        sViewsWithIds.put(R.id.nameInputArea, 11);
        sViewsWithIds.put(R.id.birthdaySelectArea, 12);
        sViewsWithIds.put(R.id.genderSelectArea, 13);
        sViewsWithIds.put(R.id.subMenu, 14);
    }
    /**
     * Root FrameLayout taken from slot 0 of the bindings array; its tag is cleared like those of
     * the other bound views.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Holds source id 6, which _internalCallbackOnClick routes to onUnregisterClicked;
     * executeBindings attaches it to the unregister view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameInputTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit of nameInput, through the TextWatcher attached in executeBindings,
        // and copies the current text into model.getName(). When the model or its name LiveData is
        // null the edit is dropped, so text typed before a model is set is not stored.
        @Override
        public void onChange() {
            // Inverse of model.getName()
            //         is model.getName().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            jp.jalronix.sugar.view.mypage.MyProfileEditViewModel model = mModel;
            // model.getName()
            androidx.lifecycle.MutableLiveData modelName = null;
            // model.getName() != null
            boolean modelNameJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelName = model.getName();

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {




                    // The new value reaches onChangeModelName, and the next pass writes the same
                    // text back through TextViewBindingAdapter.setText, which leaves the field
                    // alone when the text already matches.
                    modelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    public ActivityMyProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings to collect 15 views, enough to cover the highest index 14, from the
        // layout tags and sViewsWithIds into the array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMyProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData observer slots, one for each index 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange. The array indices below must match the
        // slots that mapBindings filled.
        super(bindingComponent, root, 7
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[7]
            , (androidx.emoji.widget.EmojiEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.emoji.widget.EmojiTextView) bindings[8]
            );
        // Clears the binding tags left on the tagged views now that those views have been located.
        this.birthday.setTag(null);
        this.gender.setTag(null);
        this.icon.setTag(null);
        this.logout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.prefSelectArea.setTag(null);
        this.prefecture.setTag(null);
        this.progressBar.setTag(null);
        this.unregister.setTag(null);
        // Tags the root so that the binding can be looked up again from the root view.
        setRootTag(root);
        // listeners
        mCallback7 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 6);
        // Source ids are 1 icon, 2 birthday, 3 gender, 4 prefecture, 5 logout and 6 unregister,
        // matching both the safeClick calls in executeBindings and the cases in
        // _internalCallbackOnClick.
        mCallback3 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 2);
        mCallback5 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 4);
        mCallback4 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 3);
        mCallback2 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        mCallback6 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 5);
        // Leaves only bit 0x100 set, so the first executeBindings reads every value, registers all
        // seven observers and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is part of every mask tested in
                // executeBindings and so forces a full pass on its own.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value; only
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted, the same id setModel notifies with; any other id
        // returns false to tell the caller that nothing was set here.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.mypage.MyProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable jp.jalronix.sugar.view.mypage.MyProfileEditViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 is in every per-value mask, so a new model, or null, makes the next pass
            // re-read all seven LiveData and move each observer over. The click listeners are left
            // alone because they read mModel at click time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        // Only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1 << n (slot 3, the name, sets 0x8). Each cast relies on the slot holding only the
        // type registered for it. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelImageUri((androidx.lifecycle.LiveData<android.net.Uri>) object, fieldId);
            case 1 :
                return onChangeModelProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelPrefecture((androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.Prefecture>) object, fieldId);
            case 3 :
                return onChangeModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelGender((androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.front.profile.Gender>) object, fieldId);
            case 5 :
                return onChangeModelIsHidePrefecture((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelBirthday((androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelImageUri(androidx.lifecycle.LiveData<android.net.Uri> ModelImageUri, int fieldId) {
        // Handles only fieldId 0, the whole-value change a LiveData observer reports; returning
        // true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProcessing(androidx.lifecycle.LiveData<java.lang.Boolean> ModelProcessing, int fieldId) {
        // Bit 0x2 drives both the enabled states and the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrefecture(androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.Prefecture> ModelPrefecture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGender(androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.front.profile.Gender> ModelGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsHidePrefecture(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsHidePrefecture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBirthday(androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay> ModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them under the lock means a change that arrives during
        // this pass sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once and only this local is used below. Every value defaults to null,
        // false or 0, so a null model feeds null into the converters and registers null in every
        // slot.
        jp.jalronix.sugar.view.mypage.MyProfileEditViewModel model = mModel;
        int modelProcessingInt0Int8 = 0;
        androidx.lifecycle.LiveData<android.net.Uri> modelImageUri = null;
        java.lang.Boolean modelProcessingGetValue = null;
        android.net.Uri modelImageUriGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelProcessing = null;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.Prefecture> modelPrefecture = null;
        jp.jalronix.sugar.infrastructure.Prefecture modelPrefectureGetValue = null;
        java.lang.String modelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelName = null;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.domain.front.profile.Gender> modelGender = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsHidePrefecture = null;
        int modelIsHidePrefectureInt0Int8 = 0;
        boolean modelProcessingInt0 = false;
        jp.jalronix.sugar.domain.front.profile.Gender modelGenderGetValue = null;
        java.lang.Boolean modelIsHidePrefectureGetValue = null;
        boolean modelIsHidePrefectureSafeUnbox = false;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.infrastructure.time.YearMonthDay> modelBirthday = null;
        jp.jalronix.sugar.infrastructure.time.YearMonthDay modelBirthdayGetValue = null;
        java.lang.String jpJalronixSugarInfrastructureBindingYearMonthDayBindingConvertYMDToModelBirthdayGetValue = null;
        java.lang.String jpJalronixSugarViewSupportDatabindingPrefectureBindingConvertPrefectureToStringModelPrefectureGetValue = null;

        // Compute phase: each block runs when its value's bit, the model bit 0x80 or the full bit
        // 0x100 is set. It re-registers the observer, where passing null drops the previous
        // registration, and then reads the current value.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if ((dirtyFlags & 0x181L) != 0) {
                        if (model != null) {
                            // read model.getImageUri()
                            modelImageUri = model.getImageUri();
                        }
                        // Registering before reading ties the observer to the very LiveData whose
                        // value is about to be shown.
                        updateLiveDataRegistration(0, modelImageUri);

                        if (modelImageUri != null) {
                            // read model.getImageUri().getValue()
                            modelImageUriGetValue = modelImageUri.getValue();
                        }
                }
                // Example: processing becomes true, so bit 0x2 is set; this block reads true,
                // modelProcessingInt0 ends as false and the visibility as VISIBLE, so four fields
                // are disabled and the progress bar shows. A null value unboxes to false, which
                // gives enabled fields and a GONE bar.
                if ((dirtyFlags & 0x182L) != 0) {
                        if (model != null) {
                            // read model.getProcessing()
                            modelProcessing = model.getProcessing();
                        }
                        updateLiveDataRegistration(1, modelProcessing);

                        if (modelProcessing != null) {
                            // read model.getProcessing().getValue()
                            modelProcessingGetValue = modelProcessing.getValue();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.getProcessing().getValue())
                    modelProcessingInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelProcessingGetValue);
                    if((dirtyFlags & 0x182L) != 0) {
                        if(modelProcessingInt0) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(model.getProcessing().getValue())
                    modelProcessingInt0 = !modelProcessingInt0;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.getProcessing().getValue()) ? View.VISIBLE : View.GONE
                    modelProcessingInt0Int8 = ((androidx.databinding.ViewDataBinding.safeUnbox(modelProcessingGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // convertPrefectureToString is called even when the value is null, so it must
                // accept null whenever the model or LiveData is missing.
                if ((dirtyFlags & 0x184L) != 0) {
                        if (model != null) {
                            // read model.getPrefecture()
                            modelPrefecture = model.getPrefecture();
                        }
                        updateLiveDataRegistration(2, modelPrefecture);

                        if (modelPrefecture != null) {
                            // read model.getPrefecture().getValue()
                            modelPrefectureGetValue = modelPrefecture.getValue();
                        }
                        // read jp.jalronix.sugar.viewSupport.databinding.PrefectureBinding.convertPrefectureToString(model.getPrefecture().getValue())
                        jpJalronixSugarViewSupportDatabindingPrefectureBindingConvertPrefectureToStringModelPrefectureGetValue = jp.jalronix.sugar.viewSupport.databinding.PrefectureBinding.convertPrefectureToString(modelPrefectureGetValue);
                }
                // The name is only read here; the view side is written in the apply phase and the
                // reverse direction goes through nameInputTextAttrChanged.
                if ((dirtyFlags & 0x188L) != 0) {
                        if (model != null) {
                            // read model.getName()
                            modelName = model.getName();
                        }
                        updateLiveDataRegistration(3, modelName);

                        if (modelName != null) {
                            // read model.getName().getValue()
                            modelNameGetValue = modelName.getValue();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (model != null) {
                            // read model.getGender()
                            modelGender = model.getGender();
                        }
                        updateLiveDataRegistration(4, modelGender);

                        if (modelGender != null) {
                            // read model.getGender().getValue()
                            modelGenderGetValue = modelGender.getValue();
                        }
                }
                // The sense is inverted: true hides the prefecture row (GONE), while false or null
                // shows it.
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (model != null) {
                            // read model.isHidePrefecture()
                            modelIsHidePrefecture = model.isHidePrefecture();
                        }
                        updateLiveDataRegistration(5, modelIsHidePrefecture);

                        if (modelIsHidePrefecture != null) {
                            // read model.isHidePrefecture().getValue()
                            modelIsHidePrefectureGetValue = modelIsHidePrefecture.getValue();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.isHidePrefecture().getValue())
                    modelIsHidePrefectureSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelIsHidePrefectureGetValue);
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(modelIsHidePrefectureSafeUnbox) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.isHidePrefecture().getValue()) ? View.GONE : View.VISIBLE
                        modelIsHidePrefectureInt0Int8 = ((androidx.databinding.ViewDataBinding.safeUnbox(modelIsHidePrefectureGetValue)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // As with the prefecture, convertYMDToString receives null when the model or the
                // birthday value is absent.
                if ((dirtyFlags & 0x1c0L) != 0) {
                        if (model != null) {
                            // read model.getBirthday()
                            modelBirthday = model.getBirthday();
                        }
                        updateLiveDataRegistration(6, modelBirthday);

                        if (modelBirthday != null) {
                            // read model.getBirthday().getValue()
                            modelBirthdayGetValue = modelBirthday.getValue();
                        }
                        // read jp.jalronix.sugar.viewSupport.databinding.YearMonthDayBinding.convertYMDToString(model.getBirthday().getValue())
                        jpJalronixSugarInfrastructureBindingYearMonthDayBindingConvertYMDToModelBirthdayGetValue = jp.jalronix.sugar.viewSupport.databinding.YearMonthDayBinding.convertYMDToString(modelBirthdayGetValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x182L) != 0) {

            // Uses the negation computed above, so these four fields are clickable only while
            // processing is false or null.
            this.birthday.setEnabled(modelProcessingInt0);
            this.gender.setEnabled(modelProcessingInt0);
            this.icon.setEnabled(modelProcessingInt0);
            this.prefecture.setEnabled(modelProcessingInt0);
            this.progressBar.setVisibility(modelProcessingInt0Int8);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, jpJalronixSugarInfrastructureBindingYearMonthDayBindingConvertYMDToModelBirthdayGetValue);
        }
        // Runs only on the full-invalidate bit, that is after invalidateAll. The wrappers and the
        // inverse listener do not depend on the model, so attaching them once is enough.
        if ((dirtyFlags & 0x100L) != 0) {

            SafeClickBinding.safeClick(this.birthday, mCallback3, null);
            SafeClickBinding.safeClick(this.gender, mCallback4, null);
            SafeClickBinding.safeClick(this.icon, mCallback2, null);
            SafeClickBinding.safeClick(this.logout, mCallback6, null);
            // Only the after-change hook is set; nameInputTextAttrChanged is that hook and pushes
            // each edit into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputTextAttrChanged);
            SafeClickBinding.safeClick(this.prefecture, mCallback5, null);
            SafeClickBinding.safeClick(this.unregister, mCallback7, null);
        }
        // The converter's result for the gender value, including a null value, decides the shown
        // text.
        if ((dirtyFlags & 0x190L) != 0) {

            this.gender.setText(jp.jalronix.sugar.viewSupport.databinding.GenderBinding.convertGenderToResId(modelGenderGetValue));
        }
        // Redraws the icon when the URI, the model or the full bit changes; a null URI is passed
        // on as it is.
        if ((dirtyFlags & 0x181L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.icon, modelImageUriGetValue, 0, true, null);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, modelNameGetValue);
        }
        // Applies the GONE/VISIBLE value derived from isHidePrefecture to the whole selection
        // area.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.prefSelectArea.setVisibility(modelIsHidePrefectureInt0Int8);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prefecture, jpJalronixSugarViewSupportDatabindingPrefectureBindingConvertPrefectureToStringModelPrefectureGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by source id. The model is read from mModel at click time, so a click
        // always reaches the current model, a click while no model is set is ignored, and an
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                jp.jalronix.sugar.view.mypage.MyProfileEditViewModel model = mModel;
                if (!(model == null)) {
                    model.onIconClicked();
                }
                break;
            }
            case 2: {
                jp.jalronix.sugar.view.mypage.MyProfileEditViewModel model = mModel;
                if (!(model == null)) {
                    model.onBirthdayClicked();
                }
                break;
            }
            case 3: {
                jp.jalronix.sugar.view.mypage.MyProfileEditViewModel model = mModel;
                if (!(model == null)) {
                    model.onGenderClicked();
                }
                break;
            }
            case 4: {
                jp.jalronix.sugar.view.mypage.MyProfileEditViewModel model = mModel;
                if (!(model == null)) {
                    model.onPrefectureClicked();
                }
                break;
            }
            case 5: {
                jp.jalronix.sugar.view.mypage.MyProfileEditViewModel model = mModel;
                if (!(model == null)) {
                    model.onLogoutClicked();
                }
                break;
            }
            case 6: {
                jp.jalronix.sugar.view.mypage.MyProfileEditViewModel model = mModel;
                if (!(model == null)) {
                    model.onUnregisterClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getImageUri()
        flag 1 (0x2L): model.getProcessing()
        flag 2 (0x4L): model.getPrefecture()
        flag 3 (0x8L): model.getName()
        flag 4 (0x10L): model.getGender()
        flag 5 (0x20L): model.isHidePrefecture()
        flag 6 (0x40L): model.getBirthday()
        flag 7 (0x80L): model
        flag 8 (0x100L): null
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(model.isHidePrefecture().getValue()) is false
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(model.isHidePrefecture().getValue()) is true
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(model.getProcessing().getValue()) is false
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(model.getProcessing().getValue()) is true
    flag mapping end*/
}

/*
 * Binds the my-page layout to a MyPageViewModel and a display density. The model's LiveData
 * booleans show or hide the logout state, menu list, user name and reload area, the user icon and
 * name are loaded from the model, and text shadows are scaled by density. Setters and LiveData
 * change handlers each OR a bit into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, and updates only the views whose mask overlaps them. A
 * click on the support icon reaches the model's onSupportButtonClicked through the listener
 * callback, and the included logout-state binding is invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentMypageBindingImpl extends FragmentMypageBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the 10 passed to mapBindings. Slot 4, the menu FrameLayout, holds
        // the include of common_logout_state, and that include's binding lands in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4, 
            new String[] {"common_logout_state"},
            new int[] {8},
            new int[] {jp.jalronix.sugar.R.layout.common_logout_state});
        // Views that have ids but no binding expressions are still looked up by id:
        // reloadContainer goes to slot 7 and textContainer to slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.jalronix.sugar.R.id.reloadContainer, 7);
        sViewsWithIds.put(jp.jalronix.sugar.R.id.textContainer, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the 0x100 full-rebind bit. Bit meanings are listed in the flag
     * mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated tree into a 10-slot array, with slot 0 as the root ConstraintLayout, and
     * hands it to the private constructor.
     */
    public FragmentMypageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot into the base class fields in the order the base constructor expects. 6 is
     * the number of observed local fields, matching the six cases in onFieldChange.
     */
    private FragmentMypageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (jp.jalronix.sugar.databinding.CommonLogoutStateBinding) bindings[8]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            );
        // Links the included logout-state binding to this one as its container.
        setContainedBinding(this.commonLogoutState);
        // Clears the tags on bound views so they no longer carry the markers used while mapping
        // the layout.
        this.loggedOut.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuLayout.setTag(null);
        this.mypageMenuList.setTag(null);
        this.supportIcon.setTag(null);
        this.userIcon.setTag(null);
        this.userName.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback14 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings writes every view, including the
        // one-time support click listener and hideCallingIcon.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than ORing it, and every mask in executeBindings includes 0x100, so all
     * views are rebound. The included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        commonLogoutState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included binding has work left, even if no local bit is set.
        if (commonLogoutState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 27 sets the model and 6 the display density. Any other id returns
     * false so the caller knows this layout does not use it, and a value of the wrong type fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.mypage.MyPageViewModel) variable);
        }
        else if (6 == variableId) {
            setDisplayDensity((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x40, which is part of every model-derived mask. The next pass
     * therefore re-reads all five LiveData fields and re-registers observers on the new model's
     * objects.
     */
    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.mypage.MyPageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Sets bit 0x80, which only the 0x180 masks test, so only the text shadows are recomputed.
     */
    @Override
    public void setDisplayDensity(@Nullable java.lang.Float DisplayDensity) {
        this.mDisplayDensity = DisplayDensity;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The included binding gets the same owner so its LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonLogoutState.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observed local field 0 to 5 to the handler that sets its bit. The ids
     * match the first argument of updateLiveDataRegistration in executeBindings, and field 1 is
     * the included binding. Any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIcon((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCommonLogoutState((jp.jalronix.sugar.databinding.CommonLogoutStateBinding) object, fieldId);
            case 2 :
                return onChangeModelShowLogout((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelShowLogin((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelHasError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 and sets its own bit: icon 0x1, logout state 0x2,
     * showLogout 0x4, showLogin 0x8, name 0x10, hasError 0x20. It then returns true so a rebind
     * follows.
     */
    private boolean onChangeModelIcon(androidx.lifecycle.LiveData<java.lang.String> ModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonLogoutState(jp.jalronix.sugar.databinding.CommonLogoutStateBinding CommonLogoutState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLogout(androidx.lifecycle.LiveData<java.lang.Boolean> ModelShowLogout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLogin(androidx.lifecycle.LiveData<java.lang.Boolean> ModelShowLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.lifecycle.LiveData<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasError(androidx.lifecycle.LiveData<java.lang.Boolean> ModelHasError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so changes arriving during the pass set
     * fresh bits for the next pass, then reads the model and density once into locals. For
     * example, a name change alone sets 0x10, so only the 0x150 blocks run: model.name is re-read
     * and the user name text is set, while visibility and shadows stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.jalronix.sugar.view.mypage.MyPageViewModel model = mModel;
        java.lang.Float displayDensity = mDisplayDensity;
        androidx.lifecycle.LiveData<java.lang.String> modelIcon = null;
        java.lang.String modelIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelShowLogout = null;
        java.lang.Boolean modelShowLogoutGetValue = null;
        boolean safeUnboxModelShowLogout = false;
        int modelShowLogoutViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelShowLogin = null;
        java.lang.Boolean modelShowLoginGetValue = null;
        boolean safeUnboxModelShowLogin = false;
        int modelShowLoginViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelName = null;
        java.lang.String modelNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelHasError = null;
        java.lang.Boolean modelHasErrorGetValue = null;
        boolean safeUnboxModelHasError = false;
        boolean safeUnboxModelHasError1 = false;
        int modelHasErrorViewVISIBLEViewGONE = 0;
        int modelHasErrorIcQuestionBlueIcQuestionWhite = 0;
        float safeUnboxDisplayDensity = 0f;
        float displayDensityFloat06f = 0f;
        float displayDensityFloat23f = 0f;

        // Outer guard over every model-derived mask. 0x17d is the union of the model bit, the
        // full-rebind bit and the five LiveData bits, leaving out the density and included-binding
        // bits.
        if ((dirtyFlags & 0x17dL) != 0) {


            if ((dirtyFlags & 0x141L) != 0) {

                    if (model != null) {
                        // read model.icon
                        modelIcon = model.getIcon();
                    }
                    // Registering on each pass keeps slot 0 tied to the current model's icon
                    // LiveData after the model is replaced. With no model or no icon LiveData, the
                    // icon value stays null.
                    updateLiveDataRegistration(0, modelIcon);


                    if (modelIcon != null) {
                        // read model.icon.getValue()
                        modelIconGetValue = modelIcon.getValue();
                    }
            }
            // A null model, LiveData or value unboxes to false, so a missing showLogout means GONE
            // for the logout views.
            if ((dirtyFlags & 0x144L) != 0) {

                    if (model != null) {
                        // read model.showLogout
                        modelShowLogout = model.getShowLogout();
                    }
                    updateLiveDataRegistration(2, modelShowLogout);


                    if (modelShowLogout != null) {
                        // read model.showLogout.getValue()
                        modelShowLogoutGetValue = modelShowLogout.getValue();
                    }
                    // read safeUnbox(model.showLogout.getValue())
                    safeUnboxModelShowLogout = androidx.databinding.ViewDataBinding.safeUnbox(modelShowLogoutGetValue);
                if((dirtyFlags & 0x144L) != 0) {
                    if(safeUnboxModelShowLogout) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read safeUnbox(model.showLogout.getValue()) ? View.VISIBLE : View.GONE
                    modelShowLogoutViewVISIBLEViewGONE = ((safeUnboxModelShowLogout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for showLogin: true shows the menu list and user name, while false or
            // null hides them.
            if ((dirtyFlags & 0x148L) != 0) {

                    if (model != null) {
                        // read model.showLogin
                        modelShowLogin = model.getShowLogin();
                    }
                    updateLiveDataRegistration(3, modelShowLogin);


                    if (modelShowLogin != null) {
                        // read model.showLogin.getValue()
                        modelShowLoginGetValue = modelShowLogin.getValue();
                    }
                    // read safeUnbox(model.showLogin.getValue())
                    safeUnboxModelShowLogin = androidx.databinding.ViewDataBinding.safeUnbox(modelShowLoginGetValue);
                if((dirtyFlags & 0x148L) != 0) {
                    if(safeUnboxModelShowLogin) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read safeUnbox(model.showLogin.getValue()) ? View.VISIBLE : View.GONE
                    modelShowLoginViewVISIBLEViewGONE = ((safeUnboxModelShowLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The name is passed through as a possibly null String without unboxing.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
                    updateLiveDataRegistration(4, modelName);


                    if (modelName != null) {
                        // read model.name.getValue()
                        modelNameGetValue = modelName.getValue();
                    }
            }
            // One hasError value drives two results. True shows the reload container and picks the
            // blue question icon; false or null hides the container and picks the white icon.
            if ((dirtyFlags & 0x160L) != 0) {

                    if (model != null) {
                        // read model.hasError
                        modelHasError = model.getHasError();
                    }
                    updateLiveDataRegistration(5, modelHasError);


                    if (modelHasError != null) {
                        // read model.hasError.getValue()
                        modelHasErrorGetValue = modelHasError.getValue();
                    }
                    // read safeUnbox(model.hasError.getValue())
                    safeUnboxModelHasError = androidx.databinding.ViewDataBinding.safeUnbox(modelHasErrorGetValue);
                    // read safeUnbox(model.hasError.getValue())
                    safeUnboxModelHasError1 = androidx.databinding.ViewDataBinding.safeUnbox(modelHasErrorGetValue);
                if((dirtyFlags & 0x160L) != 0) {
                    if(safeUnboxModelHasError) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x160L) != 0) {
                    if(safeUnboxModelHasError1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read safeUnbox(model.hasError.getValue()) ? R.drawable.ic_question_blue : R.drawable.ic_question_white
                    modelHasErrorIcQuestionBlueIcQuestionWhite = ((safeUnboxModelHasError1) ? (R.drawable.ic_question_blue) : (R.drawable.ic_question_white));
                    // read safeUnbox(model.hasError.getValue()) ? View.VISIBLE : View.GONE
                    modelHasErrorViewVISIBLEViewGONE = ((safeUnboxModelHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Density scales the text shadows, 0.6 times for both offsets and 2.3 times for the
        // radius. A density of 2.0 gives offsets of 1.2 and a radius of 4.6, and a null density
        // unboxes to 0, giving zero-sized shadows.
        if ((dirtyFlags & 0x180L) != 0) {


                // read safeUnbox(displayDensity)
                safeUnboxDisplayDensity = androidx.databinding.ViewDataBinding.safeUnbox(displayDensity);
                // read safeUnbox(displayDensity) * 0.6f
                displayDensityFloat06f = safeUnboxDisplayDensity * 0.6f;
                // read 2.3f * safeUnbox(displayDensity)
                displayDensityFloat23f = 2.3f * safeUnboxDisplayDensity;
        }

        // The included layout's root and the logged-out text share the showLogout visibility.
        if ((dirtyFlags & 0x144L) != 0) {

            this.commonLogoutState.getRoot().setVisibility(modelShowLogoutViewVISIBLEViewGONE);
            this.loggedOut.setVisibility(modelShowLogoutViewVISIBLEViewGONE);
        }
        // Runs only on a full rebind: the calling icon in the included layout is hidden, and the
        // support icon gets its click listener once through SafeClickBinding.safeClick with a null
        // last argument.
        if ((dirtyFlags & 0x100L) != 0) {

            this.commonLogoutState.setHideCallingIcon(true);
            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.supportIcon, mCallback14, null);
        }
        // The same shadow values go to both the logged-out text and the user name.
        if ((dirtyFlags & 0x180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setShadowDx(this.loggedOut, displayDensityFloat06f);
            androidx.databinding.adapters.TextViewBindingAdapter.setShadowDy(this.loggedOut, displayDensityFloat06f);
            androidx.databinding.adapters.TextViewBindingAdapter.setShadowRadius(this.loggedOut, displayDensityFloat23f);
            androidx.databinding.adapters.TextViewBindingAdapter.setShadowDx(this.userName, displayDensityFloat06f);
            androidx.databinding.adapters.TextViewBindingAdapter.setShadowDy(this.userName, displayDensityFloat06f);
            androidx.databinding.adapters.TextViewBindingAdapter.setShadowRadius(this.userName, displayDensityFloat23f);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            this.mypageMenuList.setVisibility(modelShowLoginViewVISIBLEViewGONE);
            this.userName.setVisibility(modelShowLoginViewVISIBLEViewGONE);
        }
        // Reload container visibility and the support icon image both follow hasError.
        if ((dirtyFlags & 0x160L) != 0) {

            this.reloadContainer.setVisibility(modelHasErrorViewVISIBLEViewGONE);
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.srcCompat(this.supportIcon, modelHasErrorIcQuestionBlueIcQuestionWhite);
        }
        // Hands the possibly null icon value to ImageViewBinding.loadImage together with the
        // ic_logout mipmap, a true flag and a null argument.
        if ((dirtyFlags & 0x141L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.userIcon, modelIconGetValue, R.mipmap.ic_logout, true, null);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, modelNameGetValue);
        }
        // The included binding runs its own pending bindings after this layout's views are set.
        executeBindingsOn(commonLogoutState);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.jalronix.sugar.view.mypage.MyPageViewModel model = mModel;
        // model.onSupportButtonClicked()
        boolean modelJavaLangObjectNull = false;

        // Reads the model field once into a local and calls onSupportButtonClicked only when it is
        // non-null, so a click before setModel does nothing. sourceId is not checked because this
        // binding creates only the one callback, with id 1.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.onSupportButtonClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.icon
        flag 1 (0x2L): commonLogoutState
        flag 2 (0x4L): model.showLogout
        flag 3 (0x8L): model.showLogin
        flag 4 (0x10L): model.name
        flag 5 (0x20L): model.hasError
        flag 6 (0x40L): model
        flag 7 (0x80L): displayDensity
        flag 8 (0x100L): null
    flag mapping end*/
}

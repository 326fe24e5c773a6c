/*
 * Binds the store screen layout to a StoreViewModel and an OpenMode. It sets the visibility of the
 * loading indicator, the content area, the connection-error area and the two toolbars, and passes
 * the model on to two nested bindings for the balance and item sections. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * a snapshot of those bits, reads the model's LiveData values and updates only the views whose
 * inputs changed. The nested bindings share this binding's lifecycle owner, invalidation and
 * pending state, and they are executed at the end of every pass.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentNormalStoreBindingImpl extends FragmentNormalStoreBinding  {

    /**
     * Describes the two layouts included inside the view at slot 1: the balance layout goes to
     * slot 9 and the item layout to slot 10 of the 14-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_normal_store_balance", "fragment_normal_store_item"},
            new int[] {9, 10},
            new int[] {R.layout.fragment_normal_store_balance,
                R.layout.fragment_normal_store_item});
        // Views that have an id but no expressions of their own; each value is the view's slot in
        // the bindings array. For example, the terms container is placed in slot 12 and handed to
        // the superclass from there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reloadable_connection_error, 8);
        sViewsWithIds.put(R.id.toolbarContainer, 11);
        sViewsWithIds.put(R.id.terms, 12);
        sViewsWithIds.put(R.id.toolbarContainerForConnectionError, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that carry binding expressions but no id, so they are reached only through these
     * fields. Slot 1 is shown only when the display mode is Available, slot 6 only on
     * ConnectionError, and slot 3 is removed in bottom-tab mode.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView6;

    /**
     * mapBindings walks the root view and fills a 14-slot array using sIncludes and sViewsWithIds;
     * the private constructor then unpacks that array.
     */
    public FragmentNormalStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentNormalStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding tracks, matching the four cases in
        // onFieldChange. Every cast relies on the slot numbers fixed in sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 4
            , (jp.jalronix.sugar.databinding.FragmentNormalStoreBalanceBinding) bindings[9]
            , (android.widget.ProgressBar) bindings[5]
            , (jp.jalronix.sugar.viewSupport.layoutSupport.NavigationBarSpacerForAndroid11) bindings[4]
            , (android.view.View) bindings[8]
            , (jp.jalronix.sugar.databinding.FragmentNormalStoreItemBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Registers each included binding as a child of this one. Clearing each bound view's tag
        // removes the marker mapBindings used to find it.
        setContainedBinding(this.balanceContainer);
        this.loadingCandy.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.navigationBarSpacer.setTag(null);
        setContainedBinding(this.storeItemContainer);
        this.toolbar.setTag(null);
        this.toolbarForConnectionError.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll must come last, after
        // every field above is assigned, because the first pass reads them. mDirtyFlags starts
        // with every bit set, and invalidateAll narrows it to 0x40.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them in, because 0x40 is part of every mask that
     * executeBindings checks, so it forces a full pass. Both included bindings are invalidated
     * too, so they rebuild along with this one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        balanceContainer.invalidateAll();
        storeItemContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding, checked under its lock first, or either included binding still
     * has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (balanceContainer.hasPendingBindings()) {
            return true;
        }
        if (storeItemContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 27 goes to setModel and 39 to setOpenMode. Any other id
     * returns false and changes nothing. A value of the wrong type fails with ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.store.StoreViewModel) variable);
        }
        else if (39 == variableId) {
            setOpenMode((jp.jalronix.sugar.viewSupport.dialog.OpenMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x10 is part of masks 0x51, 0x58 and 0x50, so the next pass re-reads both LiveData of
     * the model and passes the model to the included bindings.
     */
    public void setModel(@Nullable jp.jalronix.sugar.view.store.StoreViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Flag 0x20 feeds only mask 0x60, so an OpenMode change recomputes the toolbars, their icons,
     * the spacer and slot 3 without touching the model-driven views.
     */
    public void setOpenMode(@Nullable jp.jalronix.sugar.viewSupport.dialog.OpenMode OpenMode) {
        this.mOpenMode = OpenMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * The included bindings receive the same owner, so LiveData observed inside them follow the
     * same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        balanceContainer.setLifecycleOwner(lifecycleOwner);
        storeItemContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot the object was registered under. Slots 0 and 3 come from the
     * updateLiveDataRegistration calls in executeBindings, and 1 and 2 are the included bindings.
     * Returning true means a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStoreItemLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeStoreItemContainer((jp.jalronix.sugar.databinding.FragmentNormalStoreItemBinding) object, fieldId);
            case 2 :
                return onChangeBalanceContainer((jp.jalronix.sugar.databinding.FragmentNormalStoreBalanceBinding) object, fieldId);
            case 3 :
                return onChangeModelDisplayMode((androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.store.StoreViewModel.DisplayMode>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks flag 0x1 and returns true. Other
     * field ids return false; the three handlers below follow the same rule with their own bits.
     */
    private boolean onChangeModelStoreItemLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelStoreItemLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreItemContainer(jp.jalronix.sugar.databinding.FragmentNormalStoreItemBinding StoreItemContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalanceContainer(jp.jalronix.sugar.databinding.FragmentNormalStoreBalanceBinding BalanceContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDisplayMode(androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.store.StoreViewModel.DisplayMode> ModelDisplayMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock. A change that arrives
     * mid-pass therefore sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelStoreItemLoadingBooleanViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelStoreItemLoading = null;
        boolean modelStoreItemLoadingSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<jp.jalronix.sugar.view.store.StoreViewModel.DisplayMode> modelDisplayMode = null;
        jp.jalronix.sugar.view.store.StoreViewModel.DisplayMode modelDisplayModeValue = null;
        boolean modelDisplayModeAvailable = false;
        boolean modelDisplayModeConnectionError = false;
        int modelDisplayModeAvailableViewVISIBLEViewINVISIBLE = 0;
        int modelDisplayModeConnectionErrorViewVISIBLEViewINVISIBLE = 0;
        jp.jalronix.sugar.viewSupport.dialog.OpenMode openMode = mOpenMode;
        boolean openModeNotBottomTabNavigation = false;
        boolean openModeScreenTransition = false;
        int openModeNotBottomTabNavigationViewVISIBLEViewINVISIBLE = 0;
        int openModeNotBottomTabNavigationViewVISIBLEViewGONE = 0;
        int openModeScreenTransitionViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable toolbarNavigationIcon = null;
        android.graphics.drawable.Drawable toolbarForConnectionErrorNavigationIcon = null;
        jp.jalronix.sugar.view.store.StoreViewModel model = mModel;

        // Mask 0x59 means invalidate-all, model, displayMode or storeItemLoading. Each inner block
        // re-reads only what its own mask covers.
        if ((dirtyFlags & 0x59L) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {

                if (model != null) {
                    // read model.storeItemLoading
                    modelStoreItemLoading = model.getStoreItemLoading();
                }
                // With a null model the LiveData stays null. Registering it in slot 0 makes later
                // value changes arrive through onFieldChange. safeUnbox then turns a null LiveData
                // or a null value into false.
                updateLiveDataRegistration(0, modelStoreItemLoading);

                // read model.storeItemLoading.getValue(), a missing value counts as false
                modelStoreItemLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelStoreItemLoading != null ? modelStoreItemLoading.getValue() : null);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (modelStoreItemLoadingSafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // Example: storeItemLoading holding true makes loadingCandy VISIBLE. False or no
                // value makes it GONE, so the view gives up its space in the layout.
                modelStoreItemLoadingBooleanViewVISIBLEViewGONE = ((modelStoreItemLoadingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x58L) != 0) {

                if (model != null) {
                    // read model.displayMode
                    modelDisplayMode = model.getDisplayMode();
                }
                // Slot 3 is the one onFieldChange maps to flag 0x8.
                updateLiveDataRegistration(3, modelDisplayMode);

                if (modelDisplayMode != null) {
                    // read model.displayMode.getValue()
                    modelDisplayModeValue = modelDisplayMode.getValue();
                }
                // These identity checks tolerate a null value. With no display mode both are
                // false, so the content at slot 1 and the error area at slot 6 both end up
                // INVISIBLE. Available shows only slot 1; ConnectionError shows only slot 6.
                modelDisplayModeAvailable = (modelDisplayModeValue) == (jp.jalronix.sugar.view.store.StoreViewModel.DisplayMode.Available);
                modelDisplayModeConnectionError = (modelDisplayModeValue) == (jp.jalronix.sugar.view.store.StoreViewModel.DisplayMode.ConnectionError);
                if ((dirtyFlags & 0x58L) != 0) {
                    if (modelDisplayModeAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x58L) != 0) {
                    if (modelDisplayModeConnectionError) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                modelDisplayModeAvailableViewVISIBLEViewINVISIBLE = ((modelDisplayModeAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                modelDisplayModeConnectionErrorViewVISIBLEViewINVISIBLE = ((modelDisplayModeConnectionError) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Mask 0x60 is invalidate-all or openMode. A null openMode counts as neither
        // BottomTabNavigation nor ScreenTransition, so both toolbars are VISIBLE with the close
        // icon and the spacer is GONE.
        if ((dirtyFlags & 0x60L) != 0) {

                // read openMode != OpenMode.BottomTabNavigation
                openModeNotBottomTabNavigation = (openMode) != (jp.jalronix.sugar.viewSupport.dialog.OpenMode.BottomTabNavigation);
                // read openMode == OpenMode.ScreenTransition
                openModeScreenTransition = (openMode) == (jp.jalronix.sugar.viewSupport.dialog.OpenMode.ScreenTransition);
                if ((dirtyFlags & 0x60L) != 0) {
                    if (openModeNotBottomTabNavigation) {
                            dirtyFlags |= 0x440000L;
                    }
                    else {
                            dirtyFlags |= 0x220000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (openModeScreenTransition) {
                            dirtyFlags |= 0x104100L;
                    }
                    else {
                            dirtyFlags |= 0x82080L;
                    }
                }

                // Example: BottomTabNavigation makes both toolbars INVISIBLE, keeping their space,
                // and makes slot 3 GONE, with the close icon. ScreenTransition shows the toolbars,
                // slot 3 and the navigation bar spacer, with the back icon.
                openModeNotBottomTabNavigationViewVISIBLEViewINVISIBLE = ((openModeNotBottomTabNavigation) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                openModeNotBottomTabNavigationViewVISIBLEViewGONE = ((openModeNotBottomTabNavigation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Each icon is loaded through AppCompatResources with its own toolbar's context,
                // so it resolves against that toolbar's theme.
                toolbarForConnectionErrorNavigationIcon = ((openModeScreenTransition) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.toolbarForConnectionError.getContext(), R.drawable.ic_back)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.toolbarForConnectionError.getContext(), R.drawable.ic_close)));
                openModeScreenTransitionViewVISIBLEViewGONE = ((openModeScreenTransition) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                toolbarNavigationIcon = ((openModeScreenTransition) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.toolbar.getContext(), R.drawable.ic_back)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.toolbar.getContext(), R.drawable.ic_close)));
        }
        // Both included bindings receive the same model instance, but only when the model bit or
        // the invalidate-all bit is set.
        if ((dirtyFlags & 0x50L) != 0) {

            this.balanceContainer.setModel(model);
            this.storeItemContainer.setModel(model);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.loadingCandy.setVisibility(modelStoreItemLoadingBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.mboundView1.setVisibility(modelDisplayModeAvailableViewVISIBLEViewINVISIBLE);
            this.mboundView6.setVisibility(modelDisplayModeConnectionErrorViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

                this.mboundView3.setVisibility(openModeNotBottomTabNavigationViewVISIBLEViewGONE);
                this.navigationBarSpacer.setVisibility(openModeScreenTransitionViewVISIBLEViewGONE);
                this.toolbar.setVisibility(openModeNotBottomTabNavigationViewVISIBLEViewINVISIBLE);
                this.toolbar.setNavigationIcon(toolbarNavigationIcon);
                this.toolbarForConnectionError.setVisibility(openModeNotBottomTabNavigationViewVISIBLEViewINVISIBLE);
                this.toolbarForConnectionError.setNavigationIcon(toolbarForConnectionErrorNavigationIcon);
        }
        // The included bindings run after the setters above, so they see the model just passed to
        // them. These calls run on every pass, whatever bits were set.
        executeBindingsOn(balanceContainer);
        executeBindingsOn(storeItemContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.storeItemLoading
        flag 1 (0x2L): storeItemContainer
        flag 2 (0x4L): balanceContainer
        flag 3 (0x8L): model.displayMode
        flag 4 (0x10L): model
        flag 5 (0x20L): openMode
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}

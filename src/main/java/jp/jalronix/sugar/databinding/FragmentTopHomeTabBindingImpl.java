/*
 * Keeps the home-tab views in step with a HomeTabViewModel by recording what changed in a bit mask
 * and recomputing only the visibilities that depend on it. setModel and the handlers for the five
 * observed LiveData fields (showAnnouncementBadge, showArticles, displayMode, showNextLoading,
 * showHeadline) set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits in one step, reads each LiveData it needs,
 * re-registers that field's observer slot and sets the view visibilities. The flag-mapping comment
 * at the end of the class says what each bit means, and every mask that guards a model-driven view
 * contains both the model bit 0x20 and the constant bit 0x40.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.BR;
import jp.jalronix.sugar.R;

public class FragmentTopHomeTabBindingImpl extends FragmentTopHomeTabBinding {

    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The views listed here occupy slots
        // 9 to 22, which the constructor casts into the plain view handles; slots 0 to 8 hold the
        // views whose tags the constructor clears and whose visibility this class sets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reloadable_connection_error, 9);
        sViewsWithIds.put(R.id.bottomGuideline, 10);
        sViewsWithIds.put(R.id.bottomScreen, 11);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 12);
        sViewsWithIds.put(R.id.root_scroll_view, 13);
        sViewsWithIds.put(R.id.scroll_contents, 14);
        sViewsWithIds.put(R.id.logo, 15);
        sViewsWithIds.put(R.id.logo_help_icon, 16);
        sViewsWithIds.put(R.id.articleLinks_recyclerView, 17);
        sViewsWithIds.put(R.id.headline_title, 18);
        sViewsWithIds.put(R.id.headline_recyclerView, 19);
        sViewsWithIds.put(R.id.bottom_area, 20);
        sViewsWithIds.put(R.id.bottom_contents, 21);
        sViewsWithIds.put(R.id.artist_search_recycler_view, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The FrameLayout in slot 8. executeBindings shows it only when displayMode is
     * ConnectionError, and it has no public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView8;

    /**
     * 23 is the size of the bindings array that mapBindings fills, slots 0 to 22.
     */
    public FragmentTopHomeTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentTopHomeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching slots 0 to 4 in
        // updateLiveDataRegistration and onFieldChange. Each bindings[n] is cast to the type of
        // its superclass parameter, so the slot order must match the constructor's argument order
        // or a ClassCastException is thrown here.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (jp.jalronix.sugar.view.top.home.ScrollContentsBottomGuide) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.emoji.widget.EmojiTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            );
        // Clears the tags on the views in slots 0 to 8 once they have been collected, then tags
        // the root with this binding and schedules the first full pass.
        this.articleLinks.setTag(null);
        this.badge.setTag(null);
        this.headline.setTag(null);
        this.logoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.progressForAdditionalLoading.setTag(null);
        this.progressForInitialLoading.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 rather than OR-ing it in; that loses nothing, because every
     * model-driven mask also contains 0x40. The next executeBindings therefore recomputes every
     * view and also reapplies the logo drawable, which no other bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the lone constant bit left by invalidateAll;
     * executeBindings resets the field to zero.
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
     * Variable id 27 is the only id this binding accepts, and it is routed to setModel. Any other
     * id is ignored and reported by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.top.home.HomeTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.top.home.HomeTabViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowAnnouncementBadge((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelShowArticles((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelDisplayMode((androidx.lifecycle.LiveData<jp.jalronix.sugar.view.top.home.DisplayMode>) object, fieldId);
            case 3 :
                return onChangeModelShowNextLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelShowHeadline((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the five handlers sets only its own bit (0x1, 0x2, 0x4, 0x8 or 0x10), and only for a
     * whole-value notification (BR._all). It then returns true so the base class treats the field
     * as changed; any other field id is ignored.
     */
    private boolean onChangeModelShowAnnouncementBadge(androidx.lifecycle.LiveData<java.lang.Boolean> ModelShowAnnouncementBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowArticles(androidx.lifecycle.LiveData<java.lang.Boolean> ModelShowArticles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDisplayMode(androidx.lifecycle.LiveData<jp.jalronix.sugar.view.top.home.DisplayMode> ModelDisplayMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowNextLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ModelShowNextLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowHeadline(androidx.lifecycle.LiveData<java.lang.Boolean> ModelShowHeadline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass works with the same model.
        jp.jalronix.sugar.view.top.home.HomeTabViewModel model = mModel;
        // Defaults cover a null model or a null LiveData: safeUnbox turns a null Boolean into
        // false, so the view gets View.GONE, and a null displayMode equals neither enum constant.
        androidx.lifecycle.LiveData<java.lang.Boolean> modelShowAnnouncementBadge = null;
        java.lang.Boolean modelShowAnnouncementBadgeGetValue = null;
        boolean safeUnboxModelShowAnnouncementBadgeGetValue = false;
        int modelShowAnnouncementBadgeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelShowArticles = null;
        java.lang.Boolean modelShowArticlesGetValue = null;
        boolean safeUnboxModelShowArticlesGetValue = false;
        int modelShowArticlesViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<jp.jalronix.sugar.view.top.home.DisplayMode> modelDisplayMode = null;
        jp.jalronix.sugar.view.top.home.DisplayMode modelDisplayModeGetValue = null;
        boolean modelDisplayModeConnectionError = false;
        boolean modelDisplayModeLoading = false;
        int modelDisplayModeConnectionErrorViewVISIBLEViewGONE = 0;
        int modelDisplayModeLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelShowNextLoading = null;
        java.lang.Boolean modelShowNextLoadingGetValue = null;
        boolean safeUnboxModelShowNextLoadingGetValue = false;
        int modelShowNextLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelShowHeadline = null;
        java.lang.Boolean modelShowHeadlineGetValue = null;
        boolean safeUnboxModelShowHeadlineGetValue = false;
        int modelShowHeadlineViewVISIBLEViewGONE = 0;
        boolean modelShowHeadlineOrModelShowArticles = true;
        int modelShowHeadlineOrModelShowArticlesViewVISIBLEViewGONE = 0;

        // 0x7f covers bits 0 to 6, the direct change bits; the branch bits above them are set only
        // later in this method.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs for a badge change (0x1), a new model (0x20) or a full refresh (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.showAnnouncementBadge
                        modelShowAnnouncementBadge = model.getShowAnnouncementBadge();
                    }
                    // Keeps slot 0 pointed at the current LiveData, or passes null when there is
                    // no model, so that later badge changes reach case 0 of onFieldChange.
                    updateLiveDataRegistration(0, modelShowAnnouncementBadge);


                    if (modelShowAnnouncementBadge != null) {
                        // read model.showAnnouncementBadge.getValue()
                        modelShowAnnouncementBadgeGetValue = modelShowAnnouncementBadge.getValue();
                    }
                    // read safeUnbox(model.showAnnouncementBadge.getValue())
                    safeUnboxModelShowAnnouncementBadgeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelShowAnnouncementBadgeGetValue);
                // Records the branch taken in the local flags only, following the mapping at the
                // end of the class.
                if((dirtyFlags & 0x61L) != 0) {
                    if(safeUnboxModelShowAnnouncementBadgeGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read safeUnbox(model.showAnnouncementBadge.getValue()) ? View.VISIBLE : View.GONE
                    modelShowAnnouncementBadgeViewVISIBLEViewGONE = ((safeUnboxModelShowAnnouncementBadgeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.showArticles
                        modelShowArticles = model.getShowArticles();
                    }
                    updateLiveDataRegistration(1, modelShowArticles);


                    if (modelShowArticles != null) {
                        // read model.showArticles.getValue()
                        modelShowArticlesGetValue = modelShowArticles.getValue();
                    }
                    // read safeUnbox(model.showArticles.getValue())
                    safeUnboxModelShowArticlesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelShowArticlesGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(safeUnboxModelShowArticlesGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read safeUnbox(model.showArticles.getValue()) ? View.VISIBLE : View.GONE
                    modelShowArticlesViewVISIBLEViewGONE = ((safeUnboxModelShowArticlesGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One LiveData drives two views, the slot-8 error frame and the initial progress bar.
            // The two checks compare against different constants, so at most one of them is
            // VISIBLE. With Loading the bar is VISIBLE and the frame GONE; any other value, null
            // included, hides the bar.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.displayMode
                        modelDisplayMode = model.getDisplayMode();
                    }
                    updateLiveDataRegistration(2, modelDisplayMode);


                    if (modelDisplayMode != null) {
                        // read model.displayMode.getValue()
                        modelDisplayModeGetValue = modelDisplayMode.getValue();
                    }


                    // read (model.displayMode.getValue()) == (DisplayMode.ConnectionError)
                    modelDisplayModeConnectionError = (modelDisplayModeGetValue) == (jp.jalronix.sugar.view.top.home.DisplayMode.ConnectionError);
                    // read (model.displayMode.getValue()) == (DisplayMode.Loading)
                    modelDisplayModeLoading = (modelDisplayModeGetValue) == (jp.jalronix.sugar.view.top.home.DisplayMode.Loading);
                if((dirtyFlags & 0x64L) != 0) {
                    if(modelDisplayModeConnectionError) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(modelDisplayModeLoading) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read (model.displayMode.getValue()) == (DisplayMode.ConnectionError) ? View.VISIBLE : View.GONE
                    modelDisplayModeConnectionErrorViewVISIBLEViewGONE = ((modelDisplayModeConnectionError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (model.displayMode.getValue()) == (DisplayMode.Loading) ? View.VISIBLE : View.GONE
                    modelDisplayModeLoadingViewVISIBLEViewGONE = ((modelDisplayModeLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only progressForAdditionalLoading depends on showNextLoading, so this block runs
            // just for 0x8, 0x20 or 0x40.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.showNextLoading
                        modelShowNextLoading = model.getShowNextLoading();
                    }
                    updateLiveDataRegistration(3, modelShowNextLoading);


                    if (modelShowNextLoading != null) {
                        // read model.showNextLoading.getValue()
                        modelShowNextLoadingGetValue = modelShowNextLoading.getValue();
                    }
                    // read safeUnbox(model.showNextLoading.getValue())
                    safeUnboxModelShowNextLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelShowNextLoadingGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(safeUnboxModelShowNextLoadingGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read safeUnbox(model.showNextLoading.getValue()) ? View.VISIBLE : View.GONE
                    modelShowNextLoadingViewVISIBLEViewGONE = ((safeUnboxModelShowNextLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The 0x72 mask lets a showArticles change (0x2) enter this block, because the spacer
            // needs the headline value. The headline's own visibility is recomputed only under
            // 0x70, so a change to articles alone leaves the headline view untouched.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (model != null) {
                        // read model.showHeadline
                        modelShowHeadline = model.getShowHeadline();
                    }
                    updateLiveDataRegistration(4, modelShowHeadline);


                    if (modelShowHeadline != null) {
                        // read model.showHeadline.getValue()
                        modelShowHeadlineGetValue = modelShowHeadline.getValue();
                    }
                    // read safeUnbox(model.showHeadline.getValue())
                    safeUnboxModelShowHeadlineGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelShowHeadlineGetValue);
                if((dirtyFlags & 0x72L) != 0) {
                    if(safeUnboxModelShowHeadlineGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x70L) != 0) {
                    if(safeUnboxModelShowHeadlineGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                if((dirtyFlags & 0x70L) != 0) {
                        // read safeUnbox(model.showHeadline.getValue()) ? View.VISIBLE : View.GONE
                        modelShowHeadlineViewVISIBLEViewGONE = ((safeUnboxModelShowHeadlineGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }

        // the articles flag is only needed for the spacer when the headline is hidden
        if ((dirtyFlags & 0x80L) != 0) {

                // Reached when the headline is hidden in this pass, so the spacer's fallback comes
                // from the current showArticles. A headline-only change (0x10) skips the 0x62
                // block, and this read and re-registration of slot 1 supplies the value instead.
                if (model != null) {
                    // read model.showArticles
                    modelShowArticles = model.getShowArticles();
                }
                updateLiveDataRegistration(1, modelShowArticles);


                if (modelShowArticles != null) {
                    // read model.showArticles.getValue()
                    modelShowArticlesGetValue = modelShowArticles.getValue();
                }
                // read safeUnbox(model.showArticles.getValue())
                safeUnboxModelShowArticlesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelShowArticlesGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(safeUnboxModelShowArticlesGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // The spacer is shown when the headline or the articles are shown, and articles are
        // consulted only when the headline is hidden. Headline true gives VISIBLE; headline false
        // with articles true gives VISIBLE; both false gives GONE.
        if ((dirtyFlags & 0x72L) != 0) {

                // read safeUnbox(model.showHeadline.getValue()) ? true : safeUnbox(model.showArticles.getValue())
                modelShowHeadlineOrModelShowArticles = ((safeUnboxModelShowHeadlineGetValue) ? (true) : (safeUnboxModelShowArticlesGetValue));
            if((dirtyFlags & 0x72L) != 0) {
                if(modelShowHeadlineOrModelShowArticles) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read (showHeadline || showArticles) ? View.VISIBLE : View.GONE
                modelShowHeadlineOrModelShowArticlesViewVISIBLEViewGONE = ((modelShowHeadlineOrModelShowArticles) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is written only when its own mask matches, so a setter runs just for changes
        // that can affect it.
        if ((dirtyFlags & 0x62L) != 0) {

            this.articleLinks.setVisibility(modelShowArticlesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.badge.setVisibility(modelShowAnnouncementBadgeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.headline.setVisibility(modelShowHeadlineViewVISIBLEViewGONE);
        }
        // Only bit 0x40 applies the logo drawable: on the first pass and after each invalidateAll,
        // never after setModel alone.
        if ((dirtyFlags & 0x40L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.srcCompat(this.logoImage, R.drawable.ic_top_logo);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView8.setVisibility(modelDisplayModeConnectionErrorViewVISIBLEViewGONE);
            this.progressForInitialLoading.setVisibility(modelDisplayModeLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.progressForAdditionalLoading.setVisibility(modelShowNextLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            this.spacer.setVisibility(modelShowHeadlineOrModelShowArticlesViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showAnnouncementBadge
        flag 1 (0x2L): model.showArticles
        flag 2 (0x4L): model.displayMode
        flag 3 (0x8L): model.showNextLoading
        flag 4 (0x10L): model.showHeadline
        flag 5 (0x20L): model
        flag 6 (0x40L): constant bindings
        flag 7 (0x80L): safeUnbox(model.showHeadline.getValue()) is false
        flag 8 (0x100L): safeUnbox(model.showHeadline.getValue()) is true
        flag 9 (0x200L): safeUnbox(model.showArticles.getValue()) is false
        flag 10 (0x400L): safeUnbox(model.showArticles.getValue()) is true
        flag 11 (0x800L): (model.displayMode.getValue()) != (DisplayMode.ConnectionError)
        flag 12 (0x1000L): (model.displayMode.getValue()) == (DisplayMode.ConnectionError)
        flag 13 (0x2000L): neither headline nor articles shown
        flag 14 (0x4000L): headline or articles shown
        flag 15 (0x8000L): safeUnbox(model.showAnnouncementBadge.getValue()) is false
        flag 16 (0x10000L): safeUnbox(model.showAnnouncementBadge.getValue()) is true
        flag 17 (0x20000L): (model.displayMode.getValue()) != (DisplayMode.Loading)
        flag 18 (0x40000L): (model.displayMode.getValue()) == (DisplayMode.Loading)
        flag 19 (0x80000L): safeUnbox(model.showHeadline.getValue()) is false, for the headline visibility
        flag 20 (0x100000L): safeUnbox(model.showHeadline.getValue()) is true, for the headline visibility
        flag 21 (0x200000L): safeUnbox(model.showNextLoading.getValue()) is false
        flag 22 (0x400000L): safeUnbox(model.showNextLoading.getValue()) is true
    flag mapping end*/
}

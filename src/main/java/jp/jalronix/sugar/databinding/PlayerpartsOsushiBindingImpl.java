/*
 * Drives the osushi panel from three values: showHelp sets whether the help button is visible,
 * showHelp and showBadge together set whether the badge is visible, and a help click calls the
 * current helpClickListener. Bits 0x1, 0x2 and 0x4 mark the listener, showBadge and showHelp, and
 * 0x8 marks a full refresh; executeBindings works out both visibilities and writes only the views
 * affected. One click listener object is built in the constructor and attached only on a full
 * refresh. Because it reads mHelpClickListener on each click, swapping the listener needs no new
 * listener object on the button.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class PlayerpartsOsushiBindingImpl extends PlayerpartsOsushiBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no expressions, so mapBindings stores them in slots 3, 4
        // and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.fadingEdgeLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public PlayerpartsOsushiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 helpButton, 2 badge, 3 status, 4 fadingEdgeLayout, 5 recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayerpartsOsushiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.bosphere.fadingedgelayout.FadingEdgeLayout) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.badge.setTag(null);
        this.helpButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback3 is built, so the first pass, with 0x8 set, can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own reaches every update block: all of 0xe, 0xc and 0x8 contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts ids 18, 45 and 46 and returns false for any other.
        boolean variableSet = true;
        // helpClickListener
        if (18 == variableId) {
            setHelpClickListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        // showBadge
        else if (45 == variableId) {
            setShowBadge((java.lang.Boolean) variable);
        }
        // showHelp
        else if (46 == variableId) {
            setShowHelp((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No check in executeBindings tests 0x1, so the pass this requests changes no view; the new
     * listener still applies because the click handler reads the field each time.
     */
    public void setHelpClickListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> HelpClickListener) {
        this.mHelpClickListener = HelpClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls inside mask 0xe but not 0xc, so a showBadge change rewrites the badge and
     * leaves the help button alone.
     */
    public void setShowBadge(@Nullable java.lang.Boolean ShowBadge) {
        this.mShowBadge = ShowBadge;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside both 0xe and 0xc, so a showHelp change rewrites both the badge and the
     * help button.
     */
    public void setShowHelp(@Nullable java.lang.Boolean ShowHelp) {
        this.mShowHelp = ShowHelp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        kotlin.jvm.functions.Function0<kotlin.Unit> helpClickListener = mHelpClickListener;
        // showBadge
        java.lang.Boolean showBadge = mShowBadge;
        // showHelp
        java.lang.Boolean showHelp = mShowHelp;
        // showHelp ? showBadge : false
        boolean showHelpShowBadgeFalse = false;
        // (showHelp ? showBadge : false) ? View.VISIBLE : View.GONE
        int showBadgeViewVISIBLEViewGONE = 0;
        // showBadge
        boolean showBadge_1 = false;
        // showHelp ? View.VISIBLE : View.GONE
        int showHelpViewVISIBLEViewGONE = 0;
        // showHelp
        boolean showHelp_1 = false;

        // safeUnbox turns a null showHelp into false, so help then counts as hidden.
        if ((dirtyFlags & 0xeL) != 0) {

                // read showHelp
                showHelp_1 = androidx.databinding.ViewDataBinding.safeUnbox(showHelp);
            if((dirtyFlags & 0xcL) != 0) {
                if(showHelp_1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x200 marks showHelp as true and gates the showBadge read below, so the badge value
            // is only read when help is visible.
            if((dirtyFlags & 0xeL) != 0) {
                if(showHelp_1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read showHelp ? View.VISIBLE : View.GONE
                showHelpViewVISIBLEViewGONE = ((showHelp_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // showBadge is only read when showHelp is true
        if ((dirtyFlags & 0x200L) != 0) {

                // read showBadge
                showBadge_1 = androidx.databinding.ViewDataBinding.safeUnbox(showBadge);
        }
        // Example: showHelp true and showBadge null gives false, so the badge is GONE; showHelp
        // false and showBadge true also gives GONE; only when both are true is it VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

                // read showHelp ? showBadge : false
                showHelpShowBadgeFalse = ((showHelp_1) ? (showBadge_1) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(showHelpShowBadgeFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (showHelp ? showBadge : false) ? View.VISIBLE : View.GONE
                showBadgeViewVISIBLEViewGONE = ((showHelpShowBadgeFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs on a change to either Boolean or on a full refresh, because the badge depends
            // on both.
            this.badge.setVisibility(showBadgeViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full refresh, which means the constructor or a later
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.helpButton.setOnClickListener(mCallback3);
        }
        // Mask 0xc leaves out 0x2, so a showBadge change alone does not touch the help button.
        if ((dirtyFlags & 0xcL) != 0) {

            this.helpButton.setVisibility(showHelpViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // helpClickListener != null
        boolean helpClickListenerJavaLangObjectNull = false;
        // helpClickListener
        kotlin.jvm.functions.Function0<kotlin.Unit> helpClickListener = mHelpClickListener;



        // sourceId is not checked; the one callback built here uses id 1. A null listener makes
        // the click do nothing.
        helpClickListenerJavaLangObjectNull = (helpClickListener) != (null);
        if (helpClickListenerJavaLangObjectNull) {

                // Runs on whatever thread delivers the click, which is the thread the view
                // dispatches events on.
                helpClickListener.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): helpClickListener
        flag 1 (0x2L): showBadge
        flag 2 (0x4L): showHelp
        flag 3 (0x8L): null
        flag 4 (0x10L): showHelp ? View.VISIBLE : View.GONE
        flag 5 (0x20L): showHelp ? View.VISIBLE : View.GONE
        flag 6 (0x40L): (showHelp ? showBadge : false) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): (showHelp ? showBadge : false) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): showHelp ? showBadge : false
        flag 9 (0x200L): showHelp ? showBadge : false
    flag mapping end*/
}

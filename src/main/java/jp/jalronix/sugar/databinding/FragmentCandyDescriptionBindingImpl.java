/*
 * Binds the candy description layout to typed fields. A static table maps 36 view IDs to slots 1
 * to 36, mapBindings fills a 37-slot array from the inflated view tree, and the private
 * constructor casts each slot to its view type and hands it to the superclass. The layout has no
 * bindable variables, so the dirty flag only records that a first pass is due. invalidateAll sets
 * it, requestRebind schedules executeBindings, and executeBindings clears it, after which
 * hasPendingBindings reports false.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class FragmentCandyDescriptionBindingImpl extends FragmentCandyDescriptionBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view ID with its slot in the bindings array, and slot 0 is kept for
        // the root, which has no entry here. Changing a slot number here means changing the
        // matching index in the private constructor as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.dialogTitle, 3);
        sViewsWithIds.put(R.id.about, 4);
        sViewsWithIds.put(R.id.about_image1, 5);
        sViewsWithIds.put(R.id.about_title, 6);
        sViewsWithIds.put(R.id.about_paragraph1, 7);
        sViewsWithIds.put(R.id.about_paragraph2, 8);
        sViewsWithIds.put(R.id.section1Separator, 9);
        sViewsWithIds.put(R.id.lane, 10);
        sViewsWithIds.put(R.id.lane_image, 11);
        sViewsWithIds.put(R.id.lane_title, 12);
        sViewsWithIds.put(R.id.lane_paragraph1, 13);
        sViewsWithIds.put(R.id.lane_paragraph2, 14);
        sViewsWithIds.put(R.id.lane_note1, 15);
        sViewsWithIds.put(R.id.section2Separator, 16);
        sViewsWithIds.put(R.id.rank, 17);
        sViewsWithIds.put(R.id.rank_image, 18);
        sViewsWithIds.put(R.id.rank_title, 19);
        sViewsWithIds.put(R.id.rank_paragraph1, 20);
        sViewsWithIds.put(R.id.rank_note1, 21);
        sViewsWithIds.put(R.id.section3Separator, 22);
        sViewsWithIds.put(R.id.tips, 23);
        sViewsWithIds.put(R.id.tips_image, 24);
        sViewsWithIds.put(R.id.mirudakeMode, 25);
        sViewsWithIds.put(R.id.tips_title, 26);
        sViewsWithIds.put(R.id.tips_paragraph1, 27);
        sViewsWithIds.put(R.id.tips_paragraph2, 28);
        sViewsWithIds.put(R.id.section4Separator, 29);
        sViewsWithIds.put(R.id.expire, 30);
        sViewsWithIds.put(R.id.expire_image, 31);
        sViewsWithIds.put(R.id.expire_title, 32);
        sViewsWithIds.put(R.id.expire_paragraph1, 33);
        sViewsWithIds.put(R.id.expire_note1, 34);
        sViewsWithIds.put(R.id.expire_note2, 35);
        sViewsWithIds.put(R.id.expire_note3, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCandyDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the root slot plus the 36 ID entries above, so every index the private constructor
        // reads, up to 36, exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentCandyDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, and there are none. The casts follow the
        // superclass constructor's parameter order, not slot order: slot 4 (R.id.about) goes first
        // as a LinearLayout, and slot 1 (R.id.header) comes mid-list as the ConstraintLayout. A
        // cast to the wrong view type fails with ClassCastException when the layout is bound.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            );
        // The root LinearLayout sits in slot 0. Its tag is cleared once it has been located, and
        // setRootTag then ties the root view to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a first binding pass, so hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x1 is the only bit and stands for a full
                // rebind. The lock keeps this write from racing with executeBindings resetting the
                // field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is due. The field starts at all ones, and the
            // constructor's invalidateAll narrows it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values come from variables, so the pass only resets the flags under the lock.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

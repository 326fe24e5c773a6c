/*
 * Gives a chat input layout, with a text field and a send button, a binding object that has no
 * bindable variables, so a rebind only clears its dirty state. The static table puts the two view
 * ids into slots 1 and 2 of the array that mapBindings fills, and slot 0 holds the root
 * ConstraintLayout. The private constructor casts those slots into the superclass fields.
 * invalidateAll and executeBindings share mDirtyFlags under the object's lock, and
 * hasPendingBindings reads it.
 */
package jp.jalronix.sugar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public class PlayerpartsChatInputBindingImpl extends PlayerpartsChatInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match a cast in the private constructor, because an id in the
        // wrong slot hands the superclass a view of the wrong type and the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatInput, 1);
        sViewsWithIds.put(R.id.sendButton, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;

    public PlayerpartsChatInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array: one slot for the root and one for each of the two views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayerpartsChatInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiEditText) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView1 = (ConstraintLayout) bindings[0];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs, and 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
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
        // The binding declares no variables, so nothing is stored here and the method returns true
        // whatever id it is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No values need pushing to the views, so the pass only resets the flags that mark it as
        // pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a card layout that holds a switch and two text views to a nullable Boolean and a nullable
 * Function0 click handler. Each setter stores its value, sets a dirty bit and requests a rebind:
 * 0x1 is for enableLogUpload, 0x2 is for onChange, and 0x4 means everything is stale.
 * executeBindings later reads and clears those bits, pushes the Boolean into the switch's checked
 * state and attaches the click listener on a full invalidation. A switch click goes through the
 * callback object into _internalCallbackOnClick, which invokes whichever Function0 is stored at
 * that moment.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.jalronix.sugar.R;

public class ActivityLogUploadSettingBindingImpl extends ActivityLogUploadSettingBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression take fixed slots 2 and 3 of the bindings
        // array, while slots 0 and 1 hold the tagged root card and switch.
        sViewsWithIds.put(R.id.logUploadSettingTitle, 2);
        sViewsWithIds.put(R.id.logUploadSettingDescription, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Starting at -1L sets every bit, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityLogUploadSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers slots 0 to 3: root, switch, title and description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLogUploadSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            );
        // Clearing the tag after mapping removes the marker the layout used to find this view.
        this.logUploadSettingSwitch.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        // This runs after mCallback49 is created, because the first executeBindings attaches that
        // listener under bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 9 and 31 are the generated variable ids for enableLogUpload and onChange. Any other id
        // returns false so the caller knows nothing was stored, and a value of the wrong type
        // throws ClassCastException.
        if (9 == variableId) {
            setEnableLogUpload((Boolean) variable);
        }
        else if (31 == variableId) {
            setOnChange((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnableLogUpload(@Nullable Boolean EnableLogUpload) {
        this.mEnableLogUpload = EnableLogUpload;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setOnChange(@Nullable kotlin.jvm.functions.Function0 OnChange) {
        this.mOnChange = OnChange;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enableLogUpload = mEnableLogUpload;
        kotlin.jvm.functions.Function0 onChange = mOnChange;

        // The mask 0x5 is 0x1 | 0x4, so the switch is updated when the Boolean changed or
        // everything was invalidated. For example, after only setOnChange the flags are 0x2 and
        // 0x2 & 0x5 = 0, so the switch is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean enableLogUploadJavaLangBooleanFalse = false;
            // read androidx.databinding.ViewDataBinding.safeUnbox(enableLogUpload)
            enableLogUploadJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(enableLogUpload);
            // safeUnbox turns a null Boolean into false, so an unset value leaves the switch
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.logUploadSettingSwitch, enableLogUploadJavaLangBooleanFalse);
        }
        // The listener object never changes, so it is attached only on a full invalidation. A new
        // onChange takes effect without rewiring because the click callback reads mOnChange when
        // the click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.logUploadSettingSwitch.setOnClickListener(mCallback49);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onChange
        kotlin.jvm.functions.Function0 onChange = mOnChange;
        // OnChange != null
        boolean onChangeJavaLangObjectNull = false;



        // When no onChange has been set, the click is ignored here.
        onChangeJavaLangObjectNull = (onChange) != (null);
        if (onChangeJavaLangObjectNull) {



            onChange.invoke();
        }
    }
}

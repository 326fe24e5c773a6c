/*
 * Binds an AnnouncementItemModel to one announcement row: the item's published date text and title
 * go into two text views, and a click on the root layout hands the item to the model's listener.
 * setModel only flags the model bit and requests a rebind. executeBindings takes the flags, sets
 * the root click listener on the initial bind and rewrites both texts when either bit is set.
 * Clicks read the model, its listener and its item at click time, so the model set last is the one
 * notified.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemAnnouncementBindingImpl extends ListItemAnnouncementBinding implements jp.jalronix.sugar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped; mapBindings fills all three slots from the bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click wrapper with source id 1, set directly as the root layout's OnClickListener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;

    public ListItemAnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root layout, 1 title, 2 published date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemAnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes in as publishedDateTime and slot 1 as title; swapping them would swap the
        // texts.
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.publishedDateTime.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new jp.jalronix.sugar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the initial-bind bit; the texts are still re-read
                // because their branch tests 0x3.
                mDirtyFlags = 0x2L;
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
        // Only id 27 is accepted; any other id returns false and leaves the model as it was.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.announcement.AnnouncementItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.announcement.AnnouncementItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 re-runs the text reads without setting the click listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
        java.lang.CharSequence modelItemPublishedDateTimeText = null;
        jp.jalronix.sugar.view.announcement.AnnouncementItemModel model = mModel;
        jp.jalronix.sugar.view.announcement.AnnouncementItem modelItem = null;
        java.lang.String modelItemTitle = null;

        // The listener is set once; because the callback reads mModel when clicked, a later model
        // needs no new wiring.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback74);
        }

        // Example: setModel(null) makes dirtyFlags 0x1; 0x1 & 0x3 is nonzero, model and item stay
        // null, and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.item
                    modelItem = model.getItem();
                }

                if (modelItem != null) {
                    // read model.item.publishedDateTimeText
                    modelItemPublishedDateTimeText = modelItem.getPublishedDateTimeText();
                    // read model.item.title
                    modelItemTitle = modelItem.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishedDateTime, modelItemPublishedDateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelItemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        jp.jalronix.sugar.view.announcement.AnnouncementItemModel model = mModel;
        // model.listener
        kotlin.jvm.functions.Function1<jp.jalronix.sugar.view.announcement.AnnouncementItem, kotlin.Unit> modelListener = null;
        // model.listener != null
        boolean modelListenerJavaLangObjectNull = false;
        // model!=null
        boolean modelJavaLangObjectNull = false;

        // Nothing happens if the model or its listener is null; the item is fetched again at click
        // time, not taken from the last binding pass.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            modelListener = model.getListener();

            modelListenerJavaLangObjectNull = (modelListener) != (null);
            if (modelListenerJavaLangObjectNull) {

                modelListener.invoke(model.getItem());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): initial bind
        flag mapping end*/
}

/*
 * Binds one chat message cell. A ChatEntry fills the body view with its text and the name view
 * with its user's name, and a long click on root goes to a Kotlin function held by the binding.
 * setChat and setLongClickListener set dirty bits and request a rebind. executeBindings takes the
 * bits under a lock, rewrites the texts when the chat changes or on a full rebind, and attaches
 * the long-click callback only on a full rebind. The callback reads mLongClickListener each time
 * it fires.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlayerpartsChatCellBindingImpl extends PlayerpartsChatCellBinding implements jp.jalronix.sugar.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts or id-only views, so the three tagged views fill slots 0
        // to 2.
        sViewsWithIds = null;
    }
    // callbacks
    @Nullable
    private final android.view.View.OnLongClickListener mCallback0;

    public PlayerpartsChatCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayerpartsChatCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.jalronix.sugar.viewSupport.RoundOutlineTextView) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.body.setTag(null);
        this.name.setTag(null);
        // Clears the tags that mapBindings used to find the views.
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new jp.jalronix.sugar.generated.callback.OnLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit 0x4, which matches both the 0x5 and 0x4 tests in
                // executeBindings.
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
        // 5: chat, 24: longClickListener
        if (5 == variableId) {
            setChat((jp.jalronix.sugar.domain.player.chat.ChatEntry) variable);
        }
        else if (24 == variableId) {
            setLongClickListener((kotlin.jvm.functions.Function0<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChat(@Nullable jp.jalronix.sugar.domain.player.chat.ChatEntry Chat) {
        this.mChat = Chat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setLongClickListener(@Nullable kotlin.jvm.functions.Function0<Boolean> LongClickListener) {
        this.mLongClickListener = LongClickListener;
        synchronized(this) {
            // Bit 0x2 is tested nowhere in executeBindings, because the callback reads the new
            // function at long-click time. Only hasPendingBindings and property listeners see this
            // change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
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
            // Copy and clear under the lock, so bits set by a concurrent setter are kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String chatBody = null;
        java.lang.String chatUserName = null;
        jp.jalronix.sugar.domain.player.chat.ChatEntry chat = mChat;
        kotlin.jvm.functions.Function0<java.lang.Boolean> longClickListener = mLongClickListener;
        jp.jalronix.sugar.domain.player.participant.Participant chatUser = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null chat or user leaves the texts null; a chat with no user shows its body
                // with a null name.
                if (chat != null) {
                    // read chat.body
                    chatBody = chat.getBody();
                    // read chat.user
                    chatUser = chat.getUser();
                }


                if (chatUser != null) {
                    // read chat.user.name
                    chatUserName = chatUser.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, chatBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, chatUserName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback0 is final, so attaching it once per full rebind is enough.
            this.root.setOnLongClickListener(mCallback0);
        }
    }

    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // longClickListener != null
        boolean longClickListenerJavaLangObjectNull = false;
        // longClickListener.invoke()
        boolean longClickListenerInvokeInvoke = false;
        // longClickListener
        kotlin.jvm.functions.Function0<java.lang.Boolean> longClickListener = mLongClickListener;



        longClickListenerJavaLangObjectNull = (longClickListener) != (null);
        if (longClickListenerJavaLangObjectNull) {




            longClickListenerInvokeInvoke = longClickListener.invoke();
        }
        // With no function set this returns false, so the View treats the long click as not
        // consumed. Otherwise the function's Boolean is unboxed and returned.
        return longClickListenerInvokeInvoke;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chat
        flag 1 (0x2L): longClickListener
        flag 2 (0x4L): full rebind
    flag mapping end*/
}

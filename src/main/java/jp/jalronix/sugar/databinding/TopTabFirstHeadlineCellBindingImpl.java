/*
 * Fills a headline cell's views from a HeadlineItemModel and routes root clicks to the model's
 * click listener. setModel stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under a lock, reads the
 * item's fields once, and pushes text, images and visibilities when either bit is set; the click
 * handler is installed only under 0x2. The click callback reads mModel at click time, so later
 * setModel calls need no reinstall.
 */
package jp.jalronix.sugar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;
import jp.jalronix.sugar.generated.callback.OnClickListener;
import jp.jalronix.sugar.view.top.home.headline.HeadlineItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TopTabFirstHeadlineCellBindingImpl extends TopTabFirstHeadlineCellBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are located by id and take slots 9 to 11, while the
        // bound views occupy slots 0 to 8.
        sViewsWithIds.put(R.id.sessionThumbnailArea, 9);
        sViewsWithIds.put(R.id.sessionStateArea, 10);
        sViewsWithIds.put(R.id.guideline, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback93;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TopTabFirstHeadlineCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TopTabFirstHeadlineCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: for example, artistIcon comes from slot 7,
        // sessionThumbnail from slot 1 and title from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.emoji.widget.EmojiTextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            );
        this.artistIcon.setTag(null);
        this.artistName.setTag(null);
        this.live.setTag(null);
        this.liveIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.needsPasswordIcon.setTag(null);
        this.sessionDate.setTag(null);
        this.sessionThumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id this binding hands out, so _internalCallbackOnClick ignores
        // sourceId.
        mCallback93 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so a pending 0x1 bit is dropped, but
                // 0x2 alone already forces every view update in executeBindings.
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
        // 27 is the id this binding accepts for the model variable; any other id leaves state
        // untouched and returns false.
        if (27 == variableId) {
            setModel((jp.jalronix.sugar.view.top.home.headline.HeadlineItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.jalronix.sugar.view.top.home.headline.HeadlineItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps a pending 0x2, so a setModel before the first bind still installs the
            // click handler, with flags becoming 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 27, the same id setVariable accepts.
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
        java.lang.String imageArtistIconUrl = null;
        android.net.Uri imageSessionThumbnailUrl = null;
        boolean modelItemScheduled = false;
        int visibilityIntSessionDateAndroidStr = 8;
        boolean modelItemRequireFollowPassword = false;
        int visibilityLiveIconIntNeedsPasswordIconAndroidStrCom = 0;
        jp.jalronix.sugar.view.top.home.headline.HeadlineItemModel Model = mModel;
        java.lang.String modelItemTitle = null;
        jp.jalronix.sugar.view.top.home.headline.HeadlineItem modelItem = null;
        java.lang.String modelItemName = null;
        int visibilityLiveIconIntNeedsPasswordIconAndroidStrComInt1000 = 0;
        java.lang.CharSequence textLive = null;
        boolean modelItemLive = false;

        // Takes the pending bits and resets them in one locked step, so bits set after this point
        // wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model or null item the defaults above stay: texts and image URLs are
                // null and flags false, so the date and live views end up GONE and the password
                // icon INVISIBLE.
                if (Model != null) {
                    // read Model.item
                    modelItem = Model.getItem();
                }


                if (modelItem != null) {
                    // read Model.item.scheduled
                    modelItemScheduled = modelItem.isScheduled();
                    // read Model.item.requireFollowPassword
                    modelItemRequireFollowPassword = modelItem.getRequireFollowPassword();
                    // read Model.item.sessionThumbnailUrl
                    imageSessionThumbnailUrl = modelItem.getSessionThumbnailUrl();
                    // read Model.item.sessionStateText
                    textLive = modelItem.getSessionStateText();
                    // read Model.item.live
                    modelItemLive = modelItem.isLive();
                    // read Model.item.title
                    modelItemTitle = modelItem.getTitle();
                    // read Model.item.name
                    modelItemName = modelItem.getName();
                    // read Model.item.icon
                    imageArtistIconUrl = modelItem.getIcon();
                }
            // Bits 0x4 to 0x80 record which branch each of the three conditions took; they sit
            // above the 0x3 mask tested below.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelItemScheduled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelItemRequireFollowPassword) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelItemLive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read Model.item.scheduled ? View.VISIBLE : View.GONE
            visibilityIntSessionDateAndroidStr = ((modelItemScheduled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // read Model.item.requireFollowPassword ? View.VISIBLE : View.INVISIBLE
            visibilityLiveIconIntNeedsPasswordIconAndroidStrCom = ((modelItemRequireFollowPassword) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


            // read Model.item.live ? View.VISIBLE : View.GONE
            visibilityLiveIconIntNeedsPasswordIconAndroidStrComInt1000 = ((modelItemLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs for 0x1 or 0x2; for a model change alone (flags 0x1), all texts, images and
        // visibilities are rewritten but the click handler is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.artistIcon, imageArtistIconUrl, 0, true, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, modelItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.live, textLive);
            // live and liveIcon share one visibility, so both appear together only when the item
            // is live.
            this.live.setVisibility(visibilityLiveIconIntNeedsPasswordIconAndroidStrComInt1000);
            this.liveIcon.setVisibility(visibilityLiveIconIntNeedsPasswordIconAndroidStrComInt1000);
            this.needsPasswordIcon.setVisibility(visibilityLiveIconIntNeedsPasswordIconAndroidStrCom);
            // sessionDate shows the same session state text as live; the scheduled and live
            // visibilities decide which of the two appears.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionDate, textLive);
            this.sessionDate.setVisibility(visibilityIntSessionDateAndroidStr);
            jp.jalronix.sugar.viewSupport.databinding.ImageViewBinding.loadImage(this.sessionThumbnail, imageSessionThumbnailUrl, 0, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelItemTitle);
        }
        // This runs only on 0x2, that is after invalidateAll; the listener needs no refresh on
        // model changes because it reads mModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            jp.jalronix.sugar.viewSupport.databinding.SafeClickBinding.safeClick(this.mboundView0, this.mCallback93, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.jalronix.sugar.view.top.home.headline.HeadlineItemModel Model = mModel;
        boolean ModelJavaLangObjectNull = false;


        // Nothing happens if no model or no click listener is set; the item is passed on exactly
        // as the model returns it.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {
            Function1<HeadlineItem, Unit> clickListener = Model.getClickListener();
            if (clickListener != null) {
                clickListener.invoke(Model.getItem());
            }
        }
    }
}

/*
 * Holds typed references to 36 views of the fragment_candy_description layout and offers static
 * factories that inflate that layout or wrap an already inflated one. It declares no binding
 * variables and no update logic, so the fields are plain handles. A subclass looks the views up
 * and passes them through the constructor, and callers set text, images or listeners on them
 * directly. The fields include a header ConstraintLayout, a dialogTitle, a closeButton, a
 * mirudakeMode text view, five LinearLayouts named about, expire, lane, rank and tips with their
 * images, titles, paragraphs and notes, and four separator views.
 */
package jp.jalronix.sugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.jalronix.sugar.R;

public abstract class FragmentCandyDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout about;
    @NonNull
    public final android.widget.ImageView aboutImage1;
    @NonNull
    public final android.widget.TextView aboutParagraph1;
    @NonNull
    public final android.widget.TextView aboutParagraph2;
    @NonNull
    public final android.widget.TextView aboutTitle;
    /**
     * No listener is attached to closeButton in this class, so any click behaviour has to be set
     * by the code holding the binding.
     */
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.TextView dialogTitle;
    @NonNull
    public final android.widget.LinearLayout expire;
    @NonNull
    public final android.widget.ImageView expireImage;
    @NonNull
    public final android.widget.TextView expireNote1;
    @NonNull
    public final android.widget.TextView expireNote2;
    @NonNull
    public final android.widget.TextView expireNote3;
    @NonNull
    public final android.widget.TextView expireParagraph1;
    @NonNull
    public final android.widget.TextView expireTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    @NonNull
    public final android.widget.LinearLayout lane;
    @NonNull
    public final android.widget.ImageView laneImage;
    @NonNull
    public final android.widget.TextView laneNote1;
    @NonNull
    public final android.widget.TextView laneParagraph1;
    @NonNull
    public final android.widget.TextView laneParagraph2;
    @NonNull
    public final android.widget.TextView laneTitle;
    @NonNull
    public final android.widget.TextView mirudakeMode;
    @NonNull
    public final android.widget.LinearLayout rank;
    @NonNull
    public final android.widget.ImageView rankImage;
    @NonNull
    public final android.widget.TextView rankNote1;
    @NonNull
    public final android.widget.TextView rankParagraph1;
    @NonNull
    public final android.widget.TextView rankTitle;
    /**
     * The separators are typed as plain View, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final android.view.View section1Separator;
    @NonNull
    public final android.view.View section2Separator;
    @NonNull
    public final android.view.View section3Separator;
    @NonNull
    public final android.view.View section4Separator;
    @NonNull
    public final android.widget.LinearLayout tips;
    @NonNull
    public final android.widget.ImageView tipsImage;
    @NonNull
    public final android.widget.TextView tipsParagraph1;
    @NonNull
    public final android.widget.TextView tipsParagraph2;
    @NonNull
    public final android.widget.TextView tipsTitle;

    /**
     * Arguments arrive in the same alphabetical order as the fields. Many of them are TextViews,
     * so a swapped pair still compiles and silently attaches the wrong view to a field.
     */
    protected FragmentCandyDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout about
        , android.widget.ImageView aboutImage1
        , android.widget.TextView aboutParagraph1
        , android.widget.TextView aboutParagraph2
        , android.widget.TextView aboutTitle
        , android.widget.ImageButton closeButton
        , android.widget.TextView dialogTitle
        , android.widget.LinearLayout expire
        , android.widget.ImageView expireImage
        , android.widget.TextView expireNote1
        , android.widget.TextView expireNote2
        , android.widget.TextView expireNote3
        , android.widget.TextView expireParagraph1
        , android.widget.TextView expireTitle
        , androidx.constraintlayout.widget.ConstraintLayout header
        , android.widget.LinearLayout lane
        , android.widget.ImageView laneImage
        , android.widget.TextView laneNote1
        , android.widget.TextView laneParagraph1
        , android.widget.TextView laneParagraph2
        , android.widget.TextView laneTitle
        , android.widget.TextView mirudakeMode
        , android.widget.LinearLayout rank
        , android.widget.ImageView rankImage
        , android.widget.TextView rankNote1
        , android.widget.TextView rankParagraph1
        , android.widget.TextView rankTitle
        , android.view.View section1Separator
        , android.view.View section2Separator
        , android.view.View section3Separator
        , android.view.View section4Separator
        , android.widget.LinearLayout tips
        , android.widget.ImageView tipsImage
        , android.widget.TextView tipsParagraph1
        , android.widget.TextView tipsParagraph2
        , android.widget.TextView tipsTitle
        ) {
        // _localFieldCount is passed through unchanged; this class registers no observable fields
        // itself.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.about = about;
        this.aboutImage1 = aboutImage1;
        this.aboutParagraph1 = aboutParagraph1;
        this.aboutParagraph2 = aboutParagraph2;
        this.aboutTitle = aboutTitle;
        this.closeButton = closeButton;
        this.dialogTitle = dialogTitle;
        this.expire = expire;
        this.expireImage = expireImage;
        this.expireNote1 = expireNote1;
        this.expireNote2 = expireNote2;
        this.expireNote3 = expireNote3;
        this.expireParagraph1 = expireParagraph1;
        this.expireTitle = expireTitle;
        this.header = header;
        this.lane = lane;
        this.laneImage = laneImage;
        this.laneNote1 = laneNote1;
        this.laneParagraph1 = laneParagraph1;
        this.laneParagraph2 = laneParagraph2;
        this.laneTitle = laneTitle;
        this.mirudakeMode = mirudakeMode;
        this.rank = rank;
        this.rankImage = rankImage;
        this.rankNote1 = rankNote1;
        this.rankParagraph1 = rankParagraph1;
        this.rankTitle = rankTitle;
        this.section1Separator = section1Separator;
        this.section2Separator = section2Separator;
        this.section3Separator = section3Separator;
        this.section4Separator = section4Separator;
        this.tips = tips;
        this.tipsImage = tipsImage;
        this.tipsParagraph1 = tipsParagraph1;
        this.tipsParagraph2 = tipsParagraph2;
        this.tipsTitle = tipsTitle;
    }

    /**
     * Uses the DataBindingComponent from DataBindingUtil.getDefaultComponent(). With attachToRoot
     * true, the inflated view is added to root.
     */
    @NonNull
    public static FragmentCandyDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes inflateInternal returns a binding of this type for
     * fragment_candy_description; otherwise it throws ClassCastException.
     */
    @Deprecated
    @NonNull
    public static FragmentCandyDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentCandyDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_candy_description, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given, so no parent layout params apply and the caller must add the returned
     * root view itself.
     */
    @NonNull
    public static FragmentCandyDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCandyDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentCandyDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_candy_description, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_candy_description instead of inflating a new
     * one.
     */
    @NonNull
    public static FragmentCandyDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id so the library can choose the binding class matching that layout for
     * the view.
     */
    @Deprecated
    @NonNull
    public static FragmentCandyDescriptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentCandyDescriptionBinding)bind(bindingComponent, view, R.layout.fragment_candy_description);
    }
}

package jp.jalronix.sugar.generated.callback;

/**
 * Click wrapper used by the binding classes. Each instance carries the source id of one bound
 * view, so a single binding can route the clicks of all its views through one method.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    /**
     * The id passed back to the listener. Binding classes number their callbacks from 1 and
     * switch on this value in _internalCallbackOnClick.
     */
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The listener reads its variables at click time, so a variable set after the wrapper
        // was attached still takes effect.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}

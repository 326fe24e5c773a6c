/*
 * Gives a vertical RecyclerView list a divider drawn from the app's divider drawable resource.
 */
package jp.jalronix.sugar.view.top.home.artistList

import android.content.Context

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration

import jp.jalronix.sugar.R

class ArtistListItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    init {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.divider_recyclerview)
        // If the resource can't be resolved, DividerItemDecoration keeps its default divider.
        if (drawable != null) {
            setDrawable(drawable)
        }
    }
}

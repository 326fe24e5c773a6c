/*
 * Abstract Fragment base whose subclasses must implement the no-argument onSelect hook.
 */
package jp.jalronix.sugar.view.top

import androidx.fragment.app.Fragment

abstract class TabFragment : Fragment() {
    abstract fun onSelect()
}

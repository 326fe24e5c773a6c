/*
 * Top-level tab that hosts the my-page screen: onCreateView inflates the tab layout, pads its top
 * by the system inset so the content sits below the status bar, and puts a MyPageFragment into the
 * R.id.mypage container once.
 */
package jp.jalronix.sugar.view.top.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.jalronix.sugar.R
import jp.jalronix.sugar.view.mypage.MyPageFragment
import jp.jalronix.sugar.view.top.TabFragment
import jp.jalronix.sugar.viewSupport.compatSystemWindowInsetTop

class MyPageTabFragment : TabFragment() {
    companion object {
        fun newInstance() = MyPageTabFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.fragment_top_mypage_tab, container, false)

        // safe area
        layout.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, insets.compatSystemWindowInsetTop, 0, 0)
            // The insets are returned as they are, not consumed, so the children still receive
            // them.
            insets
        }

        // init mypage fragment
        if (childFragmentManager.findFragmentById(R.id.mypage) as? MyPageFragment == null) {
            childFragmentManager.beginTransaction().run {
                replace(R.id.mypage, MyPageFragment.newInstance())
                commit()
            }
        }

        return layout
    }

    override fun onSelect() {

    }
}

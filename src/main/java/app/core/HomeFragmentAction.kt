/*
 * Actions of the grid home screen. Kind 0 hears package changes and reloads the app grid the way
 * onResume does; kind 1 is the safe-mode "retry full mode" button and asks the main activity to
 * open the full home screen again.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import common.HomeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.main.MainActivity

class HomeFragmentAction(private val fragment: HomeFragment4, private val kind: Int) : Mapper {
    override fun invoke(p1: Any?): Any? {
        if (kind == 0) {
            val ctx = fragment.context?.applicationContext ?: return kotlin.Unit
            fragment.lifecycleScope.launch {
                val apps = withContext(Dispatchers.IO) { HomeFragment4.loadLauncherApps(fragment, ctx) }
                fragment.adapter.submitList(apps)
            }
        } else {
            (fragment.activity as? MainActivity)?.openHomeMode(HomeMode.FULL)
        }
        return kotlin.Unit
    }
}

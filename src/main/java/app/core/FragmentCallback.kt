/*
 * Told when apps are installed, changed or removed while a KidsHomeFragment is shown (kind 1):
 * it builds the fragment's home screen again for its current mode, so the screen shows the apps
 * as they are now. A fragment without a context is left alone.
 */
package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FragmentCallback(@JvmField val fragment: KidsHomeFragment, @JvmField val kind: Int) : Mapper {
    override fun invoke(event: Any?): Any? {
        val context = fragment.context ?: return Unit.instance
        (fragment as LifecycleOwner).lifecycleScope.launch {
            buildHomeScreen(fragment, context, fragment.getMode())
        }
        return Unit.instance
    }
}

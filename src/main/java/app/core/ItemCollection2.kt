/*
 * Holds a list of items that is built in one of three ways: parsed from a JSON array, left empty,
 * or assembled from the trackers carried by a TokenHolder. Each constructor sets the items list
 * exactly once. Nothing else in the class reads or changes the list.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import org.json.JSONArray

class ItemCollection2 {
    @JvmField val items: ArrayList<Any>

    constructor(array: JSONArray?) {
        val list = ArrayList<Any>()
        if (array != null) {
            for (i in 0 until array.length()) {
                // optJSONObject returns null for elements that are not objects, so those elements
                // are skipped. A null array gives an empty list.
                array.optJSONObject(i)?.let { item -> list.add(CollectionItem(item)) }
            }
        }
        items = list
    }

    constructor() {
        items = ArrayList()
    }

    constructor(ac1: TokenHolder) {
        // Each cast throws ClassCastException if the TokenHolder field holds another type. The
        // integer passed with each tracker tells the controllers apart.
        val secondaryController = TrackerController(ac1.secondary as StateTracker, 0)
        val tertiaryController = TrackerController(ac1.tertiary as StateTracker, 1)
        val extraController = TrackerController(ac1.extra as StateTracker, 4)
        val networkTracker = ac1.holder as NetworkStateTracker
        // One network tracker feeds four controllers: two TrackerControllers (with 2 and 3), a
        // NetworkController and a NetworkMeteredController.
        val firstNetworkController = TrackerController(networkTracker, 2)
        val secondNetworkController = TrackerController(networkTracker, 3)
        val networkController = NetworkController(networkTracker)
        val networkStatusController = NetworkMeteredController(networkTracker)
        // The connectivity based controller is only available from API 28.
        val requestController = if (Build.VERSION.SDK_INT >= 28) {
            NetworkHolder((ac1.primary as Context).getSystemService("connectivity") as ConnectivityManager)
        } else {
            null
        }
        // The entries passed keep a fixed order. Below API 28 the last entry is null.
        items = ArraySets.listOfNotNull(arrayOf(
            secondaryController,
            tertiaryController,
            extraController,
            firstNetworkController,
            secondNetworkController,
            networkController,
            networkStatusController,
            requestController
        ))
    }
}

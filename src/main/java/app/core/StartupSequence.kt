package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ordered startup — each step waits for the previous to finish.
 */
internal suspend fun startupSequence(repo: DefaultAppRepository) {
  // Phase 1: installed apps
  repo.refreshApps()
  // Phase 2: hero apps
  withContext(Dispatchers.IO) { repo.loadInstalledApps() }
  // Phase 3: reload all categories
  repo.reloadFavorites()
}

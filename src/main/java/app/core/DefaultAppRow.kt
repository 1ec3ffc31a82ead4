/*
 * A row of the default-app table: an app on the favourites row and its place there.
 */
package app.core

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "defaultApps")
data class DefaultAppRow(
    @PrimaryKey val packageName: String,
    val order: Int,
)

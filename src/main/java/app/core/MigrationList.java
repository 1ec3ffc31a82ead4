/*
 * The database open helper's callback: Room's RoomOpenHelper, which creates the schema through its
 * delegate, checks the stored identity hash on open and runs the migrations from the database
 * configuration on an upgrade.
 */
package app.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

public class MigrationList extends RoomOpenHelper {
    public MigrationList(DatabaseConfiguration configuration, RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }
}

/*
 * Performs one installation step for its owner service, chosen by kind: kinds 0 and 1 both just
 * call refresh. Any other kind reads the stored entry, then registers it or refreshes its token,
 * stores the result and notifies the owner. Reads and writes of the store happen under both the
 * static LOCK and a cross-process file lock. The register or refresh call runs between those two
 * locked sections, with no lock held.
 */
package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

/** Runs one installation refresh step of an {@link InstallationsService}. */
public final class InstallationRunnable implements Runnable {
  public final int kind;
  public final InstallationsService owner;

  public InstallationRunnable(InstallationsService owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        this.owner.refresh();
        return;
      case 1:
        this.owner.refresh();
        return;
      default:
        {
          InstallationsService owner = this.owner;
          Object lock = InstallationsService.LOCK;
          InstallationEntry stored;
          synchronized (lock) {
            AppHandle app = owner.app;
            app.ensureActive();
            ProcessFileLock processLock = ProcessFileLock.acquire(app.context);
            // The file lock is released in finally, so a read that throws still frees it; a null
            // lock means acquire returned none, and the read goes ahead without it.
            try {
              stored = owner.store.readEntry();
            } finally {
              if (processLock != null) {
                processLock.release();
              }
            }
          }
          InstallationEntry updated;
          try {
            int status = stored.status;
            // Entries with status 5 or 3 are registered afresh. Any other status is refreshed only
            // once the validator reports its token expired; otherwise the run ends with nothing
            // written and nothing notified.
            if (status != 5 && status != 3) {
              if (!owner.validator.isTokenExpired(stored)) {
                return;
              }
              updated = owner.refreshToken(stored);
            } else {
              updated = owner.registerInstallation(stored);
            }
          } catch (InstallationsException e) {
            // A failed call is reported to the owner, and nothing is written back.
            owner.notifyError(e);
            return;
          }
          synchronized (lock) {
            AppHandle app = owner.app;
            app.ensureActive();
            ProcessFileLock processLock = ProcessFileLock.acquire(app.context);
            try {
              owner.store.writeEntry(updated);
            } finally {
              if (processLock != null) {
                processLock.release();
              }
            }
          }
          synchronized (owner) {
            // No listener of a supported type can be present; any registered entry fails here.
            if (owner.idListeners.size() != 0 && !TextUtils.equals(stored.id, updated.id)) {
              Iterator iterator = owner.idListeners.iterator();
              if (iterator.hasNext()) {
                if (iterator.next() == null) {
                  throw null;
                }
                throw new ClassCastException();
              }
            }
          }
          if (updated.status == 4) {
            String id = updated.id;
            synchronized (owner) {
              owner.cachedId = id;
            }
          }
          // Routes on the updated status: 5 reports an InstallationsException, 1 or 2 report an
          // IOException, and every other status delivers the entry itself.
          int status = updated.status;
          if (status == 5) {
            owner.notifyError(new InstallationsException());
          } else if (status != 2 && status != 1) {
            owner.notifyEntry(updated);
          } else {
            owner.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
          }
          return;
        }
    }
  }
}

/*
 * A Runnable holds one of two deferred jobs in shared Object fields, and the constructor that ran
 * decides which. Kind 0 forwards a finished call's request, result and error to the client's
 * listener. Kind 1 writes a merged work spec, runs a statement bound to the spec id, then inserts
 * the given set under that id. Unless flag is set, kind 1 also resets the spec's enqueue time and
 * cancels the work.
 */
package app.core;

import android.util.Pair;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkTagDao;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public final class DatabaseTask implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final boolean flag;

   public DatabaseTask(WorkDatabase database, WorkSpec2 currentSpec, WorkSpec2 updatedSpec, List list, String id, Set set, boolean flag) {
      this.kind = 1;
      this.first = database;
      this.second = currentSpec;
      this.third = updatedSpec;
      this.fourth = id;
      this.fifth = set;
      this.flag = flag;
   }

   public DatabaseTask(Call call, Pair pair, Request request, MediaLoadData result, IOException error, boolean flag) {
      this.kind = 0;
      this.first = call;
      this.second = pair;
      this.third = request;
      this.fourth = result;
      this.fifth = error;
      this.flag = flag;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Call call = (Call) this.first;
            Pair pair = (Pair) this.second;
            Request request = (Request) this.third;
            MediaLoadData result = (MediaLoadData) this.fourth;
            // The pair is unpacked as an Integer first and a PositionedValue second. Other element
            // types throw ClassCastException.
            IOException error = (IOException) this.fifth;
            ((AnalyticsDispatcher) call.client.listener)
               .onComplete((Integer) pair.first, (PositionedValue) pair.second, request, result, error, this.flag);
            return;
         default:
            WorkDatabase database = (WorkDatabase) this.first;
            WorkSpec2 currentSpec = (WorkSpec2) this.second;
            WorkSpec2 updatedSpec = (WorkSpec2) this.third;
            String id = (String) this.fourth;
            Set set = (Set) this.fifth;
            WorkSpecDao workDao = database.workSpecDao();
            WorkTagDao tagDao = database.workTagDao();
            // State, run attempts, enqueue time, data, generation and restart count come from
            // currentSpec, and attemptCount is raised by one, so 2 becomes 3.
            WorkInfoState state = currentSpec.state;
            int runAttempts = currentSpec.runAttempts;
            long lastEnqueueTime = currentSpec.lastEnqueueTime;
            int attemptCount = currentSpec.attemptCount;
            // The last argument marks which parameters keep their defaults.
            WorkSpec2 merged = WorkSpec2.copy(
               updatedSpec, null, state, null, null, runAttempts, lastEnqueueTime, currentSpec.data, attemptCount + 1, currentSpec.generation, currentSpec.restartCount, 12835837
            );
            // When updatedSpec.restartCount is 1, the generation comes from updatedSpec instead,
            // and the restart count becomes currentSpec's plus one, so 4 becomes 5.
            if (updatedSpec.restartCount == 1) {
               merged.generation = updatedSpec.generation;
               merged.restartCount = currentSpec.restartCount + 1;
            }

            WorkSpec2 wrapped = AssistantUtils2.wrapRemoteWorker(merged);
            RoomDatabase db = database;
            // setTransactionSuccessful sits after the write inside the try, so it is skipped if
            // the write throws. endTransaction is in the finally and always runs.
            db.assertNotSuspendingTransaction();
            db.beginTransaction();

            try {
               workDao.updateWorkSpec(wrapped.toWorkSpec());
               db.setTransactionSuccessful();
            } finally {
               db.endTransaction();
            }

            // The spec's tags are replaced by the given set once the spec is written.
            tagDao.deleteByWorkSpecId(id);
            tagDao.insertTags(id, set);

            // With flag false, the spec's last enqueue time is set to -1 and its progress is
            // deleted.
            if (!this.flag) {
               workDao.setLastEnqueueTime(id, -1L);
               database.workProgressDao().delete(id);
            }
      }
   }
}

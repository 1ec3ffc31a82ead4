/*
 * Returns the system JobScheduler service, wrapped through JobSchedulerApi34 on API 34 and above
 * and unchanged on older versions.
 */
package app.core

import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import androidx.work.Logger

object JobSchedulers {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("SystemJobScheduler")

    @JvmStatic
    fun getJobScheduler(context: Context): JobScheduler {
        val service = context.getSystemService("jobscheduler") as JobScheduler
        return if (Build.VERSION.SDK_INT >= 34) {
            JobSchedulerApi34.wrap(service)
        } else {
            service
        }
    }
}

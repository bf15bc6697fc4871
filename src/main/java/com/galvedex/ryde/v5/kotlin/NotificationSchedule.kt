/*
 * Runs as a background work task that reads the "body" string from its input data and posts a
 * reminder notification with a fixed title.
 */
package com.galvedex.ryde.v5.kotlin

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

class NotificationSchedule(var context: Context, var params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        val inputData: Data = params.inputData
        // The !! throws if the input has no "body" string.
        val body: String = inputData.getString("body")!!
        TriggerNotification(context,"Business Trip Statement Reminder",body)
        return Result.success()
    }
}

/*
 * The dialog shows a two-item list. "Send now" reports 0 at once, while "Schedule" chains a date
 * picker into a time picker, both seeded from the schedule_time argument when it is positive and
 * otherwise from now. Every report goes to the target fragment with RESULT_OK, and no result is
 * sent on cancel.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydesend

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import java.util.Calendar

/**
 * Chooses when a delivery is picked up: now (0) or at a scheduled date and time, which starts from
 * the current schedule. The choice goes to the target fragment as "schedule_time" in milliseconds.
 */
class DeliveryOptionsDialog : DialogFragment() {

    companion object {
        fun init(scheduleTime: Long): DeliveryOptionsDialog {
            val dialog = DeliveryOptionsDialog()
            val args = Bundle()
            args.putLong("schedule_time", scheduleTime)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("Delivery options")
            .setItems(arrayOf("Send now", "Schedule")) { _, which ->
                if (which == 0) sendResult(0) else pickDate()
            }
            .create()
    }

    private fun pickDate() {
        // Target, request code and context are captured here, so the picker callbacks, which run
        // after the list has closed, do not read them from this fragment.
        val target = targetFragment ?: return
        val requestCode = targetRequestCode
        val context = requireContext()
        val calendar = Calendar.getInstance()
        val scheduleTime = requireArguments().getLong("schedule_time", 0)
        // With a value of 0 or less, the calendar stays at the current time.
        if (scheduleTime > 0) calendar.timeInMillis = scheduleTime
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                // Drops the seed's seconds, so 10:30 picked gives 10:30:00; milliseconds keep what
                // the seed carried.
                calendar.set(Calendar.SECOND, 0)
                target.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra("schedule_time", calendar.timeInMillis))
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Only the date is bounded here, one second before now; the time picker accepts any
            // hour and minute.
            datePicker.minDate = System.currentTimeMillis() - 1000
        }.show()
    }

    private fun sendResult(scheduleTime: Long) {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("schedule_time", scheduleTime))
    }
}

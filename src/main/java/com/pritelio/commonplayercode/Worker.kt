/*
 * Runs the base foreground setup, opens PlayerActivity with the media Uri for Trim jobs, and then
 * removes this job from a queue kept as a string set under "uris" in the "player" preferences.
 * Each queue entry is the Uri, then "--list--", then the operation name.
 */
package com.pritelio.commonplayercode

import android.content.Context
import android.content.Intent
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result as JobResult
import app.player.OperationType

class Worker(context: Context, parameters: WorkerParameters) :
    BaseWorker(context, parameters) {

    override suspend fun doWork(): JobResult {
        // Its result is ignored, but it fills operation and mediaUri, which the rest of this
        // method reads, so it must run first.
        startProcessing(this@Worker)
        when (this@Worker.operation) {

            OperationType.Trim -> {
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                val playIntent = Intent(applicationContext, PlayerActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("uri", mediaUri)
                applicationContext.startActivity(playIntent)
            }
            else -> {
            }
        }
        //Update the received Queue
        val sharedPref = baseContext.getSharedPreferences("player", Context.MODE_PRIVATE)
        // The set returned by getStringSet must not be modified, so a copy is edited and written
        // back.
        val set: MutableSet<String> = sharedPref.getStringSet("uris", emptySet())!!
        val stringList: MutableSet<String> = HashSet(set)
        stringList.remove(mediaUri.toString() + "--list--" + operation.name)//keep out the current work from queue
        // commit writes synchronously, which blocks only this background worker.
        sharedPref.edit().putStringSet("uris", stringList).commit()//Updating the Persistent Queue
        if (stringList.isNotEmpty()) {
            stringList.iterator().next().also {
                it.split("--list--")
            }
        }
        // Success is returned for every operation.
        return JobResult.success()
    }
}

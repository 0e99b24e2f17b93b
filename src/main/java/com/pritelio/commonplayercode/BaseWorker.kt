/*
 * Sets up a WorkManager job as a foreground task: it reads the operation and media Uri from the
 * input data into shared fields, registers a cancel intent for this work id, makes sure the
 * notification channel exists, and posts an ongoing progress notification through setForeground.
 * Subclasses call startProcessing first and then read operation and mediaUri.
 */
package com.pritelio.commonplayercode

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import notification.NotificationChannelFactory as ChannelFactory
import com.pritelio.slowmotionplayer.R
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.work.ForegroundInfo as ForegroundDetails
import androidx.work.ListenableWorker.Result as JobResult
import app.player.AndroidApiCompat
import app.player.OperationType
import workruntime.WorkRuntime as WorkScheduler
import workutil.DocumentLookup as DocumentEntry

open class BaseWorker(val baseContext: Context, parameters: WorkerParameters) :
    CoroutineWorker(baseContext, parameters) {
    /**
     * Set only by startProcessing; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var operation: OperationType
    lateinit var mediaUri: Uri

    /**
     * Works on the worker passed in rather than on this, so a subclass passes itself and its own
     * fields get filled.
     */
    suspend fun  startProcessing(i:BaseWorker): JobResult {
        // A missing "ops" key throws a NullPointerException here, and a name with no matching
        // OperationType makes valueOf throw IllegalArgumentException.
        val opt = i.inputData.getString("ops")!!
        i.operation = OperationType.valueOf(opt)
        val optUri = i.inputData.getString("uri")!!
        i.mediaUri = Uri.parse(optUri)
        WorkScheduler.getInstance(i.applicationContext).createCancelPendingIntent(i.id)
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidApiCompat.prepare()
            val mChannel = ChannelFactory.create(i.applicationContext.getString(R.string.app_name))
            val notificationManager = i.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        // The document's display name is used only in the notification text.
        val nameOfFile = DocumentEntry.fromUri(i.baseContext, i.mediaUri).name

        val notificationBuilder = NotificationBuilder(i.applicationContext, ChannelFactory.CHANNEL_ID)
        notificationBuilder.contentText = NotificationBuilder.limitLength("Processing $nameOfFile")
        val baseNotification = notificationBuilder.notification
        baseNotification.tickerText = NotificationBuilder.limitLength("Converting Video")
        notificationBuilder.contentTitle = NotificationBuilder.limitLength("Starting...")
        baseNotification.icon = R.drawable.ic_baseline_group_work_24

        // The ongoing flag is ORed in, so flags already set on the notification are kept.
        baseNotification.flags = baseNotification.flags or Notification.FLAG_ONGOING_EVENT
        val notification = notificationBuilder.build()
        val info =
            ForegroundDetails(1,0, notification)//Update Foreground with info
        // setForeground suspends until the foreground notification is applied, and success is
        // returned straight after without any further processing.
        i.setForeground(info)
        return JobResult.success()
    }

    override suspend fun doWork(): JobResult {
        return startProcessing(this@BaseWorker)
    }
}

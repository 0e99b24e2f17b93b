/*
 * Runs a video job in the background as a WorkManager CoroutineWorker. doWork reads the operation
 * and source Uri from its input data, shows an ongoing foreground notification, and then either
 * opens the player or writes a new video into the shared media store. For an edit, it inserts a
 * pending MediaStore entry and resolves that entry's file path, or a private temp file when the
 * path is not writable. It then passes input and output to flipVertically, rotate or scale, each
 * of which polls every second until a shared BooleanRef is marked processed. Afterwards it updates
 * the entry, removes the finished job from a SharedPreferences set and may start the next queued
 * job, while copyFile moves bytes to a file path or a content Uri.
 */
package com.pritelio.mp4parser

import android.app.NotificationManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import videocompose.Rotation
import videocompose.VideoComposer
import com.pritelio.commonplayercode.MainActivity
import com.pritelio.commonplayercode.PlayerActivity
import com.pritelio.slowmotionplayer.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import app.player.OperationType
import app.player.VideoDetail
import app.player.VideoViewModels
import app.player.AndroidApiCompat
import app.player.BaseVideoDialog
import composecallbacks.ComposeListener as ComposerListener
import media.ActiveTask as PlayerSession
import workruntime.WorkRuntime
import notification.NotificationChannelFactory
import files.FileResolver

/**
 * Takes its job description from inputData: "ops" and "uri" always, plus "degree",
 * "flipVertical"/"flipHorizontal" or "scale" depending on which composer method runs.
 */
class Mp4ParserWorker(private val context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    /**
     * Assigned by whichever of flipVertically, rotate or scale runs; reading it before any of them
     * has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var mp4Composer: VideoComposer
    init {


        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each constructed worker replaces the shared MainActivity.mediaCache with a PlayerSession
        // that holds this worker.
        MainActivity.mediaCache = PlayerSession(this)

    }

    override suspend fun doWork(): Result {
        // Both keys are required: a missing value fails the !!, and an unknown name makes valueOf
        // throw; both happen before the try below, so neither ends in Result.failure from this
        // method.
        val operationType = OperationType.valueOf(inputData.getString("ops")!!)
        val uri  = Uri.parse(inputData.getString("uri")!!)
        WorkRuntime.getInstance(applicationContext).createCancelPendingIntent(id)
        // Notification channels exist only from API 26, so the channel is created only there
        // before the notification that uses CHANNEL_ID is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidApiCompat.prepare()
            val name = applicationContext.getString(R.string.app_name)
            val notificationChannel = NotificationChannelFactory.create(name)


            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val inputFile = FileResolver.resolve(context, uri)
        val notificationBuilder1 = NotificationCompat.Builder(applicationContext, NotificationChannelFactory.CHANNEL_ID)
        notificationBuilder1.setContentTitle("Processing ${inputFile.name}")
        notificationBuilder1.setTicker("Converting Video")
        notificationBuilder1.setContentText("Starting...")
        notificationBuilder1.setSmallIcon(R.drawable.ic_baseline_group_work_24)
        notificationBuilder1.setOngoing(true)
        val notification = notificationBuilder1.build()
        // Uses notification id 1, so the ongoing "Processing" notification keeps the worker in the
        // foreground for the whole job.
        setForeground(
            ForegroundInfo(
                1, notification
            )
        )
        when(operationType){
            // Only launches PlayerActivity with the Uri as an extra; NEW_TASK is needed because
            // the start comes from a non-Activity context, and doWork then returns success.
            OperationType.PLAY_VIDEO->{
                applicationContext.startActivity(Intent(applicationContext, PlayerActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("uri",uri))
            }
            else->{
                try {
                    /* register the output file with the media store, and open an output
             * stream handle on it */

                    val inputFile = FileResolver.resolve(context, uri)

                    // Gives a name such as "<label>_<current millis>.<input extension>", so
                    // repeated runs on the same input do not collide.
                    val  fileName= operationType.fileLabel() + "_" + System.currentTimeMillis() + "." + inputFile.extension

                    val valuesvideos = ContentValues()
                    val extension = MimeTypeMap.getFileExtensionFromUrl(inputFile.absolutePath)
                    var mime = if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
                    if (mime == null) {
                        mime = "video/*"
                    }
                    valuesvideos.put(MediaStore.Video.Media.MIME_TYPE, mime)
                    var collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    // From API 29 the row is inserted with IS_PENDING set to 1, which keeps it
                    // hidden from other apps until it is cleared further down.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                        valuesvideos.put(MediaStore.Images.Media.IS_PENDING, 1)
                    }
                    valuesvideos.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)



                    val videoUri = context.contentResolver.insert(collection, valuesvideos)!!

                    val outStream = context.contentResolver.openOutputStream(videoUri)!!

                    // Nothing is written here; the stream is only opened and closed before the
                    // entry's DATA path is queried and tested with canWrite.
                    outStream.close()

                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor =
                        context.contentResolver.query(videoUri, proj, null, null, null)!!
                    val column_index =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    // The return value of moveToFirst is not checked; getString reads the first
                    // row's DATA column as the output path.
                    cursor.moveToFirst()
                    val filePath: String = cursor.getString(column_index)
                    cursor.close()
                    var tempOutFile: String? = null
                    if (!File(filePath).canWrite()) {
                        //we cannot open the file for writing, we copy to a temp file and then copy back
                        tempOutFile = context.filesDir.absolutePath + "/" + System.currentTimeMillis()
                        // Fills the temp file with a copy of the input video; the composer then
                        // writes its output to this temp path in place of the media file.
                        this.copyFile(inputFile , tempOutFile)
                    }
                    val actualPath: String = tempOutFile ?: filePath

                    // The branch is chosen by ordinal: 15 runs flipVertically, 25 runs rotate, 29
                    // runs scale, and any other value gives false without calling a composer.
                    val result = when(operationType.ordinal){
                        15 ->
                            flipVertically(inputFile,actualPath)
                        25 ->
                            rotate(inputFile,actualPath)
                        29 ->
                            scale(inputFile,actualPath)
                        else->false

                    }

                    // The temp file is copied back only when result is false, and it is deleted in
                    // either case. The destination is the content Uri string, since the media
                    // file's path is not writable; copyFile parses it again.
                    if (tempOutFile != null) {
                        val inputF = File(tempOutFile)
                        if (!result) {
                            this.copyFile(inputF, videoUri.toString())
                        }
                        inputF.delete() //cleanup
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On API 29+ the earlier MIME type and display name are dropped, so the
                        // update below sends only IS_PENDING and the date and duration columns;
                        // below API 29 they are sent again.
                        valuesvideos.clear()
                        if (!result) valuesvideos.put(MediaStore.Video.Media.IS_PENDING, 0)
                    }

                    if (!result) {
                        try {
                            // MediaStore's DATE_ADDED and DATE_MODIFIED are in seconds, so the
                            // milliseconds are divided by 1000, and this one value is used for all
                            // three date columns.
                            val timeInMillis: Long = System.currentTimeMillis() / 1000
                            // If the player cannot be created or read, the inner catch skips all
                            // four puts, but the update below still runs with whatever values are
                            // left.
                            val mp = MediaPlayer.create(context, videoUri)
                            val duration: Int = mp.duration
                            mp.release()
                            valuesvideos.put(MediaStore.Video.Media.DATE_ADDED, timeInMillis)
                            valuesvideos.put(MediaStore.Video.Media.DATE_MODIFIED, timeInMillis)
                            valuesvideos.put(MediaStore.Video.Media.DATE_TAKEN, timeInMillis)
                            valuesvideos.put(MediaStore.Video.Media.DURATION, duration)

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        context.contentResolver.update(videoUri,valuesvideos,null,null)
                            // postValue is used because doWork does not run on the main thread;
                            // observers receive the new Uri tagged PLAY_VIDEO_AFTER_OPERATION.
                            VideoViewModels.videoDetailLiveData().postValue(
                                VideoDetail(
                                    videoUri,
                                    OperationType.PLAY_VIDEO_AFTER_OPERATION
                                )
                            )
                    } else {
                        // Skipped when storageHelper is null.
                        MainActivity.storageHelper?.sendTaskFinishNotification(inputFile.name)
                    }
                    val preferences = context.getSharedPreferences("player", Context.MODE_PRIVATE)
                    val deleteFiles1= preferences.getStringSet("uris", emptySet())
                    // Copied into a new HashSet because the set returned by getStringSet must not
                    // be modified in place.
                    val deleteFiles= HashSet(deleteFiles1!!)
                    val toDelete = ArrayList<String>()
                    // Entries have the form "<uri>--list--<OPERATION>--list--<args>", so the
                    // prefix matches entries for this source and operation, whatever their
                    // arguments.
                    for (string in deleteFiles) {
                        if (string.startsWith("${uri}--list--${operationType.name}")) {
                            toDelete.add(string)
                        }
                    }
                    // Removes only the first match; if nothing matches, get(0) throws and the
                    // outer catch returns failure.
                    deleteFiles.remove(toDelete.get(0))
                    // commit writes synchronously, so the queue is updated on disk before the next
                    // job is started.
                    preferences.edit().putStringSet("uris",deleteFiles).commit()
                    if (deleteFiles.size!=0){
                        // The queue is a HashSet, so which pending entry runs next is unspecified.
                        // ROTATE_VIDEO, FLIP_VIDEO and SLOW_MOTION entries are restarted here; any
                        // other kind stays queued.
                        val next = deleteFiles.iterator().next()
                        // For example "A--list--FLIP_VIDEO--list--true--list--false" splits into
                        // [A, FLIP_VIDEO, true, false], giving flipVertical true and
                        // flipHorizontal false.
                        val split = next.split("--list--")
                        if (OperationType.valueOf(split[1])==OperationType.ROTATE_VIDEO) {
                            val uri = split[0]
                            val valueOf = OperationType.valueOf(split[1])
                            // The stored Rotation name becomes a degree count under the "degree"
                            // key, which is the key that rotate() reads back.
                            val degree = Rotation.toDegrees(Rotation.valueOf(split[2]))

                            BaseVideoDialog.startOperation(context,
                                uri,
                                valueOf,
                                Data.Builder().putInt("degree", degree))
                        }else if (OperationType.valueOf(split[1])==OperationType.FLIP_VIDEO) {
                            val uri = split[0]
                            val valueOf = OperationType.valueOf(split[1])
                            val flipVertical = split[2].toBoolean()
                            val flipHorizontal = split[3].toBoolean()
                            BaseVideoDialog.startOperation(context,
                                uri,
                                valueOf,
                                Data.Builder().putBoolean("flipVertical", flipVertical).putBoolean("flipHorizontal",flipHorizontal))
                        }else if (OperationType.valueOf(split[1])==OperationType.SLOW_MOTION) {
                            BaseVideoDialog.startOperation(context,
                                split[0],
                                OperationType.SLOW_MOTION,
                                Data.Builder().putFloat("scale", split[2].toFloat()))
                        }
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return Result.failure()
                }}
        }
        return Result.success()
    }
    fun flipVertically(inputFile : File,destinationFile : String): Boolean {

        // Passed to ComposerListener; the wait below ends only when processed becomes true, either
        // in the catch or through that listener, and success then gives the result.
        var processed: Ref.BooleanRef
        var success: Ref.BooleanRef
        processed = Ref.BooleanRef()
        success = Ref.BooleanRef()
        try {
            mp4Composer = VideoComposer(inputFile.absolutePath, destinationFile)
            // A missing key, or a value of another type, gives false through the safe cast.
            mp4Composer.flipVertical = inputData.keyValueMap["flipVertical"] as? Boolean ?: false
            mp4Composer.flipHorizontal = inputData.keyValueMap["flipHorizontal"] as? Boolean ?: false
            mp4Composer.listener = ComposerListener(processed, success, 0)
            mp4Composer.start()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            processed.element = true
        }
        // Blocks the worker's thread, polling once a second; an InterruptedException is ignored
        // and the loop goes on waiting.
        while (!processed.element) {
            try {
                Thread.sleep(1000L)
            } catch (e: InterruptedException) {
            }
        }
        return success.element
    }
    fun rotate(inputFile : File,destinationFile : String): Boolean {

        var processed: Ref.BooleanRef
        var success: Ref.BooleanRef
        processed = Ref.BooleanRef()
        success = Ref.BooleanRef()
        try {
            val composer = VideoComposer(inputFile.absolutePath, destinationFile)
            // A missing or non-Int "degree" becomes 0 before it is turned into a Rotation.
            composer.rotation = Rotation.fromDegrees(inputData.keyValueMap["degree"] as? Int ?: 0)
            composer.listener = ComposerListener(processed, success, 1)
            composer.start()
            // Assigned only after start returns, so if the constructor or start throws,
            // mp4Composer keeps its previous value.
            mp4Composer = composer
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            processed.element = true
        }
        while (!processed.element) {
            try {
                Thread.sleep(1000L)
            } catch (e: InterruptedException) {
            }
        }
        return success.element
    }
    fun scale(inputFile : File,destinationFile : String): Boolean {

        var processed: Ref.BooleanRef
        var success: Ref.BooleanRef
        processed = Ref.BooleanRef()
        success = Ref.BooleanRef()
        try {
            val composer = VideoComposer(inputFile.absolutePath, destinationFile)
            mp4Composer = composer
            // A missing or non-Float "scale" falls back to 1f.
            composer.timeScale = inputData.keyValueMap["scale"] as? Float ?: 1f
            composer.listener = ComposerListener(processed, success, 2)
            composer.start()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            processed.element = true
        }
        while (!processed.element) {
            try {
                Thread.sleep(1000L)
            } catch (e: InterruptedException) {
            }
        }
        return success.element
    }
    /**
     * A content Uri string dst is opened through the content resolver; any other dst is a file
     * path, and an existing file is overwritten. IOExceptions are only printed.
     */
    fun copyFile(src: File, dst: String) {
        try {
            val out: OutputStream
            if (dst.startsWith(ContentResolver.SCHEME_CONTENT)) {
                out = context.contentResolver.openOutputStream(Uri.parse(dst))!!
            } else{
                out = FileOutputStream(File(dst), false)
            }
            val `in` = FileInputStream(src)
            val buf = ByteArray(8192)
            var len: Int
            // Copies 8 KB at a time until read returns -1 at end of stream.
            while (`in`.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
            out.flush()
            out.close()
            `in`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}

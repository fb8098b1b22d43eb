/*
 * Keeps one lazily built TensorFlow Lite image classifier over a model file that arrives through a
 * downloader callback, and turns the classifier's top category into a single score for the caller.
 * updateModel starts a download. Its success callback stores the file, closes and drops the old
 * classifier, and builds a new one. classifyFile builds the classifier on first use when none
 * exists yet, so a call before any successful download ends in onError. The model file, the
 * classifier and the downloader are state shared by both paths.
 */
package classifier

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.util.CollectionUtils2
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.task.vision.classifier.ImageClassifier

/**
 * Scores a screenshot for a minor with the T-hunter minor model, downloaded through
 * THunterMinorDownloader as the account config says. Same flow as ModelClassifier: the score of
 * the "review" label, or 1 minus the score of "pass".
 */
object MinorScoreClassifier {
    private val LOG: Logger = LoggerFactory.getLogger(MinorScoreClassifier::class.java)

    interface ClassifyCallback {
        // inferenceTime is the milliseconds spent inside classify alone, measured with
        // uptimeMillis; decoding the bitmap is not counted.
        fun onResult(score: Float, inferenceTime: Long)

        fun onError()
    }

    private var modelFile: File? = null
    private var classifier: ImageClassifier? = null
    private var downloader: THunterMinorDownloader? = null

    private fun loadClassifier() {
        // Without a downloaded model file nothing is built and classifier stays null, which
        // classifyFile reports as onError.
        val file = modelFile ?: return
        // Only categories scoring at least 0.5 are returned, at most 3 of them, and inference runs
        // on 2 threads.
        val options = ImageClassifier.ImageClassifierOptions.builder()
            .setScoreThreshold(0.5f)
            .setMaxResults(3)
            .setBaseOptions(org.tensorflow.lite.task.core.BaseOptions.builder().setNumThreads(2).build())
            .build()
        try {
            classifier = ImageClassifier.createFromFileAndOptions(file, options)
        } catch (e: Exception) {
            // A model that fails to load is only recorded, and classifier stays null, because both
            // callers reach this point with it null.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun classifyFile(file: File, callback: ClassifyCallback?) {
        // Decoding sits outside the main try, so an unreadable file becomes a null bitmap and
        // takes the onError path below.
        val bitmap: Bitmap? = try {
            BitmapFactory.decodeFile(file.path)
        } catch (e: Exception) {
            null
        }
        try {
            if (classifier == null) {
                loadClassifier()
            }
            val current = classifier
            if (bitmap == null || current == null) {
                callback?.onError()
                return
            }
            val start = SystemClock.uptimeMillis()
            val topK = current.classify(TensorImage.fromBitmap(bitmap))
            val inferenceTime = SystemClock.uptimeMillis() - start
            // With the 0.5 threshold, an image whose labels all score lower comes back with no
            // categories and ends in onError instead of a score.
            if (CollectionUtils2.isEmpty(topK) || topK[0] == null || topK[0].categories.isNullOrEmpty()) {
                callback?.onError()
                return
            }
            val category = topK[0].categories[0]
            LOG.debug("category:{}, inferenceTime:{}", category, inferenceTime)
            // Worked example: a top category "pass" at 0.8 gives 1 - 0.8 = 0.2, while any other
            // top label at 0.7 gives 0.7, so the score rises as "pass" becomes less likely.
            if ("pass" == category.label) {
                callback?.onResult(1 - category.score, inferenceTime)
            } else {
                callback?.onResult(category.score, inferenceTime)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            callback?.onError()
        }
    }

    fun updateModel(accountInfo: AppConfigResponse) {
        // A download in progress is cancelled before the next starts, and the existing downloader
        // instance with its callback is reused for later configs.
        downloader?.cancel()
        val current = downloader ?: THunterMinorDownloader(object : THunterMinorDownloader.DownloadCallback {
            override fun onDownloaded(model: File?) {
                LOG.debug("download minor model success:{}", model?.absoluteFile)
                modelFile = model
                // The old classifier is closed before it is dropped, and the replacement is built
                // from the new file at once rather than on the next classifyFile.
                classifier?.close()
                classifier = null
                loadClassifier()
            }

            override fun onError() {
                LOG.debug("download minor model error")
            }
        })
        downloader = current
        current.startDownload(accountInfo)
    }
}

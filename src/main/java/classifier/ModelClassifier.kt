/*
 * Runs a TensorFlow Lite image classifier over bitmaps or image files and reports one review score
 * through ClassifyCallback. updateModel passes the app config to a PHunterDownloader. Its
 * ModelDownloadCallback stores the delivered file in modelFile and rebuilds the classifier from
 * it. classify loads the classifier lazily when none exists, so it answers onError until a model
 * file has arrived. modelFile, classifier and the downloader are singleton state shared by these
 * paths.
 */
package classifier

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.util.CollectionUtils2
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.task.vision.classifier.Classifications
import org.tensorflow.lite.task.vision.classifier.ImageClassifier

@NBSInstrumented
object ModelClassifier {
    private val LOG: Logger = LoggerFactory.getLogger(ModelClassifier::class.java) // 日志模块

    /**
     * Receives either a score in 0..1 with the inference time in milliseconds, or onError for any
     * failure: no model, no bitmap, an empty result or an unknown label.
     */
    interface ClassifyCallback {
        fun onResult(score: Float, inferenceTime: Long)

        fun onError()
    }

    private var modelFile: File? = null // 模型文件
    private var classifier: ImageClassifier? = null // 模型模块

    /**
     * The classifier drops categories scoring below this value, so a result where every label
     * scores under 0.5 arrives empty and is reported as an error.
     */
    private var threshold = 0.5f
    private var numThreads = 2 // 使用线程数
    private var maxResults = 3 // 识别结果最大数量
    private var delegateType = 0 // 加速器: 0-cpu; 2-nnapi

    /** 模型加载 */
    private fun loadClassifier() {
        val file = modelFile
        if (file == null) {
            LOG.debug("model file is null")
            return
        }

        val optionsBuilder = ImageClassifier.ImageClassifierOptions.builder()
            .setScoreThreshold(threshold)
            .setMaxResults(maxResults)

        val baseOptionsBuilder = org.tensorflow.lite.task.core.BaseOptions.builder()
            .setNumThreads(numThreads) // 使用线程数

        // Any value other than 2 leaves the default CPU execution, using numThreads threads.
        if (delegateType == 2) {
            baseOptionsBuilder.useNnapi() // 使用nnapi
        }
        optionsBuilder.setBaseOptions(baseOptionsBuilder.build())

        // The new classifier is built before the old one is closed. If creation throws, the
        // previous classifier stays in use and is not closed, and the exception is only recorded.
        try {
            val previous = classifier
            classifier = ImageClassifier.createFromFileAndOptions(
                file,
                optionsBuilder.build()
            )
            previous?.close()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun decodeBitmap(file: File?): Bitmap? {
        if (file == null) return null
        try {
            val options = BitmapFactory.Options()
            // TensorImage.fromBitmap accepts ARGB_8888 bitmaps, so decoding asks for that config.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            return NBSBitmapFactoryInstrumentation.decodeFile(file.path, options)
        } catch (t: Exception) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
        // A failed decode yields null, which classify turns into onError.
        return null
    }

    fun classify(bitmap: Bitmap?, callback: ClassifyCallback?) {
        try {
            if (classifier == null) {
                LOG.debug("classify imageClassifier is null")
                loadClassifier()
            }
            if (bitmap == null || classifier == null || modelFile == null) {
                LOG.debug(
                    "classify image:{}, imageClassifier:{}, modelFile:{}",
                    bitmap == null,
                    classifier == null,
                    modelFile == null
                )
                callback?.onError()
                return
            }
            // Timing starts before the bitmap is converted to a TensorImage, so inferenceTime
            // includes that conversion.
            val start = SystemClock.uptimeMillis()

            val image = TensorImage.fromBitmap(bitmap)
            val topK: MutableList<Classifications?>? = classifier?.classify(image)
            val inferenceTime = SystemClock.uptimeMillis() - start
            // Only the first Classifications entry is used. An empty list, a null first entry, or
            // a first entry with no categories each end in onError.
            if (CollectionUtils2.isEmpty(topK) || topK!![0] == null || topK[0]!!.categories == null || topK[0]!!.categories.isEmpty()) {
                callback?.onError()
                return
            }
            // The loop returns after its first category, so only the top category decides the
            // result. The label review reports its score, the label pass reports 1 minus its score
            // (0.8 becomes 0.2), and any other label reports onError.
            for (category in (topK[0]!!).categories) {
                LOG.debug("category:{}, inferenceTime:{}", category, inferenceTime)
                if ("review" == category.label) {
                    callback?.onResult(category.score, inferenceTime)
                } else if ("pass" == category.label) {
                    // pass 分数取反作为审核分数
                    callback?.onResult(1 - category.score, inferenceTime)
                } else {
                    callback?.onError()
                }
                return
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            callback?.onError()
        }
    }

    fun classifyFile(file: File, callback: ClassifyCallback?) {
        val bitmap = decodeBitmap(file)
        classify(bitmap, callback)
    }

    /**
     * The first call creates the downloader. Each later call cancels the running job and reuses
     * the same downloader to start a download for the new config.
     */
    fun updateModel(getAccountInfoResponse: AppConfigResponse) {
        val current = listener
        if (current != null) {
            current.cancel()
        } else {
            listener = PHunterDownloader(ModelDownloadCallback())
        }
        listener?.startDownload(getAccountInfoResponse)
    }

    private var listener: PHunterDownloader? = null

    /**
     * Connects the downloader to the classifier. A delivered file replaces modelFile and triggers
     * an immediate reload; a failed download is only logged and leaves the current model in place.
     */
    class ModelDownloadCallback : PHunterDownloader.DownloadCallback {
        override fun onDownloaded(model: File?) {
            LOG.debug("download model success:{}", model?.absoluteFile)
            modelFile = model
            loadClassifier()
        }

        override fun onError() {
            LOG.debug("download error")
        }
    }
}

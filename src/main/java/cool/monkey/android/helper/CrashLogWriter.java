/*
 * Writes one throwable's stack trace, headed by an optional tag line, into a new timestamped file
 * in a per-package folder under the app's files directory. save picks the folder and calls
 * writeLog. writeLog builds the text and the path, reserves a name that does not exist yet, and
 * writes the bytes. save returns the written text, or null when no folder is available, the
 * content is empty, or an I/O error occurs.
 */
package cool.monkey.android.helper;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogWriter {

  /**
   * Millisecond precision means two crashes within the same second still get different file names.
   */
  private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMddHHmmss_SSS");

  private String tag;
  private Throwable throwable;

  public CrashLogWriter(String tag, Throwable throwable) {
    this.throwable = throwable;
    this.tag = tag;
  }

  protected String writeLog(Context context, String logDirectory) throws IOException {
    String content = buildLogContent(context, tag, throwable);

    if (TextUtils.isEmpty(content)) {
      return null;
    }

    String logFilePath = buildLogFilePath(context, logDirectory);

    FileOutputStream outputStream = null;

    //在生成新的文件时，会先判断这个是否已经存在。如果存在，将为该文件生成一个带序号的版本。
    File file = new File(logFilePath);

    int serial = 0;
    // The class lock makes the exists check and createNewFile a single step for threads in this
    // process, so two writers cannot take the same name. The serial goes after the extension: if
    // X.log exists, the next try is X.log1, then X.log2.
    synchronized (CrashLogWriter.class) {
      while (file.exists()) {
        serial++;

        file = new File(logFilePath + serial);
      }

      file.createNewFile();
    }

    try { //日志写入到指定文件。
      outputStream = new FileOutputStream(file, false);
      outputStream.write(content.getBytes());
      outputStream.flush();
      outputStream.close();
    } finally {
      if (outputStream != null) {
        outputStream.close();
      }
    }

    return content;
  }

  /**
   * Returns null, which makes save skip writing, unless the external storage state is mounted or
   * unmountable. The folder itself is created under getFilesDir.
   */
  protected String getLogDirectory(Context context) {
    //写日志必须有SDCard存在
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
        Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTABLE)) {
      String pkgName = context.getPackageName();

      // For package a.b the folder is <filesDir>/a.b, and the result of mkdirs is not checked.
      File logFilePath = new File(context.getFilesDir(), pkgName + File.separator);

      if (!logFilePath.exists()) {
        logFilePath.mkdirs();
      }
      return logFilePath.getAbsolutePath();
    }
    return null;
  }

  protected String buildLogContent(Context context, String tag, Throwable throwable) {
    StringBuilder builder = new StringBuilder("");

    //提取出自定义的异常标签，标签存在时单独占一行
    String tagLine = (tag == null) ? "" : tag + "\n";

    builder.append(tagLine);

    if (throwable != null) {
      //把错误堆栈转换为字符串
      StringWriter exceptionWriter = new StringWriter();
      PrintWriter exceptionPrinter = new PrintWriter(exceptionWriter);

      throwable.printStackTrace(exceptionPrinter);
      builder.append(exceptionWriter.toString());
    } else {
      builder.append("Without exception");
    }

    return builder.toString();
  }

  protected String buildLogFilePath(Context context, String logDirectory) {
    // The name is the timestamp, an underscore and the throwable's simple class name, followed by
    // .log. Here throwable must be non-null, even though buildLogContent accepts null.
    String fileName = fileNameFormat.format(new Date())
        + "_"
        + throwable.getClass().getSimpleName();

    return logDirectory + File.separator + fileName + ".log";
  }

  public String save(Context context) {
    String logDirectory = getLogDirectory(context);

    if (logDirectory != null) {
      try {
        // The returned string is exactly the content written to the file.
        return writeLog(context, logDirectory);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      Log.e("Info", "No directory to write exception files.");
    }

    return null;
  }
}

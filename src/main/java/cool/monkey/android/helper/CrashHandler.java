/*
 * Installs itself as the process-wide default handler for uncaught exceptions and keeps the
 * handler it replaced. On a crash it logs the time and the stack trace. When debug logging is on,
 * it also writes a crash file through CrashLogWriter. It then passes the exception on to the
 * earlier handler.
 */
package cool.monkey.android.helper;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * 监听未捕获的异常，调试模式下将异常写入日志文件，然后交给之前的处理器
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  private Context appContext;
  private Thread.UncaughtExceptionHandler previousHandler = null;

  public CrashHandler(Application applicationContext) {
    this.appContext = applicationContext;
    // This must be read before the set call below. Otherwise the saved handler would be this
    // object, and uncaughtException would call itself.
    this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  protected boolean handleCrash(Thread thread, Throwable ex) {

    if (debug.Logger2.isDebug()) {
      CrashLogWriter log = new CrashLogWriter("AppCrash", ex);
      log.save(appContext);
    }

    // Always false, so the previous handler is always called when one exists.
    return false;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    Log.i("App", "Uncaught Exception: " + System.currentTimeMillis());
    ex.printStackTrace();

    boolean handled = this.handleCrash(thread, ex);

    //提交自定义的错误日志后，继续提交到系统
    if (!handled && this.previousHandler != null) {
      this.previousHandler.uncaughtException(thread, ex);
    }
  }
}

/*
 * Records crashes to disk. init stores a Context and installs the singleton as the process-wide
 * default handler, keeping whatever handler was there before. On a crash it writes one timestamped
 * log file under the app's files directory. It then passes the exception on to that earlier
 * handler.
 */
package com.meldelia.wuhujiang.crashlog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context _context) {
		context = _context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A repeated init is skipped, so the handler never stores itself as its own predecessor,
		// which would make uncaughtException call itself without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The millisecond timestamp names the file, so crashes in different milliseconds get
		// separate files. It is also the log's first line, followed by the thread name and the
		// stack trace.
		String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date());
		// context is read here, so init must have run before any crash reaches this method.
		File dir = new File(context.getFilesDir(), "crashlog");
		// The result of mkdirs is ignored. If the directory can't be made, opening the file fails
		// into the catch below.
		dir.mkdirs();
		// The file is closed even if writing fails. An IOException is only logged, and the
		// exception is still handed on below.
		try (PrintWriter writer = new PrintWriter(new File(dir, "crash-" + time + ".log"), "utf-8")) {
			writer.println(time);
			writer.println(thread.getName());
			ex.printStackTrace(writer);
		} catch (IOException e) {
			Log.e("doraemon", "crash log not written", e);
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}

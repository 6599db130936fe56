/*
 * All state is static and lasts for the JVM: start does nothing once process is set, the proxy
 * properties stay in force, and LINES keeps growing, so printed also matches lines from earlier
 * tests.
 */
package com.cyvenix.soupsnsalads_quattro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/server.py once, points the JVM's HTTP proxy at it, and keeps the lines it prints.
 */
public final class StubServer {
	private static final List<String> LINES = Collections.synchronizedList(new ArrayList<String>());
	private static Process process;

	public static synchronized void start() throws IOException {
		if (process != null) {
			return;
		}
		// Port 0 leaves the choice to the server, which reports the chosen port in its first
		// output line.
		process = new ProcessBuilder("python3", "stubs/server.py", "0").redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
		String first = out.readLine(); // "listening on PORT"
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The port is the text after the last space of that first line.
		System.setProperty("http.proxyPort", first.substring(first.lastIndexOf(' ') + 1));
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;) {
					LINES.add(line);
				}
			} catch (IOException e) {
				// the server has stopped
			}
		});
		// As a daemon, the reader thread does not keep the JVM alive once the tests finish.
		reader.setDaemon(true);
		reader.start();
	}

	/** Whether the server has printed this line, as a status or follow it recorded. */
	public static boolean printed(String line) {
		return LINES.contains(line);
	}

	/** Runs the main looper until the condition holds, as the app's worker threads post back to it. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds with 20 ms sleeps, about ten seconds plus idle time, before failing.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}

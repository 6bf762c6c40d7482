/*
 * Lazily creates one shared cached thread pool and runs submitted tasks on it.
 */
package com.hy.syma.config2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

	private ExecutorService executor = Executors.newCachedThreadPool();
	private static TaskExecutor instance;

	public static TaskExecutor getInstance() {
		if (instance == null)
			instance = new TaskExecutor();
		return instance;
	}

	/**
	 * The pool calls the Thread's run method; start is never called.
	 */
	public void execute(Thread thread) {
		executor.submit(thread);
	}
}

/*
 * Thread factory with two behaviours chosen by the constructor. The String form wraps each
 * runnable in a ThreadWrapper and gives every thread the same fixed name, while the BillingHelper
 * form numbers its threads from a counter. Both hand the actual creation to the default executor
 * factory.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
	/**
	 * Holds the String name in mode 0 and the AtomicInteger counter in mode 1, which is why
	 * newThread casts it according to mode.
	 */
	public final Serializable label;

	public final int mode;

	public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

	public NamedThreadFactory(String label)
	{
		this.mode = 0;
		this.label = label;
	}

	public NamedThreadFactory(BillingHelper client)
	{
		this.mode = 1;
		this.label = new AtomicInteger(1);
	}

	@Override
	public final Thread newThread(Runnable runnable)
	{
		switch (mode)
		{
			case 0:
			{
				ThreadWrapper wrapper = new ThreadWrapper(runnable, 3);
				Thread thread = defaultFactory.newThread(wrapper);
				thread.setName((String) label);
				return thread;
			}
			default:
			{
				AtomicInteger count = (AtomicInteger) label;
				Thread thread = defaultFactory.newThread(runnable);
				// getAndIncrement returns 1, then 2, then 3, so the suffixes run -1, -2, -3 and
				// stay unique across concurrent calls.
				thread.setName("PlayBillingLibrary-" + count.getAndIncrement());
				return thread;
			}
		}
	}
}

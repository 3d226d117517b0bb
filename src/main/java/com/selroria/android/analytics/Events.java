/*
 * Groups several events into one, so a single track call reaches several providers; the manager
 * unpacks the list.
 */
package com.selroria.android.analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Events extends Event
{

	protected final List<Event<?>> events = new ArrayList<>();

	private Events()
	{
		super();
	}

	public static Event from(Event<?>... events)
	{
		Events result = new Events();
		result.events.addAll(Arrays.asList(events));
		return result;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("{");
		for (Event event : events)
		{
			sb.append(event.getClass().getSimpleName()).append(',');
		}
		// The trailing comma is dropped only when something was appended, so two children give
		// e.g. {A,B} and none gives {}.
		if (sb.length() > 1)
		{
			sb.setLength(sb.length() - 1);
		}
		sb.append("}");
		return sb.toString();
	}
}

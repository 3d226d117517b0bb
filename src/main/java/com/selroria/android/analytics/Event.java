package com.selroria.android.analytics;

/**
 * Base class for all the concepts that are used/generated within the system.
 * 
 */
public class Event<T>
{

	/**
	 * Null when built with the no-argument constructor, as Events is.
	 */
	private T frameworkEvent = null;
	
	protected Event()
	{
	}

	protected Event(T event)
	{
		frameworkEvent = event;
	}
	
	public T getFrameworkEvent()
	{
		return frameworkEvent;
	}

}

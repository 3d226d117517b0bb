package com.selroria.android.analytics;

import timber.log.Timber;

/**
 * Base for providers: trackEvent logs every call it receives, then hands on only the events the
 * subclass accepts.
 */
public abstract class AbstractAnalyticsProvider<T> implements AnalyticsProvider<T>
{

	/**
	 * {@inheritDoc}<br>
	 * <br>
	 * Method also has filtering logic that allows provider to take decision whether to log event or not
	 * 
	 * @see com.selroria.android.analytics.AnalyticsProvider#trackEvent(com.selroria.android.analytics.Event)
	 */
	@Override
	public void trackEvent(Event<T> actionData)
	{
	  Timber.tag("Analytics").d("In %s.trackEvent(%s)", this.getClass().getSimpleName(),
		  actionData.getClass().getSimpleName());
		// The support check is repeated here, so a provider called directly, not through
		// AnalyticsManager, still drops unsupported events.
		if (isEventSupported(actionData))
		{
			postEvent(actionData);
		}
	}

	/**
	 * 
	 * @param actionData
	 * @return True if event is supported else False
	 */
	@Override
	public abstract boolean isEventSupported(Event actionData);

	/**
	 * 
	 * @param event
	 *            Event to be logged
	 */
	protected abstract void postEvent(Event<T> event);

}

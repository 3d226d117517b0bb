/*
 * Keeps one shared registry of analytics providers and fans events out to them. Callers register
 * providers through Tracker, then call the public trackEvent. That method narrows the registry to
 * the named provider classes, or keeps all of it, and hands off to the private overload. The
 * overload unpacks Events bundles recursively and offers each event to every provider that reports
 * it as supported.
 */
package com.selroria.android.analytics;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * 
 * Use this class for registering analytics providers and dispatching events to them.
 */
public final class AnalyticsManager
{

	public static final AnalyticsManager Tracker = new AnalyticsManager();

	private Set<AnalyticsProvider> mAnalyticsProviders = new HashSet<>();

	private AnalyticsManager()
	{
	}

	/**
	 * 
	 * Use this method for adding analytics providers to the list, based on provider type. all events are posted
	 * to {@link AnalyticsProvider#trackEvent(Event)} method.
	 * 
	 * @param analyticsProvider
	 * 
	 */
	public void addProvider(AnalyticsProvider analyticsProvider)
	{
		{
			boolean isExisting = false;
			for (AnalyticsProvider eachProvider : mAnalyticsProviders)
			{
				// Duplicates are judged by exact runtime class, not by equals. A second instance
				// of the same provider class is ignored, while a subclass counts as a new
				// provider.
				if (analyticsProvider.getClass().equals(eachProvider.getClass()))
				{
					isExisting = true;
				  Timber.tag("Analytics").d("In AnalyticsManager.addProvider(), Provider already exists");
				}
			}
			if (!isExisting)
			{
				mAnalyticsProviders.add(analyticsProvider);
			  Timber.tag("Analytics").d("In AnalyticsManager.addProvider(), Provider '%s' added successfully",
					analyticsProvider.getClass().getSimpleName());
			}
		}
	}
	
	public void trackEvent(Event<?> actionData, Class ...providers)
	{
		Timber.tag("Analytics").d("In AnalyticsManager.trackEvent(%s, Class), Providers to be filtered : %d", actionData.getClass()
			.getSimpleName(), providers.length);
		// Passing no classes means every registered provider is used. Classes match only exactly,
		// so naming a superclass selects none of its subclasses.
		if (providers.length > 0)
	{
			Collection<AnalyticsProvider> providerList = new HashSet<>();
			for (AnalyticsProvider provider : mAnalyticsProviders)
			{
				if (Arrays.asList(providers).contains(provider.getClass()))
				{
					providerList.add(provider);
				}
			}
			trackEvent(actionData, providerList);
		}
		else
	{
			trackEvent(actionData, mAnalyticsProviders);
	}
	}
	
	private void trackEvent(Event<?> actionData, @NonNull Collection<AnalyticsProvider> providers)
	{
	  Timber.tag("Analytics").d("--------***********----------------");
	  Timber.tag("Analytics").d("In AnalyticsManager.trackEvent(%s, Collection<AnalyticsProvider>), Providers count : %d",
		actionData.getClass().getSimpleName(), providers.size());
		
		// Children of a bundle, including nested bundles, are dispatched first to the same
		// providers. The bundle itself is then still offered to those providers in the loop below.
		if (actionData instanceof Events)
		{
			Events events = (Events) actionData;
			for (Event event : events.events)
			{
				trackEvent(event, providers);
			}
		}
		
		for (AnalyticsProvider provider : providers)
		{
			if (provider.isEventSupported(actionData))
				provider.trackEvent(actionData);
		}
		
	}

}

package com.ibm.datastage.g11n;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.iis.isf.security.auth.SessionService;
import com.ibm.iis.isf.service.ServiceFactory;

import java.io.Serializable;

/**
 * Reads and writes the locale stored under ISFSESSION_KEY_LOCALE in the ISF session's cached
 * objects, with "en_US" as the fallback when nothing is stored or the service fails.
 */
class DataStageSessionLocale 
{				
	// members
	private DSJulLogger logger_ = DSJulLogger.getLogger();
	private SessionService defaultISFSession_;
	/**
	 * Set after a failed service lookup and never cleared, so this instance fails fast on every
	 * later call instead of retrying the lookup.
	 */
	private boolean sessionServiceUnavailable_;
	
	// static constants
	final private static String ISFSESSION_KEY_LOCALE = "com.ibm.datastage.g11n.currentlocale";		
				
	/**
	 * Public Constructor.
	 */
	public DataStageSessionLocale()
	{
	}
	
	
	/**
	 * Public Constructor.
	 * @param defaultISFSession the default ISF session service to use instead of looking one up.
	 */
	public DataStageSessionLocale(SessionService defaultISFSession)
	{
		this();
		defaultISFSession_ = defaultISFSession;
	}
	
	
	/**
	 * Gets the current ISF Session Id.  
	 * Note:  If the Session Service cannot be found, a warning is logged and an empty string returned.
	 * @return the current ISF Session Id.
	 */
	public String getISFSessionID()
	{
		// Any failure, including one thrown from getSession(), is logged and yields an empty ID
		// rather than an exception.
		String sessionID = "";
		
		try
		{
			SessionService isfSession = getISFSessionService();
			sessionID = isfSession.getSession().getId();			
		}
		catch(Exception x)
		{
			logger_.warn("Failed to get ISF Session", x);
		}
		
		return sessionID;
	}
		
	
	/**
	 * Gets the locale tied to the current ISF session (or returns the default locale).
	 * Note:  If the Session Service cannot be found, a warning is logged and the default locale is returned.
	 * @return the locale tied to the current ISF session (or default locale if session not available)
	 */	
	public String getISFSessionLocale()
	{		
		String sessionLocale = "en_US";
		
		try
		{
			SessionService isfSession = getISFSessionService();
			// Any Serializable value is accepted; its toString() is taken as the locale name, e.g.
			// "ja_JP".
			Serializable serializedLocale = isfSession.getCachedObject(ISFSESSION_KEY_LOCALE);
			if(serializedLocale != null)
				sessionLocale  = serializedLocale.toString();			
		}
		catch(Exception x)
		{
			logger_.warn("Failed to get ISF Session", x);
		}
		
		return sessionLocale;
	}
	
	
	/**
	 * Returns the current ISF Session Service.
	 * Note: Will use the default ISF session if it was passed into the constructor, otherwise will attempt to get the current ISF session
	 * @return the ISF Session Service 
	 * @throws DataStageSessionLocaleException 
	 */
	private SessionService getISFSessionService() throws DataStageSessionLocaleException
	{							
		// A service found by the lookup below is stored here too, so the factory is queried at
		// most once per instance.
		if(defaultISFSession_ != null)		
			return defaultISFSession_;			
		
		if(sessionServiceUnavailable_)
			throw new DataStageSessionLocaleException("ISF Session Service unavailable");			
		
		try
		{
			defaultISFSession_ = (SessionService)ServiceFactory.getInstance().getService(SessionService.class);
			return defaultISFSession_;
		}
		catch (Exception x)
		{
			// ISF Session Service is unavailable...prevent any further attempts to retrieve.
			sessionServiceUnavailable_ = true;

			throw new DataStageSessionLocaleException("Failed to get ISF Session", x);
		}
	}
	
	
	/**
	 * Sets the locale for the current ISF Session.
	 * @param language The two character language code ('en' for english for example).
	 * @param country The two character country code ('US' for example).
	 * @return true if setting the locale, false if not
	 * @throws DataStageSessionLocaleException
	 */
	public boolean setISFSessionLocale(String language, String country) throws DataStageSessionLocaleException
	{		
		// Example: ("pt", "BR") gives "pt_BR". Neither part is validated.
		String locale = language + "_" + country;
		
		try
		{
			SessionService isfSession = getISFSessionService();
						
			Serializable serializedValue = isfSession.getCachedObject(ISFSESSION_KEY_LOCALE);
			
			// Only update the session locale if it is either not set or set, but different from new locale.
			if((serializedValue == null) || !(serializedValue.toString().equals(locale)))
			{								
				isfSession.putCachedObject(ISFSESSION_KEY_LOCALE, (Serializable)locale);
				logger_.info("Setting ISFSession locale to '" + language + "_" + country + "' for '" + isfSession.getSession().getId() + "'");
				
				// True means the stored value changed; Messages uses this to discard its cached
				// bundles.
				return true;
			}
			if(logger_.isDebugEnabled())
				logger_.debug("Not setting ISFSession locale as it is already set to '" + language + "_" + country + "' in session '" + isfSession.getSession().getId() + "'");

			return false;			
		}
		catch(Exception x)
		{			
			// Also wraps the exception from getISFSessionService, so callers see a single
			// exception type.
			throw new DataStageSessionLocaleException("Failed to get ISF Session", x);
		}
	}	
				
	
	/**
	 * Sets the locale for the current ISF Session.
	 * @param language the three character language code ("ENU" for English for example)
	 * @return true if setting the locale, false if not
	 * @throws DataStageSessionLocaleException
	 */
	public boolean setISFSessionLocale(String language) throws DataStageSessionLocaleException
	{
		// Codes are matched ignoring case. Any code outside these nine throws rather than falling
		// back to a default.
		if (language.equalsIgnoreCase("ENU"))
		{
			return setISFSessionLocale("en", "US");
		}
		else if (language.equalsIgnoreCase("ESP"))
		{
			return setISFSessionLocale("es", "ES");
		}
		else if (language.equalsIgnoreCase("FRA"))
		{
			return setISFSessionLocale("fr", "FR");
		}
		else if (language.equalsIgnoreCase("ITA"))
		{
			return setISFSessionLocale("it", "IT");
		}
		else if (language.equalsIgnoreCase("JPN"))
		{
			return setISFSessionLocale("ja", "JP");
		}
		else if (language.equalsIgnoreCase("KOR"))
		{
			return setISFSessionLocale("ko", "KR");
		}
		else if (language.equalsIgnoreCase("PTB"))
		{
			return setISFSessionLocale("pt", "BR");
		}
		else if (language.equalsIgnoreCase("CHT"))
		{
			return setISFSessionLocale("zh", "TW");
		}
		else if (language.equalsIgnoreCase("CHS"))
		{
			return setISFSessionLocale("zh", "CN");
		}
		else
		{
			throw new DataStageSessionLocaleException("Failed to map language " + language + " to a Java locale");
		}

	}
}

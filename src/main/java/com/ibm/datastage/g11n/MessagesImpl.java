package com.ibm.datastage.g11n;

import com.ibm.iis.isf.security.auth.SessionAdminService;
import com.ibm.iis.isf.service.ServiceFactory;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Cache of locale and resource bundles per caller, keyed by ISF session ID. Subclasses can replace
 * the key, the cleanup and the default locale.
 */
class MessagesImpl
{
	private DataStageSessionLocale defaultDataStageSessionLocale_;
	protected ILogger logger_;
	/**
	 * Each of these flags makes its warning appear only once per instance.
	 */
	private boolean loggedISFSessionFailure_;	
	private boolean loggedNoLocaleFailure_;	
	private boolean loggedNoDefaultLocaleFailure_;	
	private StackWalker stackWalker_;	
	protected Hashtable<String, Cache> localeCache_;	
	
	// static constants
	final private static String PROPERTIES_NAME_LOCALE_ = "locale.properties";	
	
	
	final private static String PROPERTIES_KEY_DEFAULT_LOCALE1 = "DEFAULT_LOCALE";	
	final private static String PROPERTIES_KEY_DEFAULT_LOCALE2 = "LOCALE_DEFAULT";	
	
	final private static String RESOURCE_BUNDLE_BASENAME = "resources";
	
	/**
	 * Cleanup runs only when a new entry is needed and more than 50 exist, and it aims at half
	 * that size, 25.
	 */
	final private static int CACHE_SIZE_CLEANUP_TRIGGER = 50;

	
	/**
	 * Internal class for managing the locale and bundle cache.
	 */
	protected class Cache
	{
		/**
		 * These bundles are valid only for this locale and are cleared when setLocale changes it.
		 */
		public Hashtable<String, ResourceBundle> bundleTable;
		/**
		 * Updated only when an existing entry is found, not on every lookup.
		 */
		public Date lastAccessed;
		public Locale locale;
		
		public Cache(Locale initialLocale)
		{
			locale = initialLocale;
			bundleTable = new Hashtable<String, ResourceBundle>();
			lastAccessed = new Date();
		}
	}
	
	
    /**
     * Public Constructor.
     */
    public MessagesImpl()
    {
        this(null, null);
    }   

    
    /**
     * Public Constructor.
     */
    public MessagesImpl(ILogger logger)
    {
        this(null, logger);
    }   

    
    /**
     * Constructor taking a preset session locale object.
     * @param defaultDataStageSessionLocale the session locale object to use 
     */
    public MessagesImpl(DataStageSessionLocale defaultDataStageSessionLocale) 
    {
    	this(defaultDataStageSessionLocale, null);
    }
      
    
    /**
     * Constructor taking a preset session locale object and a logger.
     * @param defaultDataStageSessionLocale the session locale object to use 
     * @param logger the logger to use, or null for the default logger
     */
    public MessagesImpl(DataStageSessionLocale defaultDataStageSessionLocale, ILogger logger)
    {
    	defaultDataStageSessionLocale_ = defaultDataStageSessionLocale;
    	// The default logger is created per instance with this instance's class.
    	logger_ = (logger == null ? (ILogger)new Log4JLogger(this.getClass()) : logger);
        localeCache_ = new Hashtable<String, Cache>();        
        stackWalker_ = new StackWalker();
    }
    
    
    /**
	 * Performs the cache clean up logic.  Has been extracted out to allow derived class override.
	 * @param preferredCacheSize the preferred maximum size of the cache after execution of the method
	 */
	protected void doCacheCleanup(int preferredCacheSize)
	{
		// The service lookup happens before the cache lock is taken. If it fails, cleanup is
		// skipped and the cache keeps growing past the trigger.
		SessionAdminService sessionAdmin = null;
						
		try
		{
			sessionAdmin = (SessionAdminService)ServiceFactory.getInstance().getService(SessionAdminService.class);
		}
		catch (Exception x)
		{
			// log warning but don't fail because the cache overflowed
			logger_.warn("Failed to clean out stale ISF sessions from locale cache since unable to create session admin service", x);
			return;
		}		

		// IDs are collected first and removed afterwards, because removing while iterating the key
		// set would throw ConcurrentModificationException.
		List<String> toDelete = new ArrayList<String>();

		synchronized (localeCache_)
		{
			// Get a list of stale sessions that should be deleted from cache
			for(Iterator<String> it = localeCache_.keySet().iterator();it.hasNext();)
			{
				String id = it.next();
				boolean exists = false;

				try
				{
					// An entry is removed only when its session is gone, so the result may still
					// exceed preferredCacheSize.
					exists = (sessionAdmin.getSessionById(id) != null);
				}
				catch (Exception ignore)
				{
					// treated as no session matching the id
				}

				if(!exists)
					toDelete.add(id);
			}	
			
			// Remove the stale sessions from the cache
			for(Iterator<String> it = toDelete.iterator();it.hasNext();)
			{
				String id = it.next();
				localeCache_.remove(id);
				
				String msg = MessageFormat.format("Removed ISF session ''{0}'' from locale cache", id);
				logger_.debug(msg);
			}
		}			
	}
	
	
	/**
	 * For the getEffectiveCache call to retrieved a cached value.
	 * Has been extracted out to allow derived class to call a different ID.
	 * @return ISF Session Id
	 */
	protected String getCacheID( )
	{		
		return getDataStageSessionLocale().getISFSessionID();
	}
	
	
	/**
	 * Lazy-load the DataStageSessionLocale.
	 * @return default session locale object
	 */
	private DataStageSessionLocale getDataStageSessionLocale()
	{
		if(defaultDataStageSessionLocale_ == null)
			defaultDataStageSessionLocale_ = new DataStageSessionLocale();
		
		return defaultDataStageSessionLocale_;
	}
	
	
	/**
	 * Gets the default locale for a cache entry.
	 * Has been extracted out to allow derived class override.
	 * @return the default locale for a cache entry
	 */
	protected Locale getDefaultLocaleForCacheEntry( )
	{
		// The session lookup falls back to "en_US" itself, so the properties file is used only
		// when the stored value does not parse.
		String localeName = getDataStageSessionLocale().getISFSessionLocale();
		Locale locale = localeName2Locale(localeName);
		if(locale == null)
		{
			locale = getDefaultLocaleFromProperties();
		}

		return locale;
	}
	
	
	/**
	 * Gets the default locale from a properties file.
	 * Has been extracted out to allow derived class to modify this behavior.
	 * @return the default locale as defined in the properties file
	 */
	protected Locale getDefaultLocaleFromProperties() {
		
		String localeName = null;
		Properties localeProperties = new Properties();
		InputStream is;
		
		// Attempt to get the value via the private class loader
		try
		{
			is = this.getClass().getResourceAsStream(PROPERTIES_NAME_LOCALE_);
			if(is != null)
			{
				try { localeProperties.load(is); } finally { is.close(); }
				// DEFAULT_LOCALE takes precedence, and LOCALE_DEFAULT is read only when it is
				// absent.
				localeName = localeProperties.getProperty(PROPERTIES_KEY_DEFAULT_LOCALE1);
				if(localeName == null)
				{
					localeName = localeProperties.getProperty(PROPERTIES_KEY_DEFAULT_LOCALE2);
				}
			}
			else
			{
				String msg = MessageFormat.format("No property file ({0}) found via private class loader", PROPERTIES_NAME_LOCALE_);
				logger_.debug(msg);					
			}
		
			if(localeName == null)
			{
				// Attempt to get the value via the thread context class loader
				localeProperties.clear();
				is = Thread.currentThread().getContextClassLoader().getResourceAsStream(PROPERTIES_NAME_LOCALE_);
				if(is != null)
				{
					try { localeProperties.load(is); } finally { is.close(); }
					localeName = localeProperties.getProperty(PROPERTIES_KEY_DEFAULT_LOCALE1);
					if(localeName == null)
					{
						localeName = localeProperties.getProperty(PROPERTIES_KEY_DEFAULT_LOCALE2);
					}
				}
				else
				{
					String msg = MessageFormat.format("No property file ({0}) found via thread class loader", PROPERTIES_NAME_LOCALE_);
					logger_.debug(msg);
				}
			}
			
			if(localeName == null)
			{
				// Sends the not-found case through the same once-only warning as load failures.
				throw new Exception();
			}	
		}
		catch(Exception x)
		{
			if(!loggedNoDefaultLocaleFailure_)
			{
				logger_.warn("Failed to find default locale from " + PROPERTIES_NAME_LOCALE_, x);
				loggedNoDefaultLocaleFailure_ = true;
			}
		}					
		
		Locale ret = null;
		if(localeName == null)
		{
			// A missing value warns once per instance, while a malformed value below warns on
			// every call.
			ret = java.util.Locale.US;
			if(!loggedNoLocaleFailure_)
			{
				logger_.warn("No locale found.  Defaulting to: '" + ret.toString() + "'");
				loggedNoLocaleFailure_ = true;
			}
		}
		else
		{
			ret = localeName2Locale(localeName);
			if(ret == null)
			{
				ret = java.util.Locale.US;
				logger_.warn("Bad locale: '" + localeName + "'.  Defaulting to: '" + ret.toString() + "'");
			}
		}
		
		return ret;
	}
	
	
	/**
	 * Gets the cache entry for the current cache id, creating it with the default locale if needed.
	 * @return the cache entry
	 */
	private Cache getEffectiveCache()
	{		
		// The ID is obtained outside the lock because it may query the ISF session service.
		String id = getCacheID();
		Cache cache;

		synchronized(localeCache_)
		{
			cache = localeCache_.get(id);
			if(cache == null)
			{
				if(localeCache_.size() > CACHE_SIZE_CLEANUP_TRIGGER)
					doCacheCleanup(CACHE_SIZE_CLEANUP_TRIGGER/2);	

				// Every new entry starts with the default locale, so no caller sees a null locale
				// before setLocale assigns its own.
				cache = new Cache(getDefaultLocaleForCacheEntry());
				localeCache_.put(id, cache);
			}	
			else
				cache.lastAccessed = new Date();			
		}
						
		return cache;
	}
        
    
    /**
     * Gets the current locale.
     * @return the current locale
     */
    public String getLocale()
    {    	 
    	Cache cache = getEffectiveCache();

		synchronized (cache)
		{
			// Example: Locale("ja", "JP") gives "ja_JP".
			return cache.locale.getLanguage() + "_" + cache.locale.getCountry();
    	}
    }
    
       
    /**
     * Simplified entry-point for getting a  string for the specified key.
     * @param keyName the name of the key for which to obtain a localized string.  
     * @return a non-empty string if the lookup succeeded (else an error message)
     */
    public String getString(String keyName)
    {    
        // The caller's package selects the bundle. Example: a caller in com.ibm.foo reads
        // com.ibm.foo.resources.
        return getString(stackWalker_.getCallingClass().getPackage().getName(), keyName);
    } 
    
        
    /**
     * Gets a message string from resource defining keyName in customer's language if possible.
     * @param owningClass -  The name of any class in the package for which you want resources.
     * @param keyName - The name of the key.
     * @return a non-empty string if the lookup succeeded (else an error message)
     */
    public String getString(Class owningClass, String keyName)
    {    
        return getString(owningClass.getPackage().getName(), keyName);
    } 
  
    
	/**
     * Gets a message string from resource defining keyName in customer's language if possible.
     * @param owningPackageName -  The name of the package for which you want resources, e.g. "com.ibm.datastage.g11n"
     * @param keyName - The name of the key.
     * @return a non-empty string if the lookup succeeded (else an error message)
     */
    public String getString(String owningPackageName, String keyName)
    {
    	Cache cache = getEffectiveCache();
    	
    	synchronized(cache)
		{	
    		return getStringImpl(owningPackageName, keyName, cache.bundleTable, cache.locale);
    	}
    }


    /**
     * Gets a message string from resource defining keyName in English.
     * @param owningPackageName -  The name of the package for which you want resources, e.g. "com.ibm.datastage.g11n".
     * @param keyName - The name of the key.
     * @return a non-empty string if the lookup succeeded (else an error message).
     */
    public String getNativeString(String owningPackageName, String keyName) {

		Cache cache = getEffectiveCache();

		synchronized(cache)
		{	
    		// Always looks up with Locale.US, whatever locale the entry holds.
    		return getStringImpl(owningPackageName, keyName, cache.bundleTable, Locale.US);
    	}
    }
    
    
	/**
	 * Gets a message string from resource defining keyName in customer's language if possible.
	 * @param owningPackageName -  The name of the package for which you want resources, e.g. "com.ibm.datastage.g11n"
	 * @param keyName - The name of the key.
	 * @param bundleTable -  Hashtable of resource bundles (class-related artifact for getting resources, not a messages table!).
	 * @param locale - The locale to use.
	 * @return a non-empty string if the lookup succeeded (else an error message)
	 */
    protected String getStringImpl(String owningPackageName, String keyName, Hashtable<String, ResourceBundle> bundleTable, Locale locale)
    {    
        ResourceBundle fetchedBundle;
        // Example: "com.ibm.datastage.g11n" gives "com.ibm.datastage.g11n.resources".
        String baseName = owningPackageName + "." + RESOURCE_BUNDLE_BASENAME;
        String bundleKey = baseName + "#" + locale;
 
        if(bundleTable.containsKey(bundleKey))
        {
            // Reuse the resource bundle already loaded for this base name and locale.
            fetchedBundle = bundleTable.get(bundleKey);
        }
        else
        {           
            // A bundle that cannot be found throws MissingResourceException here, and it reaches
            // the caller; only a missing key is turned into a marker below.
            fetchedBundle = ResourceBundle.getBundle(baseName, locale, Thread.currentThread().getContextClassLoader());
            bundleTable.put(bundleKey, fetchedBundle);
        }
        
        try
        {
            return fetchedBundle.getString(keyName);
        }
        catch(MissingResourceException mre)
        {
        	logger_.warn(baseName + ", " + keyName, mre);
            // Example: a missing key "SOME_KEY" returns "!SOME_KEY!", which is never empty.
            return '!' + keyName + '!';
        }        
    }
    
    
    /**
     * Converts Java locale names (which may or may not have a variant) to a java.util.Locale.
     * @param localeName the name of the Java locale to convert to a locale
     * @return the Java locale version of the supplied locale string
     */
    protected static Locale localeName2Locale(String localeName)
    {
    	// Requires at least 5 characters and a '_'. Example: "en_US_POSIX" gives Locale("en",
    	// "US"), while "enUS" and "en" give null.
    	if(localeName.length() >= 5 && localeName.indexOf('_') != -1)
		{
			String[] localeParts = localeName.split("_");
			return new java.util.Locale(localeParts[0], localeParts[1]); // any variant component is ignored		
		}
		
		return null;
    }
       
    
    /**
     * Sets the locale of this object.
     * @param language the two character language code ("en" for English for example)
     * @param country the two character country code ("US" for example)	 
     */
    public void setLocale(String language, String country)
    {
    	String msg = MessageFormat.format("Setting locale to '{0}_{1}'", language, country);
    	logger_.debug(msg);
    	    	
    	Cache cache = getEffectiveCache();
    	
    	synchronized (cache)
		{    		
    		Locale newLocale = new Locale(language, country);
    		// Bundles are cleared only on a real change.
    		if(cache.locale != null && !cache.locale.equals(newLocale))    			
    			cache.bundleTable.clear();
    			    	
    		cache.locale = newLocale;
    	}
    }
        

    /**
     * Walks the call stack to find the class of the caller, whose package locates the message bundle when the call does not supply one.
     */
    @SuppressWarnings("serial")
	private class StackWalker extends SecurityManager
	{		
		/**
		 * Returns the first class on the stack outside Messages and MessagesImpl, or null if there
		 * is none.
		 */
		public Class getCallingClass()
        {
			Class[] stack = getClassContext();		    
			// Index 0 is this class and index 1 is the MessagesImpl method calling it, so the
			// search starts at 2.
			for (int n = 2; stack != null && n < stack.length; n++)
			{
				if (!stack[n].equals(MessagesImpl.class) && !stack[n].equals(Messages.class))
				{						
					return stack[n];
				}				
			}
				
			return null;
        }
	}
}

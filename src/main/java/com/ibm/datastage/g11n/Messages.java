package com.ibm.datastage.g11n;

/**
 * <p>The primary interface for obtaining localized messages from the resource bundle associated with a package.</p>
 *
 * <p>When using this class, developers specify the locale via this interface 
 * and request strings by passing a full pathed key name.  For example:</p>
 * 
 * <pre><code>Messages.getString("com.ibm.datastage.g11n", "SOME_KEY");</code></pre>
 * 
 * <p>Or,</p> 
 * 
 * <pre><code>Messages.getString(SOME_CLASS_IN_THIS_PACKAGE.class, "SOME_KEY");</code></pre>
 * 
 * <p>Note:  Do not supply the resource bundle name as part of this method; it will not work.</p>
 * 
 *
 */
public abstract class Messages
{
	/**
	 * Any mode value other than MODE_ISFSESSION selects the thread-based implementation.
	 */
	public final static int MODE_ISFSESSION = 0;
	public final static int MODE_MANUAL_THREADBASED = 1;
		
	/**
	 * Created lazily for the mode and logger current at creation time. It is dropped by reset(),
	 * which also discards every locale set through setLocale.
	 */
	private static MessagesImpl messages_;
	private static ILogger logger_;	
	private static int mode_ = MODE_ISFSESSION;
		
	
	/**
	 * Gets the locale currently set for the current ISF session
	 * @return the current ISF session locale of IIS session
	 * @throws MessagesException
	 */
	public static String getISFSessionLocale() throws MessagesException
	{
		// Builds a new DataStageSessionLocale on each call, so the service lookup repeats and no
		// failure flag carries over between calls.
		return new DataStageSessionLocale().getISFSessionLocale();
	}
				
	
	/**
	 * Gets the current locale.
	 * @return the current locale 
	 */
	public static String getLocale()
	{
		return getMessagesImpl().getLocale();
	}
	
		
	/**
	 * Returns the shared messages implementation, creating it for the current mode if needed.
	 * @return the shared messages implementation
	 */
	private static synchronized MessagesImpl getMessagesImpl()
	{
		// Synchronized with setMode, setLogger and reset, so no caller gets an implementation
		// built for a mode that has just been replaced.
		if(Messages.messages_ == null)
			Messages.messages_ = (mode_ == MODE_ISFSESSION) ? new MessagesImpl(logger_) : new MessagesByThreadImpl(logger_);
		
		return Messages.messages_;
	}
	
	
	/**
	 * Gets the current mode
	 * @return the current mode of this class (use of ISF session or manual by thread)
	 */
	public static synchronized int getMode()
	{
		return mode_;		
	}
	
	
	/**
	 * Gets the localized string for the specified key.
	 * @param keyName the name of the key for which to obtain a localized string.  
	 * @return a non-empty string if the lookup succeeded (else an error message)
	 */
	public static String getString(String keyName)
	{
		return getMessagesImpl().getString(keyName);
	}
	
	
	/**
	 * Gets a message string from resource defining keyName in customer's language if possible.
	 * @param owningClass -  The name of any class in the package for which you want resources.
	 * @param keyName - The name of the key.
	 * @return a non-empty string if the lookup succeeded (else an error message)
	 */
	public static String getString(Class owningClass, String keyName)
	{	
		return getMessagesImpl().getString(owningClass, keyName);
	}
	
	
	/**
	 * Gets a message string from resource defining keyName in customer's language if possible.
	 * @param owningPackageName -  The name of the package for which you want resources, e.g. "com.ibm.datastage.g11n"
	 * @param keyName - The name of the key.
	 * @return a non-empty string if the lookup succeeded (else an error message)
	 */
	public static String getString(String owningPackageName, String keyName)
	{		
		return getMessagesImpl().getString(owningPackageName, keyName);
	}

	
	/**
	 * Gets a message string from resource defining keyName in English.
	 * @param owningPackageName -  The name of the package for which you want resources, e.g. "com.ibm.datastage.g11n".
	 * @param keyName - The name of the key.
	 * @return a non-empty string if the lookup succeeded (else an error message).
	 */
	public static String getNativeString(String owningPackageName, String keyName) {
		
		return getMessagesImpl().getNativeString(owningPackageName, keyName);

	}
	
	
	/**
	 * Discards any existing messages instance so that the next call creates a new one.
	 */
	public static synchronized void reset()
	{
		Messages.messages_ = null;
	}
	
		
	/**
	 * Sets the locale of the IIS Session with the given locale.
	 * @param language the two character language code ("en" for English for example)
	 * @param country the two character country code ("US" for example)
	 * @throws MessagesException
	 */
	public static void setISFSessionLocale(String language, String country) throws MessagesException
	{				
		try
		{
			// Only an actual change resets the cache; the new cache entries then take their
			// default locale from the session again.
			boolean changed = new DataStageSessionLocale().setISFSessionLocale(language, country);	
			if(changed)
				reset();
		}
		catch(DataStageSessionLocaleException x)
		{
			throw new MessagesException(x.getMessage(), x);
		}
	}
	
			
	/**
	 * Sets the locale of the IIS session with the given locale.
	 * @param language the three character language code ("ENU" for English for example)
	 * @throws MessagesException
	 */
	public static void setISFSessionLocale(String language) throws MessagesException
	{
		try
		{
			boolean changed = new DataStageSessionLocale().setISFSessionLocale(language);
			if(changed)
				reset();
		}
		catch(DataStageSessionLocaleException x)
		{
			throw new MessagesException(x.getMessage(), x);
		}
	}
	
		
	/**
	 * Sets the locale of this object.
	 * @param language the two character language code ("en" for English for example)
	 * @param country the two character country code ("US" for example)	 
	 */
	public static void setLocale(String language, String country)
	{
		getMessagesImpl().setLocale(language, country);
	}
	
	
	/**
	 * Sets the locale.
	 * @param localeName The locale of the the resource file in the form <langcode>_<countrycode>.
	 */
	public static void setLocale(String localeName)
	{
		// The name must contain '_'. Example: "en_US_POSIX" uses "en" and "US", and "enUS" throws
		// ArrayIndexOutOfBoundsException.
		String[] localeParts = localeName.split("_");
		setLocale(localeParts[0], localeParts[1]);
	}
	
	/**
	 * Sets the mode of operation.  Changing the mode forces a clean up of the cache.
	 * @param mode the mode to switch to
	 */
	public static synchronized void setMode(int mode)
	{
		// Setting the same mode again keeps the cache and any manually set locales.
		if(mode_ != mode)
		{
			mode_ = mode;
			reset();
		}
	}
	
	public static synchronized void setLogger(ILogger logger)
	{
		// The reset makes the next implementation use the new logger; a null logger leads to the
		// default Log4JLogger.
		logger_ = logger;
		reset();
	}
	
	public static ILogger getLogger()
	{
		return logger_;
	}
}

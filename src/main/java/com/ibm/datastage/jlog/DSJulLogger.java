/*
 * Routes log calls made in several forms (fatal/error/warn/info/debug/trace, a priority or a
 * java.util.logging level) to one of two IDSLogger implementations, chosen by whether J2EEFactory
 * reports a server environment. Outside a server, every getLogger call returns one shared instance
 * around a ClientLogger, a JUL Logger whose file or console handler is rebuilt from the static
 * props_ each time properties are set. Inside a server, each call returns a new instance around a
 * ServiceLogger that lazily creates LogHelper objects for its category. The static initHandler
 * acts only once the shared instance exists, so getLogger must come before the property setters
 * for a handler to be built.
 */
package com.ibm.datastage.jlog;

import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.util.format.DebugMessage;
import com.ibm.iis.isf.util.format.ErrorMessage;
import com.ibm.iis.isf.util.format.InfoMessage;
import com.ibm.iis.isf.util.format.MessageResource;
import com.ibm.iis.isf.util.format.TextFormat;
import com.ibm.iis.isf.util.format.TextResource;
import com.ibm.iis.isf.util.format.WarnMessage;
import com.ibm.iis.isf.util.logging.JavaLogHelper;
import com.ibm.iis.isf.util.logging.LogHelper;
import com.ibm.iis.isf.util.logging.StreamLogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/*
 * Produces logging records for DataStage Java code.
 */
public class DSJulLogger {

	// Producer instance
	private IDSLogger theLogger_ = null;
	/**
	 * Cached answer of J2EEFactory.isInServerEnvironment(); null until isInServiceContext first
	 * runs, after which the client/service choice is fixed for the process.
	 */
	private static Boolean isInServiceContext_ = null;

	// Shared client logger instance.
	private static DSJulLogger logger_ = null;

	/*
	 * Constants for Handler/Formatter creation
	 */
	public static final String DSFORMATTER_NAME = "com.ibm.datastage.jlog.DSFormatter";

	/**
	 * The property keys below are this name plus a suffix, e.g. DSFILEHANDLER_NAME + ".limit";
	 * this name and CONSOLEHANDLER_NAME are also looked for as substrings of the handlers value in
	 * ClientLogger.initHandler.
	 */
	public static final String DSFILEHANDLER_NAME = "com.ibm.datastage.jlog.DSFileHandler";
	public static final String DSFILEHANDLER_PATTERN = DSFILEHANDLER_NAME
			+ ".pattern";
	public static final String DSFILEHANDLER_LIMIT = DSFILEHANDLER_NAME
			+ ".limit";
	public static final String DSFILEHANDLER_COUNT = DSFILEHANDLER_NAME
			+ ".count";
	public static final String DSFILEHANDLER_LEVEL = DSFILEHANDLER_NAME
			+ ".level";
	public static final String DSFILEHANDLER_FORMATTER = DSFILEHANDLER_NAME
			+ ".formatter";
	public static final String DSFILEHANDLER_ENCODING = DSFILEHANDLER_NAME
			+ ".encoding";
	public static final String DSFILEHANDLER_APPEND = DSFILEHANDLER_NAME
			+ ".append";

	public static final String CONSOLEHANDLER_LEVEL = "java.util.logging.ConsoleHandler.level";
	public static final String CONSOLEHANDLER_NAME = "java.util.logging.ConsoleHandler";

	/**
	 * Key whose value is only tested with contains() for the two handler names, so it is never
	 * split into a list.
	 */
	public static final String JUL_HANDLERS_NAME = "handlers";
	/**
	 * storeProperties always stores this bare key ".level" with the value INFO.
	 */
	public static final String JUL_HANDLER_LEVEL = ".level";
	
	
	/**
	 * Category names for callers to pass to getLogger(String); in a server environment the name
	 * becomes the ServiceLogger category and the prefix of message identifiers, while outside a
	 * server the name has no effect.
	 */
	public static final String LOGGING_AUTHENTICATION_CATEGORY = "IIS-DSTAGE-AUTHENTICATION";
	public static final String LOGGING_EXPORT_CATEGORY = "IIS-DSTAGE-EXPORT";
	public static final String LOGGING_IMPORT_CATEGORY = "IIS-DSTAGE-IMPORT";
	public static final String LOGGING_ANALYSIS_CATEGORY = "IIS-DSTAGE-ANALYSIS";
	public static final String LOGGING_ASSETUPGRADE_CATEGORY = "IIS-DSTAGE-ASSETUPGRADE";
	public static final String LOGGING_DSUTILS_CATEGORY = "IIS-DSTAGE-DSUTILS";
	public static final String LOGGING_MDSHARING_CATEGORY = "IIS-DSTAGE-MDSHARING";
	public static final String LOGGING_COMMON_CATEGORY = "IIS-DSTAGE-COMMON";

	/**
	 * Classpath resource read by ServiceLogger.LogPropertyInfo through the context class loader.
	 */
	public static final String LOGGING_RESOURCES_FILE = "datastage-services.properties";
	/**
	 * A value other than "0" sends debug output to the service logger; "0" selects stream
	 * debugging, which then depends on LOGGING_DEBUG_PROPERTY.
	 */
	public static final String LOGGING_DEBUGTYPE_PROPERTY = "DataStageServices.Logging.DebugToService";
	/**
	 * Read only when the debug type is "0"; any value except "0" turns stream debugging on.
	 */
	public static final String LOGGING_DEBUG_PROPERTY = "DataStageServices.Logging.StreamDebugOn";

	/*
	 * Constructs a DSJulLogger object set to a source object
	 */

	protected DSJulLogger(IDSLogger theLogger) {
		// Most instance methods delegate to this object, so a null argument fails on the first log
		// call.
		theLogger_ = theLogger;
	}

	//
	// Needed to create the inner logger instances
	private DSJulLogger() {
	}

	/*
	 * Get a DSJulLogger Instance.
	 */
	public static DSJulLogger getLogger() {
		// A null name gives a ServiceLogger the default category IIS-DSTAGE; the client logger
		// does not use names at all.
		return getLogger((String) null);
	}

	/**
	 * Uses the fully qualified class name; a null classObj throws NullPointerException.
	 */
	public static DSJulLogger getLogger(Class classObj) {
		return getLogger(classObj.getName());
	}

	/**
	 * Goes through createLogger, which holds the class lock, so concurrent first calls outside a
	 * server still build only one shared instance.
	 */
	public static DSJulLogger getLogger(final String name) {

		// Call immediate getter to ensure initialization.
		DSJulLogger theLogger = createLogger(name);

		return theLogger;

	}

	/**
	 * Outside a server, the first call builds and caches logger_ and later calls return it
	 * whatever the name. In a server, logger_ stays null, so each call builds a fresh
	 * ServiceLogger with its own category, its own lazily created LogHelpers and a fresh read of
	 * the debug settings resource.
	 */
	private static synchronized DSJulLogger createLogger(String name) {
		DSJulLogger myLogger = logger_;
		if (null == logger_) {

			if (isInServiceContext()) {
				// ServiceLogger is an inner class, so a throwaway DSJulLogger is built only to
				// serve as its enclosing instance.
				ServiceLogger srvLogger = (new DSJulLogger()).new ServiceLogger();

				// The category must be set before the first log call, because
				// ServiceLogger.createLogger hands it to JavaLogHelper once, at creation.
				srvLogger.setCategory(name);
				
				myLogger = new DSJulLogger(srvLogger);
			}

			else {

				// The ClientLogger constructor drops this name; all client loggers are named
				// ROOT_NAMESPACE.
				ClientLogger clntLogger = (new DSJulLogger()).new ClientLogger(
						name);

				logger_ = new DSJulLogger(clntLogger);

				myLogger = logger_;
			}
		}

		return myLogger;
	}

	// Accessor for inner logger
	private IDSLogger getInnerLogger() {
		return theLogger_;
	}

	/**
	 * Does nothing in a server environment. props must be non-null: storeProperties rewrites
	 * props_ from its keys and fills defaults, then initHandler rebuilds the handler if the shared
	 * client instance already exists.
	 */
	public static void setLoggingProperties(Properties props) {
		if (!isInServiceContext()) {
			storeProperties(props, null);
			initHandler();
		}
	}

	/**
	 * No encoding or append key is set, so storeProperties stores "" and "false". With user.home
	 * /home/u the pattern resolves to /home/u/ds_logs/dstage_java_{0}.log, rotated over five
	 * numbered files.
	 */
	public static void setLoggingDefaultProperties() {
		if (!isInServiceContext()) {
			Properties loggerProperties = new Properties();

			loggerProperties.setProperty(JUL_HANDLERS_NAME, DSFILEHANDLER_NAME);
			// Log file size limit of 20,000,000 bytes.
			loggerProperties.setProperty(DSFILEHANDLER_LIMIT, "20000000");
			// Number of rolling log files
			loggerProperties.setProperty(DSFILEHANDLER_COUNT, "5");
			loggerProperties.setProperty(DSFILEHANDLER_FORMATTER, DSFORMATTER_NAME);
			loggerProperties.setProperty(DSFILEHANDLER_LEVEL, "INFO");
			// Log files go to <user.home>/ds_logs/dstage_java_{0}.log
			loggerProperties.setProperty(DSFILEHANDLER_PATTERN,
					"${user.home}/ds_logs/dstage_java_{0}.log");

			storeProperties(loggerProperties, null);
			initHandler();
		}
	}
	/**
	 * Like the other setters it does nothing inside a server environment. Compared with
	 * setLoggingDefaultProperties it sets a 100,000,000-byte limit, UTF8 encoding and a relative
	 * pattern, so the logs directory lands under the working directory and getRollingLogFileName
	 * creates it when missing.
	 */
	public static void setServicesLoggingDefaultProperties() {
		if (!isInServiceContext()) {
			Properties loggerProperties = new Properties();

			loggerProperties.setProperty(JUL_HANDLERS_NAME, DSFILEHANDLER_NAME);
			
			// Log file size limit of 100,000,000 bytes.
			loggerProperties.setProperty(DSFILEHANDLER_LIMIT, "100000000");
			// Number of rolling log files
			loggerProperties.setProperty(DSFILEHANDLER_COUNT, "5");
			loggerProperties.setProperty(DSFILEHANDLER_FORMATTER, DSFORMATTER_NAME);
			loggerProperties.setProperty(DSFILEHANDLER_LEVEL, "INFO");
			// Log files go to logs/datastage_services_{0}.log relative to the working directory
			loggerProperties.setProperty(DSFILEHANDLER_PATTERN,"logs/datastage_services_{0}.log");
			
	// Set default to UTF8. 
			loggerProperties.setProperty(DSFILEHANDLER_ENCODING, "UTF8");

			storeProperties(loggerProperties, null);
			initHandler();
		}
	}

	/**
	 * Returns the shared props_ object itself, not a copy, so edits by the caller are seen by the
	 * next initHandler run.
	 */
	public static Properties getLoggingProperties() {
		return props_;
	}

	public static void readPropertiesFile(String propertiesFilePath)
			throws Exception {
		if (!isInServiceContext()) {
			// The empty log path counts as no override in storeProperties.
			readPropertiesFile(propertiesFilePath, "");
		}
	}

	/**
	 * Any failure opening or loading the file, such as a missing path, is swallowed and leaves an
	 * empty set. An empty set, whether from a failure or an empty file, falls back to
	 * setLoggingDefaultProperties, where logFilePath plays no part.
	 */
	public static void readPropertiesFile(String propertiesFilePath,
			String logFilePath) throws Exception {
		if (!isInServiceContext()) {
			Properties preferences = new Properties();
			try {
				FileInputStream configFile = new FileInputStream(
						propertiesFilePath);
				try {
					preferences.load(configFile);
				} finally {
					// close runs in finally so the stream is released even when load fails; the
					// outer catch still receives the load failure.
					configFile.close();
				}
			} catch (Exception f) {
				preferences = new Properties();
			}

			if (!preferences.isEmpty()) {
				storeProperties(preferences, logFilePath);
				initHandler();
			}

			else {
				setLoggingDefaultProperties();
			}
		}
	}

	/**
	 * Replaces props_ wholesale. Because it clears first, keys missing from preferences fall back
	 * to the defaults below instead of keeping earlier values. Each given value is trimmed;
	 * missing or empty values get defaults such as count "1", limit "20000000", append "false" and
	 * encoding "". It also recomputes debugEnabled_ and infoEnabled_ from the file handler level.
	 */
	private static void storeProperties(Properties preferences, String logFilePath) {

		// Both flags start false, so a level that fails to parse leaves debug and info reported as
		// disabled.
		debugEnabled_ = false;
		infoEnabled_ = false;

		props_.clear();

		String logHandlers = preferences
				.getProperty(DSJulLogger.JUL_HANDLERS_NAME);
		// With no handlers key, the DS file handler is used.
		if (logHandlers == null) {
			logHandlers = DSJulLogger.DSFILEHANDLER_NAME;
			props_.setProperty(DSJulLogger.JUL_HANDLERS_NAME, logHandlers);
		}

		else {
			props_.setProperty(DSJulLogger.JUL_HANDLERS_NAME, logHandlers.trim());
		}

		// Root level is always INFO.
		props_.setProperty(DSJulLogger.JUL_HANDLER_LEVEL, "INFO");

		String logConsoleHandlerLevel = preferences
				.getProperty(DSJulLogger.CONSOLEHANDLER_LEVEL);

		// The console level is only copied. ClientLogger.initHandler does not read it and applies
		// the file handler level to whichever handler it builds.
		if ((logConsoleHandlerLevel != null)
				&& (logConsoleHandlerLevel.length() > 0)) {
			props_.setProperty(DSJulLogger.CONSOLEHANDLER_LEVEL,
					logConsoleHandlerLevel.trim());
		}

		String logFileHandlerLevel = preferences
				.getProperty(DSJulLogger.DSFILEHANDLER_LEVEL);

		if ((logFileHandlerLevel != null) && (logFileHandlerLevel.length() > 0)) {

			// Names that Level.parse does not know are mapped first: WARN to WARNING, DEBUG to
			// FINE, FATAL and ERROR to SEVERE, TRACE to FINEST. Other values pass through
			// unchanged.
			if (logFileHandlerLevel.equalsIgnoreCase("WARN")) {
				logFileHandlerLevel = lvlWarning.getName();
			}

			else if (logFileHandlerLevel.equalsIgnoreCase("DEBUG")) {
				logFileHandlerLevel = lvlFine.getName();
			}
			
			else if (logFileHandlerLevel.equalsIgnoreCase("FATAL") || logFileHandlerLevel.equalsIgnoreCase("ERROR")) {
				logFileHandlerLevel = lvlSevere.getName();
			}
			
			else if (logFileHandlerLevel.equalsIgnoreCase("TRACE")) {
				logFileHandlerLevel = lvlFinest.getName();
			}

			// The logger logs at the handler's level, so debug is enabled at FINE or finer and info
			// at INFO or finer.
			try {
				// For DEBUG, mapped to FINE (500): 500<=500 enables debug and 500<=800 enables
				// info. For WARN, mapped to WARNING (900): both are false. Level.parse also
				// accepts numbers, so "700" enables info only.
				int level = Level.parse(logFileHandlerLevel.trim()).intValue();
				debugEnabled_ = level <= lvlFine.intValue();
				infoEnabled_ = level <= lvlInfo.intValue();
			} catch (IllegalArgumentException e) {
				// An unknown level enables neither; initHandler reports it.
			}
			// The value is stored even when it failed to parse. ClientLogger.initHandler parses it
			// again, and the IllegalArgumentException raised there is not caught.
			props_.setProperty(DSJulLogger.DSFILEHANDLER_LEVEL,
					logFileHandlerLevel.trim());
		}

		// Used as a default ;)
		else {
			// Without a level, INFO is used, so info is enabled and debug is not.
			logFileHandlerLevel = lvlInfo.getName();
			// This is the default.
			props_.setProperty(DSJulLogger.DSFILEHANDLER_LEVEL,
					logFileHandlerLevel);
			infoEnabled_ = true;
		}

		/*
		 * Log limit (default 20000000 bytes)
		 */
		String logFileHandlerLimit = preferences
				.getProperty(DSJulLogger.DSFILEHANDLER_LIMIT);

		// Stored as text. ClientLogger.initHandler falls back to 1 when Integer.parseInt fails,
		// e.g. for "20MB" or for any value above 2147483647.
		if ((logFileHandlerLimit != null) && (logFileHandlerLimit.length() != 0)) {
			props_.setProperty(DSJulLogger.DSFILEHANDLER_LIMIT,
					logFileHandlerLimit.trim());
		}

		// Used as a default ;)
		else {
			logFileHandlerLimit = "20000000";
			props_.setProperty(DSJulLogger.DSFILEHANDLER_LIMIT,
					logFileHandlerLimit);
		}

		/*
		 * Log count to use (default 1)
		 */
		String logFileHandlerCount = preferences
				.getProperty(DSJulLogger.DSFILEHANDLER_COUNT);

		// The default count here is 1, while both setter methods pass 5; getRollingLogFileName
		// needs at least 1.
		if ((logFileHandlerCount != null) && (logFileHandlerCount.length() != 0)) {
			props_.setProperty(DSJulLogger.DSFILEHANDLER_COUNT,
					logFileHandlerCount.trim());
		} else {
			logFileHandlerCount = "1";
			props_.setProperty(DSJulLogger.DSFILEHANDLER_COUNT,
					logFileHandlerCount);
		}

		/*
		 * Log formatter
		 */
		String logFileHandlerFormatter = preferences
				.getProperty(DSJulLogger.DSFILEHANDLER_FORMATTER);

		// Later code only tests whether the value contains DSFormatter's class name, so any other
		// value yields SimpleFormatter.
		if ((logFileHandlerFormatter != null)
				&& (logFileHandlerFormatter.length() != 0)) {
			props_.setProperty(DSJulLogger.DSFILEHANDLER_FORMATTER,
					logFileHandlerFormatter.trim());
		} else {
			logFileHandlerFormatter = DSFORMATTER_NAME;
			props_.setProperty(DSJulLogger.DSFILEHANDLER_FORMATTER,
					logFileHandlerFormatter);
		}

		/*
		 * Log pattern is effectively equal to the log file to use.
		 */
		String logFileHandlerPattern = preferences
				.getProperty(DSJulLogger.DSFILEHANDLER_PATTERN);

		if ((logFileHandlerPattern != null)
				&& (logFileHandlerPattern.length() != 0)) {
			// ${name} parts are replaced by system properties here. ClientLogger.initHandler
			// substitutes again, which leaves already-resolved text unchanged unless a property
			// value itself contains ${...}.
			logFileHandlerPattern = substProps(logFileHandlerPattern);
			props_.setProperty(DSJulLogger.DSFILEHANDLER_PATTERN,
					logFileHandlerPattern.trim());
		}

		// No preference for log... default
		else {
			// The default is <user.home>/ds_logs/dslogger_{0}.log, built with the platform
			// separator.
			StringBuilder sb = new StringBuilder();
			sb.append(System.getProperty("user.home"));
			sb.append(File.separator);
			sb.append("ds_logs");
			sb.append(File.separator);
			sb.append("dslogger_{0}.log");
			logFileHandlerPattern = sb.toString();
			props_.setProperty(DSJulLogger.DSFILEHANDLER_PATTERN,
					logFileHandlerPattern);
		}
		
		// An explicitly given log path overrides the pattern
		if (logFilePath != null && logFilePath.length() > 0) {
			// This runs after the pattern, so a non-empty logFilePath wins even over a pattern
			// given in preferences; it goes through the same ${...} substitution.
			logFilePath = substProps(logFilePath);
			props_.setProperty(DSJulLogger.DSFILEHANDLER_PATTERN,
					logFilePath.trim());
		}

		String logFileHandlerEncoding = preferences
				.getProperty(DSJulLogger.DSFILEHANDLER_ENCODING);
		if ((logFileHandlerEncoding != null)
				&& (logFileHandlerEncoding.length() != 0)) {
			props_.setProperty(DSJulLogger.DSFILEHANDLER_ENCODING,
					logFileHandlerEncoding.trim());
		} else {
			// An empty encoding is stored instead of leaving the key out, and it reaches
			// DSFileHandler as "".
			props_.setProperty(DSJulLogger.DSFILEHANDLER_ENCODING, "");
		}

		// Unless append is true, an existing log file is emptied.
		String logFileHandlerAppend = preferences
				.getProperty(DSJulLogger.DSFILEHANDLER_APPEND);
		if ((logFileHandlerAppend != null)
				&& (logFileHandlerAppend.length() != 0)) {
			props_.setProperty(DSJulLogger.DSFILEHANDLER_APPEND,
					logFileHandlerAppend.trim());
		} else {
			// getRollingLogFileName honours only "true", in any case; every other value counts as
			// false.
			props_.setProperty(DSJulLogger.DSFILEHANDLER_APPEND, "false");
		}
	}

	/*
	 * Property pattern substitution code for pattern in ${Property}
	 */

	private static String substProps(String orig) {
		// Splits on $, { and } and keeps them as tokens, so "${user.home}/ds_logs" yields $, {,
		// user.home, }, /ds_logs, and the first four become the property value. An unknown
		// property or a malformed sequence is copied back literally, and "{0}" passes through
		// because it has no $. A $ or ${ at the very end makes nextToken throw
		// NoSuchElementException.
		String tok1;
		String tok2;
		String tok3;
		String tok4;

		StringBuffer result = new StringBuffer(1024);
		StringTokenizer strtok = new StringTokenizer(orig, "${}", true);
		while (strtok.hasMoreElements()) {
			tok1 = strtok.nextToken();
			if (tok1.compareTo("$") == 0) {
				tok2 = strtok.nextToken();
				if (tok2.compareTo("{") == 0) {
					tok3 = strtok.nextToken();
					tok4 = strtok.nextToken();
					// Example: "${a{b" gives $, {, a, {, b; tok4 is not }, so $, {, a and { go
					// back as read and scanning continues with b.
					if (tok4.compareTo("}") == 0) {

						String subst;

						subst = null;
						if (subst == null) {
							subst = System.getProperty(tok3);
						}
						if (subst != null) {
							result.append(subst);
						} else {
							result.append(tok1);
							result.append(tok2);
							result.append(tok3);
							result.append(tok4);
						}
					} else {
						result.append(tok1);
						result.append(tok2);
						result.append(tok3);
						result.append(tok4);
					}
				} else {
					result.append(tok1);
					result.append(tok2);
				}
			} else {
				result.append(tok1);
			}
		}

		return (result.toString());
	}

	/*
	 * Private methods/accessors below.
	 */

	// Supports setting properties for JUL Logger using a Properties instance.
	public static synchronized void initHandler() {

		// Acts only on the shared client instance. Until a client getLogger call has run, logger_
		// is null and this returns without building a handler, leaving props_ stored for a later
		// call.
		DSJulLogger outerLogger = logger_;
		ClientLogger innerLogger = null;

		if (null != outerLogger) {

			IDSLogger theLogger = outerLogger.getInnerLogger();

			// The cast holds because logger_ is only ever built around a ClientLogger.
			innerLogger = (ClientLogger) theLogger;

			innerLogger.initHandler();
		}
	}

	// Checks if jar running in server environment
	private static boolean isInServiceContext() {
		// Queried once; the cached Boolean is unboxed on return.
		if (null == isInServiceContext_) {
			isInServiceContext_ = new Boolean(
					J2EEFactory.isInServerEnvironment());
		}

		return isInServiceContext_;
	}

	/**
	 * Determines if debug logging is enabled. If yes, then returns true and
	 * false otherwise.
	 */
	public boolean isDebugEnabled() {
		// Client: the debugEnabled_ flag from the last storeProperties, not the JUL logger's
		// level. Service: decided by the resource's debug settings.
		return getInnerLogger().isDebugEnabled();
	}

	/**
	 * Determines if the specified priority is enabled. If yes, then returns
	 * true and false otherwise.
	 */
	public boolean isEnabledFor(DSPriority pri) {
		// In a server every priority counts as enabled, as ServiceLogger.isLoggable also reports.
		if (isInServiceContext()) {
			return true;
		}

		// Reads the shared client instance, not this object's own inner logger.
		DSJulLogger outerLogger = logger_;
		ClientLogger innerLogger = null;

		if (null != outerLogger) {
			IDSLogger theLogger = outerLogger.getInnerLogger();

			innerLogger = (ClientLogger) theLogger;

			// check that logger exists. If not, must run init code
			innerLogger.ensureLoggerIsInited();

			// An unmatched priority maps to OFF before the JUL check.
			Level lev = priorityToLevel(pri);

			return innerLogger.isLoggable(lev);
		}

		else {
			return false;
		}
	}
	
	public boolean isInfoEnabled() {
		if (isInServiceContext()) {
			return true;
		}

		// Server: always true. Client: the infoEnabled_ flag, which starts false, so it returns
		// false until storeProperties has run.
		DSJulLogger outerLogger = logger_;
		ClientLogger innerLogger = null;

		if (null != outerLogger) {
			IDSLogger theLogger = outerLogger.getInnerLogger();

			innerLogger = (ClientLogger) theLogger;

			// infoEnabled_ is true when the stored level is INFO or finer, or when no level was
			// given.
			return innerLogger.isInfoEnabled();
		}

		else {
			return false;
		}
	}

	/**
	 * Checks if a message of the given level would be logged by this logger.
	 */
	public boolean isLoggable(Level l) {
		// Client: the standard Logger.isLoggable check against the level set by initHandler.
		// Service: always true.
		return getInnerLogger().isLoggable(l);
	}

	/*
	 * Methods pass-thru to the inner logger.
	 */

	/**
	 * Methods to log records at the Simple FATAL level.
	 */
	public void fatal(String msg) {
		// The client logs fatal at SEVERE, the same level as error; the service logger turns fatal
		// into error.
		getInnerLogger().fatal(msg);
	}

	public void fatal(String msg, Throwable t) {
		getInnerLogger().fatal(msg, t);
	}

	public void fatal(Object msg) {
		// msg.toString() throws NullPointerException for a null msg, and so do the other Object
		// overloads below.
		fatal(msg.toString());
	}

	/**
	 * Methods to log records at the Simple ERROR level.
	 */
	public void error(String msg) {
		getInnerLogger().error(msg);
	}

	public void error(String msg, Throwable t) {
		getInnerLogger().error(msg, t);
	}

	public void error(Object msg) {
		getInnerLogger().error(msg.toString());
	}

	/**
	 * Methods to log records at the Simple WARN level.
	 */
	public void warn(String msg) {
		// toString is called on the String as well, so a null msg throws NullPointerException
		// here.
		getInnerLogger().warn(msg.toString());
	}

	public void warn(String msg, Throwable t) {
		getInnerLogger().warn(msg, t);
	}

	public void warn(Object msg) {
		getInnerLogger().warn(msg.toString());
	}

	/**
	 * Methods to log records at the Simple INFO level.
	 */
	public void info(String msg) {
		getInnerLogger().info(msg);
	}

	public void info(String msg, Throwable t) {
		getInnerLogger().info(msg, t);
	}

	public void info(Object msg) {
		getInnerLogger().info(msg.toString());
	}

	/**
	 * Methods to log records at the Simple DEBUG level.
	 */
	public void debug(String msg) {
		// The client logs at FINE, and whether the record appears depends on the logger and
		// handler levels set by initHandler, not on isDebugEnabled.
		getInnerLogger().debug(msg);
	}

	public void debug(String msg, Throwable t) {
		getInnerLogger().debug(msg, t);
	}

	public void debug(Object msg) {
		getInnerLogger().debug(msg.toString());
	}

	/**
	 * Methods to log records at the Simple TRACE level.
	 */
	public void trace(String msg) {
		// The client logs trace at FINER; the service logger treats trace as debug.
		getInnerLogger().trace(msg);
	}

	public void trace(String msg, Throwable t) {
		getInnerLogger().trace(msg, t);
	}

	public void trace(Object msg) {
		getInnerLogger().trace(msg.toString());
	}

	/**
	 * Support for supplied priority.
	 */
	public void log(DSPriority pri, String msg) {
		// Goes through dispatchLogPriority and the JUL-style helpers below.
		dispatchLogPriority(pri, msg);
	}

	public void log(DSPriority pri, String msg, Throwable t) {
		dispatchLogPriority(pri, msg, t);
	}

	/*
	 * JUL-style level methods mapped onto the DS levels.
	 */
	protected void finest(String msg) {
		// finest, finer and fine all go to debug, so through this class they log at FINE on the
		// client, not at FINEST or FINER.
		debug(msg);
	}

	protected void finer(String msg) {
		debug(msg);
	}

	protected void fine(String msg) {
		debug(msg);
	}

	protected void config(String msg) {
		// CONFIG is raised to INFO.
		info(msg);
	}

	protected void warning(String msg) {
		warn(msg);
	}

	protected void severe(String msg) {
		// SEVERE goes to fatal, which on both inner loggers ends at the same level as error.
		fatal(msg);
	}

	public void logp(Level logLevel, String sourceClass, String sourceMethod,
			String msg) {
		// sourceClass and sourceMethod are dropped; only the level, message and throwable reach
		// the inner logger.
		dispatchLogLevel(logLevel, msg, null);
	}

	public void logp(Level logLevel, String sourceClass, String sourceMethod,
			String msg, Throwable t) {
		dispatchLogLevel(logLevel, msg, t);
	}

	public void log(Level logLevel, String msg, Throwable t) {
		dispatchLogLevel(logLevel, msg, t);
	}

	public void entering(String sourceClass, String sourceMethod, Object param1) {
		// sourceClass and sourceMethod are not used; the record is "ENTRY " plus param1, logged as
		// debug, and a null param1 throws NullPointerException.
		String msg = "ENTRY " + param1.toString();

		debug(msg);
	}

	public void exiting(String sourceClass, String sourceMethod, Object result) {
		// A null result throws NullPointerException, as param1 does in entering.
		String msg = "RETURN " + result.toString();

		debug(msg);
	}

	/*
	 * Priority to Level conversion.
	 */
	protected Level priorityToLevel(DSPriority pri) {
		// Matches the priority's integer value against the standard JUL levels, with ALL tested
		// first. A priority whose intValue is 900 yields WARNING; an unmatched value such as 850
		// becomes OFF.
		Level newLevel = null;
		int nValue = pri.intValue();

		if (nValue == lvlAll.intValue()) {
			newLevel = lvlAll;
		} else if (nValue == lvlSevere.intValue()) {
			newLevel = lvlSevere;
		} else if (nValue == lvlWarning.intValue()) {
			newLevel = lvlWarning;
		} else if (nValue == lvlInfo.intValue()) {
			newLevel = lvlInfo;
		} else if (nValue == lvlFine.intValue()) {
			newLevel = lvlFine;
		} else if (nValue == lvlFiner.intValue()) {
			newLevel = lvlFiner;
		} else if (nValue == lvlFinest.intValue()) {
			newLevel = lvlFinest;
		} else if (nValue == lvlConfig.intValue()) {
			newLevel = lvlConfig;
		} else {
			newLevel = lvlOff;
		}

		return newLevel;
	}

	/*
	 * Method to dispatch message log to appropriate level based in inbound
	 * logging level.
	 */

	protected void dispatchLogLevel(Level lvl, String msg, Throwable t) {
		// Integer values are compared, not identity, so a custom Level with a standard value is
		// routed like that level. ALL and any unmatched value, including OFF, log nothing. FINE,
		// FINER and FINEST all go to debug, and CONFIG goes to info.
		int nValue = lvl.intValue();

		if (nValue == lvlAll.intValue()) {
			;
		}

		else if (nValue == lvlSevere.intValue()) {
			// A null throwable picks the single-argument form.
			if (null == t) {
				fatal(msg);
			} else {
				fatal(msg, t);
			}
		}

		else if (nValue == lvlWarning.intValue()) {
			if (null == t) {
				warn(msg);
			} else {
				warn(msg, t);
			}
		}

		else if (nValue == lvlInfo.intValue()) {
			if (null == t) {
				info(msg);
			} else {
				info(msg, t);
			}
		}

		else if (nValue == lvlFine.intValue()) {
			if (null == t) {
				debug(msg);
			} else {
				debug(msg, t);
			}
		} else if (nValue == lvlFiner.intValue()) {
			if (null == t) {
				debug(msg);
			} else {
				debug(msg, t);
			}
		}

		else if (nValue == lvlFinest.intValue()) {
			if (null == t) {
				debug(msg);
			} else {
				debug(msg, t);
			}
		}

		else if (nValue == lvlConfig.intValue()) {
			if (null == t) {
				info(msg);
			} else {
				info(msg, t);
			}
		}
	}

	/*
	 * Method to dispatch message log to appropriate level based on inbound
	 * priority value.
	 */
	protected void dispatchLogPriority(DSPriority pri, String msg) {
		// Routes through the JUL-style helpers, so SEVERE ends at fatal and FINE, FINER and FINEST
		// at debug; ALL and unmatched values are dropped.
		int nValue = pri.intValue();

		if (nValue == lvlAll.intValue()) {
			;
		}

		else if (nValue == lvlSevere.intValue()) {
			severe(msg);
		}

		else if (nValue == lvlWarning.intValue()) {
			warn(msg);
		}

		else if (nValue == lvlInfo.intValue()) {
			info(msg);
		}

		else if (nValue == lvlFine.intValue()) {
			fine(msg);
		}

		else if (nValue == lvlFiner.intValue()) {
			finer(msg);
		}

		else if (nValue == lvlFinest.intValue()) {
			finest(msg);
		}

		else if (nValue == lvlConfig.intValue()) {
			config(msg);
		}
	}

	protected void dispatchLogPriority(DSPriority pri, String msg, Throwable t) {
		// Unlike the two-argument form, SEVERE goes to error here. For FINE, FINER, FINEST and
		// CONFIG the throwable becomes a second record holding only its localized message, with no
		// stack trace, and t must be non-null for those levels or getLocalizedMessage throws
		// NullPointerException.
		int nValue = pri.intValue();

		if (nValue == lvlAll.intValue()) {
			;
		}

		else if (nValue == lvlSevere.intValue()) {
			error(msg, t);
		}

		else if (nValue == lvlWarning.intValue()) {
			warn(msg, t);
		}

		else if (nValue == lvlInfo.intValue()) {
			info(msg, t);
		}

		else if (nValue == lvlFine.intValue()) {
			fine(msg);
			fine(t.getLocalizedMessage());
		}

		else if (nValue == lvlFiner.intValue()) {
			finer(msg);
			finer(t.getLocalizedMessage());
		}

		else if (nValue == lvlFinest.intValue()) {
			finest(msg);
			finest(t.getLocalizedMessage());
		}

		else if (nValue == lvlConfig.intValue()) {
			config(msg);
			config(t.getLocalizedMessage());
		}
	}

	/*
	 * Abstractions and Concrete Class Implementations are below.
	 */
	private interface IDSLogger {
		/**
		 * Contract shared by ClientLogger and ServiceLogger. The outer class calls only these
		 * methods through theLogger_, and casts to ClientLogger for isInfoEnabled,
		 * ensureLoggerIsInited and initHandler.
		 */
		void error(String msg);

		void error(String msg, Throwable t);

		void warn(String msg);

		void warn(String msg, Throwable t);

		void info(String msg);

		void info(String msg, Throwable t);

		void debug(String msg);

		void debug(String msg, Throwable t);

		void trace(String msg);

		void trace(String msg, Throwable t);

		void fatal(String msg);

		void fatal(String msg, Throwable t);

		/**
		 * Plain text: the client logs it as info, the service as a MessageResource record.
		 */
		void log(String msg);

		boolean isDebugEnabled();

		boolean isLoggable(Level l);
	}

	/*
	 * Inner class implementation for Service Context
	 */
	private class ServiceLogger implements IDSLogger {

		
		/**
		 * Resource values are compared with compareTo, so only the exact text "0" matches; " 0" or
		 * "false" do not.
		 */
		private static final String LOGGING_DEBUGTYPE_STREAM_STR = "0";
		private static final String LOGGING_DEBUG_OFF_STR = "0";
		private final String LOGGING_DEFAULT_CATEGORY = "IIS-DSTAGE";
		private final String LOGGING_DEBUG_ID = "DEBUG";

		/**
		 * m_logger serves error, warn, info and log. m_debugLogger is either the same object, for
		 * service debugging, or a separate StreamLogHelper, for stream debugging. Both stay null
		 * until first needed.
		 */
		private LogHelper m_logger = null;
		private LogHelper m_debugLogger = null;
		private String m_loggingCategory = LOGGING_DEFAULT_CATEGORY;
		/**
		 * Built once per ServiceLogger, so the resource is read at construction and later edits to
		 * it are not seen.
		 */
		private LogPropertyInfo m_logInfo = null;

		private ServiceLogger() {

			m_logInfo = new LogPropertyInfo();

		}

		// This method needs to be run only once.
		private void createLogger() {

			// isDebugEnabled is called only as a probe. If building or querying JavaLogHelper
			// throws, the logger falls back to a StreamLogHelper.
			try {
				m_logger = new JavaLogHelper(m_loggingCategory);
				m_logger.isDebugEnabled();
			}

			catch (Exception e) {
				m_logger = null;
			}

			// new never yields null, so once this method returns normally m_logger is set.
			if (m_logger == null) {
				m_logger = createStreamLogHelper();
			}
		}

		private void setCategory(String logCategory) {

			// The category is read later by createLogger and by every message's getIdentifier.
			m_loggingCategory = logCategory;

			// Belt and suspenders
			if (null == logCategory) {
				m_loggingCategory = LOGGING_DEFAULT_CATEGORY;
			}
		}

		// Pass Through Section below
		public void error(String errString) {
			this.error(errString, null);
		}

		public void error(String errString, Throwable throwable) {

			// Created on first use, so JavaLogHelper receives the category set by setCategory.
			if (m_logger == null) {
				createLogger();

				if (m_logger == null) {
					return;
				}
			}

			if (throwable == null) {
				// Each call builds a new message object holding the text and the identifier
				// category-0, e.g. IIS-DSTAGE-EXPORT-0.
				m_logger.error(new ServiceErrorMessage( errString));

			} else {
				m_logger.error(new ServiceErrorMessage(
						errString), throwable);
			}
		}

		public void info(String infoString) {
			this.info(infoString, null);
		}

		public void info(String infoString, Throwable throwable) {

			if (m_logger == null) {
				createLogger();

				if (m_logger == null) {
					return;
				}
			}

			if (throwable == null) {
				m_logger.info( new ServiceInfoMessage(
						infoString));

			} else {
				m_logger.info(new ServiceInfoMessage(
						infoString), throwable);
			}
		}

		public void debug(String debugString) {
			this.debug(debugString, null);
		}

		public void debug(String debugString, Throwable throwable) {

			// Returns at once when the resource enabled no debugging, before any logger is
			// created.
			if (m_logInfo.noDebugLogging() == true) {
				return;
			}

			// createDebugLogger leaves m_debugLogger null only when neither debug mode is on,
			// which the check above already excluded.
			if (m_debugLogger == null) {
				createDebugLogger();

				if (m_debugLogger == null) {
					return;
				}

			}

			if (throwable == null) {
				// Debug records carry the identifier category-DEBUG.
				m_debugLogger.debug(new ServiceDebugMessage(
						debugString));

			} else {
				m_debugLogger.debug(new ServiceDebugMessage(
						debugString), throwable);
			}
		}

		public void log(String logString) {
			this.log(logString, null);
		}

		public void log(String logString, Throwable throwable) {

			if (m_logger == null) {
				createLogger();

				if (m_logger == null) {
					return;
				}
			}

			if (throwable == null) {
				// log records use the plain MessageResource type, with identifier category-0.
				m_logger.log(new ServiceMessageResource(
						logString));

			} else {
				m_logger.log(new ServiceMessageResource(
						logString), throwable);
			}
		}

		public void warn(String logString) {
			this.warn(logString, null);
		}

		public void warn(String logString, Throwable throwable) {

			if (m_logger == null) {
				createLogger();

				if (m_logger == null) {
					return;
				}
			}

			if (throwable == null) {
				m_logger.warn( new ServiceWarnMessage(
						logString));

			} else {
				m_logger.warn( new ServiceWarnMessage(
						logString), throwable);
			}
		}

		/**
		 * Service debugging defers to m_logger.isDebugEnabled(), creating the logger through
		 * createDebugLogger first. Stream debugging answers true without creating anything.
		 */
		public boolean isDebugEnabled() {

			// Check to see if we are configured to log debug messages at all.
			if (m_logInfo.noDebugLogging() == true) {
				return false;
			}
			// If logging to Debug Service, the service logger decides.
			else if (m_logInfo.logDebugToService() == true) {
				if (m_debugLogger == null) {
					createDebugLogger();

					if (m_debugLogger == null) {
						return false;
					}
				}

				// m_logger is the one to ask, because in this mode createDebugLogger made
				// m_debugLogger the same object.
				return m_logger.isDebugEnabled();
			}

			// Stream debugging is on.
			return true;

		}

		// Helper functions below
		private LogHelper createStreamLogHelper() {

			StreamLogHelper logHelper = new StreamLogHelper();
			
			if (logHelper != null) {
				logHelper.setAllEnabled();
			}
						

			return logHelper;
		}

		// Sets up the debug logger. If none can be created it stays null,
		// and all debug statements must be skipped.
		private void createDebugLogger() {

			// If trying to log to Debug service, the normal logger alone will
			// do (i.e. No real debugger).
			if (m_logInfo.logDebugToService() == true) {
				// Service debugging reuses m_logger and creates it first when needed.
				if (m_logger == null) {
					createLogger();

					if (m_logger == null) {
						return;
					}
				}

				m_debugLogger = m_logger;

			}

			// Stream debugging: log to a stream logger.
			else if (m_logInfo.streamDebugLoggingOn() == true) {
				// Stream debugging gets its own StreamLogHelper, separate from m_logger even when
				// m_logger is itself a stream fallback.
				m_debugLogger = createStreamLogHelper();

				if (m_debugLogger == null) {
					return;
				}

			}

			// No Debug Service nothing to do
			else {
				return;
			}
		}

		// Support classes for JLog/console "Message" classes.

		/* Text implementation of a logging message */
		private class ServiceMessage implements TextResource {
			/**
			 * Identifier suffix used when none is given; getIdentifier puts the category in front
			 * of it.
			 */
			private final static String DEFAULT_MESSAGE_ID = "0";

			private String m_text = null;
			String m_identifier = DEFAULT_MESSAGE_ID;

			ServiceMessage() {
				this(DEFAULT_MESSAGE_ID);
			}

			ServiceMessage(String identifier) {
				m_text = null;
				m_identifier = identifier;
			}

			public void setText(String theText) {
				m_text = theText;
			}

			public String getText(Object[] objList) {
				return TextFormat.format(m_text, objList);
			}

			public String getText(String textString) {
				return TextFormat.format(m_text, textString);
			}

			public String getText() {
				return m_text;
			}

			/**
			 * Example: category IIS-DSTAGE-IMPORT with the default suffix gives
			 * IIS-DSTAGE-IMPORT-0.
			 */
			public String getIdentifier() {
				return getCategory() + "-" + m_identifier;
			}

			public String getCategory() {
				// Read from the enclosing ServiceLogger at call time, so messages follow
				// setCategory; with a null name it is IIS-DSTAGE.
				return m_loggingCategory;
			}
		}

		/* Text implementation of an error logging message */

		private class ServiceErrorMessage extends ServiceMessage implements
				ErrorMessage {

			ServiceErrorMessage(String textString) {
				// The one-argument forms of the error, warn, info and MessageResource types all
				// use the default suffix 0.
				super();
				this.setText(textString);
			}

			ServiceErrorMessage(String messageID, String textString) {
				super(messageID);
				this.setText(textString);
			}
		}

		/* Text implementation of a warning logging message */

		private class ServiceWarnMessage extends ServiceMessage implements
				WarnMessage {

			ServiceWarnMessage(String textString) {
				super();
				this.setText(textString);
			}

			ServiceWarnMessage(String messageID, String textString) {
				super(messageID);
				this.setText(textString);
			}
		}

		/* Text implementation of a information logging message */

		private class ServiceInfoMessage extends ServiceMessage implements
				InfoMessage {

			ServiceInfoMessage(String textString) {
				super();
				this.setText(textString);
			}

			ServiceInfoMessage(String messageID, String textString) {
				super(messageID);
				this.setText(textString);
			}
		}

		/* Text implementation of a debug logging message */

		private class ServiceDebugMessage extends ServiceMessage implements
				DebugMessage {

			ServiceDebugMessage(String textString) {
				// Unlike the other message types, the one-argument form uses the DEBUG suffix.
				super(LOGGING_DEBUG_ID);
				this.setText(textString);
			}

			ServiceDebugMessage(String messageID, String textString) {
				super(messageID);
				this.setText(textString);
			}
		}

		/* Text implementation of a MessageResource logging message */
		private class ServiceMessageResource extends ServiceMessage implements
				MessageResource {

			ServiceMessageResource(String textString) {
				super();
				this.setText(textString);
			}

			ServiceMessageResource(String messageID, String textString) {
				super(messageID);
				this.setText(textString);
			}
		}

		/* Used to contain properties read */
		private class LogPropertyInfo {

			/**
			 * At most one of the first two flags is set, and m_noDebug is true exactly when
			 * neither is.
			 */
			private boolean m_logDebugToService = false;
			private boolean m_debugLoggingOn = false;
			private boolean m_noDebug = false;

			LogPropertyInfo() {

				Properties loggingProps = new Properties();

				// The debug settings are read from a resource on the
				// context class loader.
				boolean propsLoaded = false;

				// Only IOException is caught. A missing resource just leaves propsLoaded false,
				// which means no debug logging.
				try {
					InputStream propsStream = Thread.currentThread()
							.getContextClassLoader().getResourceAsStream(
									LOGGING_RESOURCES_FILE);
					if (propsStream != null) {
						try {
							loggingProps.load(propsStream);
							propsLoaded = true;
						} finally {
							propsStream.close();
						}
					}

				} catch (IOException e) {
					// Do nothing, avoid logging, or stream logging or anything.
				}

				if (propsLoaded == true && loggingProps != null) {

					String logType = loggingProps
							.getProperty(LOGGING_DEBUGTYPE_PROPERTY);

					// DebugToService=1 selects service debugging whatever StreamDebugOn says.
					// DebugToService=0 with StreamDebugOn=1 selects stream debugging. A missing
					// DebugToService key disables both.
					if (logType != null) {
						// 0 means stream debugging
						if (logType.compareTo(LOGGING_DEBUGTYPE_STREAM_STR) != 0) {
							m_logDebugToService = true;
						} else {
							String debugOn = loggingProps
									.getProperty(LOGGING_DEBUG_PROPERTY);
							if (debugOn != null
									&& debugOn
											.compareTo(LOGGING_DEBUG_OFF_STR) != 0) {
								m_debugLoggingOn = true;
							}
						}
					}

				}

				// No debug logging at all if both flags are off
				m_noDebug = (!m_logDebugToService && !m_debugLoggingOn);

			}// Constructor

			public boolean logDebugToService() {
				return m_logDebugToService;
			}

			public boolean streamDebugLoggingOn() {
				return m_debugLoggingOn;
			}

			public boolean noDebugLogging() {
				return m_noDebug;
			}

		}
		
			
		@Override
		public void trace(String msg) {
			// trace has no level of its own here and becomes debug.
			debug(msg);
			
		}

		@Override
		public void trace(String msg, Throwable t) {
			debug(msg, t);
		}

		@Override
		public void fatal(String msg) {
			// fatal records are error records here.
			error(msg);
			
		}

		@Override
		public void fatal(String msg, Throwable t) {
			error(msg, t);
		}

		@Override
		public boolean isLoggable(Level l) {
			// Every level counts as loggable in a server.
			return true;
		}

	} // ServiceLogger

	// End Inner Class

	/*
	 * Shared state of the client logger, which wraps a JUL logger.
	 */
	private static Properties props_ = new Properties();
	/**
	 * Resolved log file path, chosen by getRollingLogFileName on the first initHandler pass that
	 * reaches it and reused afterwards, so later changes to the pattern or count do not move the
	 * file.
	 */
	private static String fileName_ = null;
	/**
	 * Written only by storeProperties and returned by ClientLogger.isDebugEnabled and
	 * isInfoEnabled. They describe the stored file handler level, not the live JUL logger level.
	 */
	private static boolean debugEnabled_ = false;
	private static boolean infoEnabled_ = false;

	/**
	 * Built during class initialization with the no-argument constructor. Here it is referenced
	 * only by isLoggerExists, so from then on that test sees it non-null.
	 */
	private static ClientLogger clntLogger_ = (new DSJulLogger()).new ClientLogger();

	/**
	 * Subclass of java.util.logging.Logger that adds the DS-style methods and overrides the JUL
	 * convenience methods (fine, severe, logp and others) to run ensureLoggerIsInited first. Each
	 * override calls super.log so that it does not call back into itself.
	 */
	private class ClientLogger extends Logger implements IDSLogger {
		public static final String ROOT_NAMESPACE = "com.ibm.datastage.jlog.DSJulLogger";

		public ClientLogger() {
			// Logger's protected constructor is used directly, with no resource bundle.
			super(ROOT_NAMESPACE, null);
			}

		public ClientLogger(String name) {
			// The name argument is not used; every instance is named ROOT_NAMESPACE.
			super(ROOT_NAMESPACE, null);
		}

		/**
		 * Determines if debug logging is enabled. If yes, then returns true and
		 * false otherwise.
		 */
		public boolean isDebugEnabled() {
			return debugEnabled_;
		}
		
		public boolean isInfoEnabled() {
			return infoEnabled_;
		}

		private boolean isLoggerExists(String loggerName) {

			// loggerName is not consulted; only the static clntLogger_ is tested.
			return clntLogger_ != null;
		}

		private void ensureLoggerIsInited() {

			// initHandler runs from here only when clntLogger_ is null.
			if (isLoggerExists(ROOT_NAMESPACE) == false) {
				initHandler();
			}
		}

		private synchronized void initHandler() {
			
			// Only do this outside the service context
			if (!isInServiceContext()) {

				// Nothing to configure without properties.
				if (props_ == null || props_.isEmpty() == true) {
					// With empty props_, e.g. before any setter has run, nothing is built and the
					// logger keeps no handler of its own.
					return;
				}

				String logHandlers = props_.getProperty(JUL_HANDLERS_NAME);
				String logFilePath = props_
						.getProperty(DSFILEHANDLER_PATTERN);
				String logSize = props_.getProperty(DSFILEHANDLER_LIMIT);
				String logCount = props_.getProperty(DSFILEHANDLER_COUNT);
				String logLevel = props_.getProperty(DSFILEHANDLER_LEVEL);
				String logFormatter = props_.getProperty(DSFILEHANDLER_FORMATTER);
				String logEncoding = props_.getProperty(DSFILEHANDLER_ENCODING);

				if (logHandlers != null) {
					logHandlers = logHandlers.trim();
				}

				if (logFilePath != null) {
					logFilePath = logFilePath.trim();
				}

				if (logSize != null) {
					logSize = logSize.trim();
				}

				if (logCount != null) {
					logCount = logCount.trim();
				}

				if (logLevel != null) {
					logLevel = logLevel.trim();
				}

				if (logFormatter != null) {
					logFormatter = logFormatter.trim();
				}

				if (logEncoding != null) {
					logEncoding = logEncoding.trim();
				}

				String logDir = "";
				String fileName = "";
				File fileObj = null;

				// Splits the pattern into directory and file name: with user.home /home/u,
				// /home/u/ds_logs/dstage_java_{0}.log gives logDir /home/u/ds_logs and fileName
				// dstage_java_{0}.log. A pattern with no directory gives a null logDir.
				fileObj = new File(substProps(logFilePath));

				logDir = fileObj.getParent();
				fileName = fileObj.getName();

				/*
				 * Pick up other parameters for Handler here.
				 */
				int rollingLogLimit;
				try {
					// Parse failures fall back to 1 for both the count and the size.
					rollingLogLimit = Integer.parseInt(logCount);
				} catch (Exception e) {
					rollingLogLimit = 1;
				}

				int logFileSize;
				try {
					logFileSize = Integer.parseInt(logSize);
				} catch (Exception e) {
					logFileSize = 1;
				}

				/*
				 * Create the handler from the properties and replace any
				 * existing handler of the same kind.
				 */

				try {
					ClientLogger innerLogger = this;

					// Only the first pass picks the file, and it may empty an existing file before
					// the level below is even parsed.
					if (fileName_ == null) {
						fileName_ = getRollingLogFileName(rollingLogLimit,
								logDir, fileName);
					}

					// An IOException raised in this block is swallowed by the catch below; if it
					// comes before the removal step, the earlier handlers stay attached.
					Handler newHandler = null;

					// An unknown level throws IllegalArgumentException, which the IOException
					// catch does not cover, so it reaches the caller and no handler is changed.
					Level l = Level.parse(logLevel.trim());

					// The console name is tested first, so a value listing both handlers builds a
					// ConsoleHandler.
					if (logHandlers.contains(CONSOLEHANDLER_NAME)) {
						newHandler = new ConsoleHandler();
					} else {
						// DSFileHandler receives the resolved name, the byte limit, the file count
						// and the encoding string, which may be empty.
						newHandler = new DSFileHandler(fileName_, logFileSize,
								rollingLogLimit, logEncoding);
					}

					// The same level goes to the handler and, below, to the logger.
					newHandler.setLevel(l);

					// Formatter setup
					if (logFormatter.contains(DSFormatter.class.getName()))
						newHandler.setFormatter(new DSFormatter());
					else {
						newHandler.setFormatter(new SimpleFormatter());

					}

					// Need to insure only one of each of our handlers.
					if (logHandlers.contains(DSFILEHANDLER_NAME)) {
						Handler[] handlers = innerLogger.getHandlers();

						// getHandlers returns a separate array, so removing handlers inside the
						// loop does not disturb the iteration.
						for (Handler handler : handlers) {
							if (handler instanceof DSFileHandler) {
								handler.close();
								innerLogger.removeHandler(handler);
							}
						}
					}

					else if (logHandlers.contains(CONSOLEHANDLER_NAME)) {
						Handler[] handlers = innerLogger.getHandlers();

						for (Handler handler : handlers) {
							if (handler instanceof ConsoleHandler) {
								handler.close();
								innerLogger.removeHandler(handler);
							}
						}
					}

					// Add handler to this logger.
					innerLogger.addHandler(newHandler);
					// Parent handlers are turned off, so records reach only the handler built
					// here.
					innerLogger.setUseParentHandlers(false);

					// Set logger level to the handler level
					innerLogger.setLevel(l);

				} catch (IOException ioe) {
					// No logging for this!
				}
			}
		}

		/**
		 * Methods to log records at the Simple FATAL level.
		 */
		public void fatal(String msg) {
			ensureLoggerIsInited();

			// super.log bypasses the overridden severe() and logs straight at SEVERE.
			super.log(lvlSevere, msg);
		}

		public void fatal(String msg, Throwable t) {
			ensureLoggerIsInited();

			super.log(lvlSevere, msg, t);
		}

		public void fatal(Object msg) {
			ensureLoggerIsInited();

			super.log(lvlSevere, msg.toString());
		}

		/**
		 * Methods to log records at the Simple ERROR level.
		 */
		public void error(String msg) {
			ensureLoggerIsInited();

			super.log(lvlSevere, msg);
		}

		public void error(String msg, Throwable t) {
			ensureLoggerIsInited();

			super.log(lvlSevere, msg, t);
		}

		public void error(Object msg) {
			ensureLoggerIsInited();

			super.log(lvlSevere, msg.toString());
		}

		/**
		 * Methods to log records at the Simple WARN level.
		 */
		public void warn(String msg) {
			ensureLoggerIsInited();

			super.log(lvlWarning, msg);
		}

		public void warn(String msg, Throwable t) {
			ensureLoggerIsInited();

			super.log(lvlWarning, msg, t);
		}

		public void warn(Object msg) {
			ensureLoggerIsInited();

			super.log(lvlWarning, msg.toString());
		}

		/**
		 * Methods to log records at the Simple INFO level.
		 */
		public void info(String msg) {
			ensureLoggerIsInited();

			super.log(lvlInfo, msg);
		}

		public void info(String msg, Throwable t) {
			ensureLoggerIsInited();

			super.log(lvlInfo, msg, t);
		}

		public void info(Object msg) {
			ensureLoggerIsInited();

			super.log(lvlInfo, msg.toString());
		}

		/**
		 * Methods to log records at the Simple DEBUG level.
		 */
		public void debug(String msg) {
			ensureLoggerIsInited();

			super.log(lvlFine, msg);
		}

		public void debug(String msg, Throwable t) {
			ensureLoggerIsInited();

			super.log(lvlFine, msg, t);
		}

		public void debug(Object msg) {
			ensureLoggerIsInited();

			super.log(lvlFine, msg.toString());
		}

		/**
		 * Methods to log records at the Simple TRACE level.
		 */
		public void trace(String msg) {
			ensureLoggerIsInited();

			// Direct trace calls log at FINER, while the outer class's finer() and finest() reach
			// FINE through debug.
			super.log(lvlFiner, msg);
		}

		public void trace(String msg, Throwable t) {
			ensureLoggerIsInited();

			super.log(lvlFiner, msg, t);
		}

		public void trace(Object msg) {
			ensureLoggerIsInited();

			super.log(lvlFiner, msg.toString());
		}

		public void log(DSPriority pri, String msg) {
			ensureLoggerIsInited();

			// Uses this class's own priorityToLevel, so an unmatched priority is passed on as OFF.
			Level l = priorityToLevel(pri);

			super.log(l, msg);
		}

		public void log(DSPriority pri, String msg, Throwable t) {
			ensureLoggerIsInited();

			Level l = priorityToLevel(pri);

			super.log(l, msg, t);
		}

		/*
		 * Pass thrus to Java logger
		 */
		public void finest(String msg) {
			// These override the Logger methods with the same signature, so callers holding a
			// plain Logger reference also get ensureLoggerIsInited first.
			ensureLoggerIsInited();

			super.log(lvlFinest, msg);
		}

		public void finer(String msg) {
			ensureLoggerIsInited();

			super.log(lvlFiner, msg);
		}

		public void fine(String msg) {
			ensureLoggerIsInited();

			super.log(lvlFine, msg);
		}

		public void config(String msg) {
			ensureLoggerIsInited();

			super.log(lvlConfig, msg);
		}

		public void warning(String msg) {
			ensureLoggerIsInited();

			super.log(lvlWarning, msg);
		}

		public void severe(String msg) {
			ensureLoggerIsInited();

			super.log(lvlSevere, msg);
		}

		public void logp(Level logLevel, String sourceClass,
				String sourceMethod, String msg) {
			ensureLoggerIsInited();

			// Unlike the outer logp, the source class and method reach the record here.
			super.logp(logLevel, sourceClass, sourceMethod, msg);
		}

		private String substProps(String orig) {

			// Same ${name} substitution as the outer substProps; a trailing $ or ${ throws
			// NoSuchElementException here too.
			String tok1;
			String tok2;
			String tok3;
			String tok4;
			StringBuffer result = new StringBuffer(1024);
			StringTokenizer strtok = new StringTokenizer(orig, "${}", true);
			while (strtok.hasMoreElements()) {
				tok1 = strtok.nextToken();
				if (tok1.compareTo("$") == 0) {
					tok2 = strtok.nextToken();
					if (tok2.compareTo("{") == 0) {
						tok3 = strtok.nextToken();
						tok4 = strtok.nextToken();
						if (tok4.compareTo("}") == 0) {
							String subst;
							subst = null;
							if (subst == null) {
								subst = System.getProperty(tok3);
							}
							if (subst != null) {
								result.append(subst);
							} else {
								result.append(tok1);
								result.append(tok2);
								result.append(tok3);
								result.append(tok4);
							}
						} else {
							result.append(tok1);
							result.append(tok2);
							result.append(tok3);
							result.append(tok4);
						}
					} else {
						result.append(tok1);
						result.append(tok2);
					}
				} else {
					result.append(tok1);
				}
			}

			return (result.toString());
		}

		/*
		 * Priority to Level conversion.
		 */
		protected Level priorityToLevel(DSPriority pri) {
			// Same mapping as the outer priorityToLevel; inside ClientLogger this copy shadows the
			// outer one.
			Level newLevel = null;
			int nValue = pri.intValue();

			if (nValue == lvlAll.intValue()) {
				newLevel = lvlAll;
			} else if (nValue == lvlSevere.intValue()) {
				newLevel = lvlSevere;
			} else if (nValue == lvlWarning.intValue()) {
				newLevel = lvlWarning;
			} else if (nValue == lvlInfo.intValue()) {
				newLevel = lvlInfo;
			} else if (nValue == lvlFine.intValue()) {
				newLevel = lvlFine;
			} else if (nValue == lvlFiner.intValue()) {
				newLevel = lvlFiner;
			} else if (nValue == lvlFinest.intValue()) {
				newLevel = lvlFinest;
			} else if (nValue == lvlConfig.intValue()) {
				newLevel = lvlConfig;
			} else {
				newLevel = lvlOff;
			}

			return newLevel;
		}

		private String getRollingLogFileName(int numRecycleFiles, String logDir,
				String logFile) throws FileNotFoundException {
			// Picks the numbered file to write: the first missing index from 1 to numRecycleFiles,
			// or else the least recently modified one. An existing file is emptied unless append
			// is true. With count 5 and only _1 and _2 present, index 3 is chosen and nothing is
			// emptied; with all five present and _4 oldest, _4 is chosen and emptied.
			String logFileName = "dstage_java_trace.log";

			String tracePath = logDir;
			int numFileLog = 0;
			boolean bFilenameNotExists = false;

			// Support %g notation for recycling log options
			if (logFile.contains("%g")) {
				logFile = logFile.replace("%g", "{0}");
			}

			// If {0} tag missing, then.. oh well.
			if (!logFile.contains("{0}")) {

				if (logDir != null) {
					logFileName = logDir;

				}

				if (logFile != null) {
					StringBuilder sb = new StringBuilder();
					if (logDir != null) {
						sb.append(logFileName);
						sb.append(File.separator);
					}
					sb.append(logFile);
					logFileName = sb.toString();

					File filePath = new File(logFileName);
					bFilenameNotExists = !filePath.exists();
				}

			}

			else {
				// A null directory means the working directory. A path that exists as a file, or
				// that mkdirs cannot create, is replaced by user.home.
				File filePath = new File(tracePath != null ? tracePath : ".");

				if (filePath.exists()) {
					if (!filePath.isDirectory()) {
						filePath = new File(System.getProperty("user.home"));
					}
				}

				// If DIR could not be created use value for home
				else if (!filePath.mkdirs()) {
					filePath = new File(System.getProperty("user.home"));
				}

				String sPath = filePath.getAbsolutePath();

				// Inefficient...but reliable code to open up the approproate
				// file.
				long[] arLastModified = new long[numRecycleFiles + 1];

				String filename = logFile;
				// MessageFormat treats apostrophes and other braces in the name as pattern syntax;
				// {0} is filled with the index formatted as a number.
				MessageFormat mf = new MessageFormat(filename);
				StringBuffer sbNewReposFile = new StringBuffer();

				for (int currentFileNum = 1; currentFileNum <= numRecycleFiles
						&& bFilenameNotExists == false; currentFileNum++) {
					sbNewReposFile.setLength(0);
					mf.format(new Object[] { new Integer(currentFileNum) },
							sbNewReposFile, null);
					// Existence is probed under tracePath, the original directory, while the
					// returned path is built on sPath; the two name different directories only
					// when the fallback to user.home was taken.
					File fileLog = new File(tracePath, sbNewReposFile
							.toString());

					if (fileLog.exists() == false) {
						numFileLog = currentFileNum;
						bFilenameNotExists = true;
					} else {
						arLastModified[currentFileNum] = fileLog
								.lastModified();
					}
				}

				if (bFilenameNotExists == false) {
					// All files exist: reuse the oldest one
					int indexCurrentEarliest = 1;
					long lastModifiedCurrentEarliest = arLastModified[indexCurrentEarliest];

					for (int index = 2; index <= numRecycleFiles; index++) {
						// Ties keep the lower index, because only a strictly earlier time replaces
						// the current choice.
						if (arLastModified[index] < lastModifiedCurrentEarliest) {
							indexCurrentEarliest = index;
							lastModifiedCurrentEarliest = arLastModified[index];
						}
					}

					numFileLog = indexCurrentEarliest;
				}

				// Both branches above set numFileLog to at least 1 whenever numRecycleFiles is at
				// least 1.
				if (numFileLog > 0) {
					StringBuffer sbNewReposLogFile = new StringBuffer();
					sbNewReposLogFile.setLength(0);
					sbNewReposLogFile.append(sPath);
					sbNewReposLogFile.append(File.separator);
					sbNewReposFile.setLength(0);
					mf.format(new Object[] { new Integer(numFileLog) },
							sbNewReposFile, null);
					sbNewReposLogFile.append(sbNewReposFile.toString());
					logFileName = sbNewReposLogFile.toString();
				}
			}

			// Only a file that already existed is emptied; a newly chosen index is not touched
			// here.
			boolean clearFile = true;
			String logAppend = props_.getProperty(DSFILEHANDLER_APPEND);

			if (logAppend != null) {
				logAppend = logAppend.trim();

				if (logAppend.equalsIgnoreCase("true")) {
					clearFile = false;
				}
			}

			if (bFilenameNotExists == false && clearFile == true) {
				try {
					// Opening a FileOutputStream without append truncates the file to zero length;
					// writing the empty byte array adds nothing, and any failure is ignored.
					FileOutputStream writer = new FileOutputStream(logFileName);
					writer.write(new String().getBytes());
					writer.close();
				} catch (Exception e) {

				}
			}

			return logFileName;
		}

		@Override
		public void log(String msg) {
			
			// The plain log(String) from IDSLogger is recorded at INFO.
			this.info(msg);
			
		}

	}// ClientLogger

	/**
	 * These static finals are initialized after clntLogger_ in textual order; ClientLogger's
	 * constructors never read them, so their still-null values during that construction are not
	 * seen.
	 */
	private static final Level lvlSevere = Level.SEVERE;
	private static final Level lvlWarning = Level.WARNING;
	private static final Level lvlConfig = Level.CONFIG;
	private static final Level lvlInfo = Level.INFO;
	private static final Level lvlFine = Level.FINE;
	private static final Level lvlFiner = Level.FINER;
	private static final Level lvlFinest = Level.FINEST;
	private static final Level lvlAll = Level.ALL;
	private static final Level lvlOff = Level.OFF;

}

/*
 * Checks that message keys declared as constants in a class, loaded by name through the thread's
 * context class loader, are present in the properties resources of that class's declared packages
 * for each supported locale. The constructor reads the public fields by reflection and splits
 * their String values into two shared lists: package names from fields prefixed PACKAGE_, and
 * message keys from all the others. doTest turns each package name into a classpath resource path
 * for one locale, loads the properties it finds, and returns the keys found in none of them.
 * doAllLocaleTests runs doTest over a fixed locale list and combines the results.
 */
package com.ibm.datastage.g11n;

import com.ibm.datastage.jlog.DSJulLogger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/**
 * Helper class for checking that a class of keys are all valid for a particular set of
 * resources
 */
public class MessagesKeysTester {

	private DSJulLogger logger_;
	private List<String> packageNames_;
	private String messageKeysClassName_;
	private List<String> messageKeys_;
	
	public MessagesKeysTester(String messageKeysClassName) throws ClassNotFoundException {
		messageKeysClassName_ = messageKeysClassName;
		logger_ = DSJulLogger.getLogger();
		Class messageKeysClass = null;
		
		try {
			messageKeysClass = Thread.currentThread().getContextClassLoader().loadClass(messageKeysClassName_);
		} catch (ClassNotFoundException e) {
			logger_.error(MessageFormat.format("Class {0} not found.  Check class name spelling and classpath", messageKeysClassName_),e);
			throw (e);
		}
		
		packageNames_ = new ArrayList<String>();
		messageKeys_ = new ArrayList<String>();
		Field fields[] = messageKeysClass.getDeclaredFields();
		
		for (int i=0; i<fields.length; i++) {
			String fieldName = fields[i].getName();
			if (Modifier.isPublic(fields[i].getModifiers())) {
				String fieldValue = null;
				try {
					// Passing null reads a static value; an instance field or a non-String value
					// throws, is logged, and leaves fieldValue null so the field is skipped.
					fieldValue = (String) fields[i].get(null);
				} catch (Exception e1) {
					logger_.error(MessageFormat.format("Failed to get value for key named {0} (skipping)",fieldName), e1);
				}
				
				if (fieldValue != null) {
					// The name prefix, not the value, decides the list: a field PACKAGE_X =
					// "com.acme.msgs" becomes a package name.
					if (fieldName.startsWith("PACKAGE_")) {
						packageNames_.add(fieldValue);
					}
					else {
						messageKeys_.add(fieldValue);
					}
				}
			}
			else {
				logger_.debug(MessageFormat.format("Skipping non-public field {0}",fieldName));
			}
		}
		
		// Construction still completes, but with no packages every doTest call loads nothing and
		// returns null.
		if (packageNames_.size() == 0) {
			logger_.warn(MessageFormat.format("No package declarations (ie static fields beginning with PACKAGE_) were found in the message keys class {0}. Unable to check keys",messageKeysClassName_));
		}
		logger_.debug(MessageFormat.format("Found {0} keys and {1} package declarations.  Checking keys",String.valueOf(messageKeys_.size()),String.valueOf(packageNames_.size())));
		
	}
	
	/**
	 * Do the check for all supported translated locales
	 */
	public boolean  doAllLocaleTests() {
		boolean testPassed = true;
		String[] locales = {"en_US",
				"es_ES",
				"fr_FR",
				"it_IT",
				"ja_JP",
				"ko_KR",
				"pt_BR",
				"zh_CN",
				"zh_TW"};
		
		// The loop keeps going after a failing locale, so every locale is checked and logged.
		for (int j=0; j< locales.length; j++) {
			List missing = doTest(locales[j]);
			// A skipped locale (null) or one with no missing keys passes
			testPassed &= (missing == null || missing.isEmpty());
		}
		
		return testPassed;
	}
	
	/**
	 * Do the check for a particular locale
	 * @param locale Locale code
	 * @return List of missing message keys
	 */
	public List doTest (String locale) {
		logger_.info(MessageFormat.format("Starting check for locale {0}...", locale));
		Hashtable<String,Properties> packageResources = new Hashtable<String, Properties>();
		String resourceLoadErrors = "";
				
		for (int i=0;i<packageNames_.size(); i++) { 
			String resourcePath = packageNames_.get(i);
			// For package "a.b" this gives "a/b/resources_fr_FR.properties" for fr_FR and
			// "a/b/resources.properties" for en_US, which has no locale suffix.
			resourcePath = resourcePath.replace('.', '/');
			if (!locale.equals("en_US")) {
				resourcePath = resourcePath + "/resources_" + locale + ".properties";
			}
			else {
				resourcePath += "/resources.properties";
			}
			
			InputStream resourcesStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourcePath);
			
			if (resourcesStream == null) {
				// Missing resources are collected and logged only if some other package did load
				// for this locale.
				resourceLoadErrors += MessageFormat.format("Package declaration {0} does not lead to any resources for locale {1} (no resourcess can be loaded from path {2})\n",packageNames_.get(i),locale,resourcePath);
			}
			else {
				Properties resources = new Properties();
				try {
					resources.load(resourcesStream);
					// A package whose stream fails to load is left out of the map, so the lookup
					// below finds no properties for it.
					packageResources.put(packageNames_.get(i), resources);
				} catch (IOException e) {
					logger_.error(MessageFormat.format("Unable to load package resources for locale {0} (from path {1})", locale, resourcePath),e);
				} finally {
					try {
						resourcesStream.close();
					} catch (IOException e) {
						logger_.debug(MessageFormat.format("Unable to close resources stream for path {0}", resourcePath));
					}
				}
				
			}
			
		}
		
		// Returning null, not an empty list, marks the locale as skipped, and doAllLocaleTests
		// counts that as a pass.
		if (packageResources.size() == 0) {
			logger_.warn(MessageFormat.format("Skipping locale {0} for class {1} as no package resources were loaded",locale,messageKeysClassName_));
			return null;
		}
		
		if (resourceLoadErrors.length() > 0) {
			logger_.warn(resourceLoadErrors);
		}
		
		int foundCount = 0;
		int missingCount = 0;
		ArrayList missingKeys = new ArrayList<String>();
		for (int k=0; k<messageKeys_.size(); k++) {
			String key = messageKeys_.get(k);
			boolean found = false;
			// A key counts as found if any loaded package holds it, so a key needs to be defined
			// in only one package.
			for (int p=0; p<packageNames_.size(); p++) {
				Properties props = packageResources.get(packageNames_.get(p));
				if (props != null && props.containsKey(key)) {
					found = true;
					break;
				}
			}
			if (!found) {
				String msg = MessageFormat.format("Message for key {0} of {1} not found in any package for locale {2}", key, messageKeysClassName_, locale);
				// A missing key is an error for the base en_US resources but only a warning for a
				// translated locale.
				if (!locale.equals("en_US")) {
					logger_.warn(msg);
				}
				else {
					logger_.error(msg);
				}
				
				missingCount++;
				missingKeys.add(key);
			}
			else {
				foundCount++;
			}
		}
		
		logger_.info(MessageFormat.format("Finished checking keys for locale {0}.  Found {1} key values with {2} missing\n",locale,String.valueOf(foundCount), String.valueOf(missingCount)));
		return missingKeys;
	}
	
	
	
}

// Stand-in for the services framework: the messages of a resource bundle. The bundle is
// <baseName>.properties in the package of the class that extends this one; a key the bundle lacks
// (or a missing bundle) gives the key itself as the text.
package com.ibm.iis.isf.util.format;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceAccessor {

	private ResourceBundle bundle;

	public ResourceAccessor(String baseName) {
		try {
			bundle = ResourceBundle.getBundle(getClass().getPackageName() + "." + baseName, Locale.getDefault(),
					getClass().getClassLoader());
		} catch (MissingResourceException e) {
			bundle = null;
		}
	}

	public TraceMessage getTrace(String key, String category) {
		return new Message(key, category);
	}

	public ErrorMessage getError(String key, String category) {
		return new Message(key, category);
	}

	private final class Message implements TraceMessage, ErrorMessage {

		private final String key;
		private final String category;

		Message(String key, String category) {
			this.key = key;
			this.category = category;
		}

		public String getText() {
			return bundle != null && bundle.containsKey(key) ? bundle.getString(key) : key;
		}

		public String getIdentifier() {
			return category + "-" + key;
		}
	}
}

package com.ibm.datastage.mapping.character;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.PropertyResourceBundle;

public class CharacterMapTable
{
	
	private PropertyResourceBundle mMapProperties = null;	// Bag of Map properties

	public CharacterMapTable()
	{
		try (InputStream f = Thread
				.currentThread()
				.getContextClassLoader()
				.getResourceAsStream("CharacterMap.properties"))
		{
			// The resource is looked up through the context class loader. If reading fails with an
			// IOException, mMapProperties stays null; getValue then returns null through the
			// caught NullPointerException.
			mMapProperties = new PropertyResourceBundle(f);
		} catch (FileNotFoundException fnfe)
		{
		} catch (IOException ioe)
		{
		}
	}

	/**
	 * getIterator()
	 * @return	returns the enumerator of the catalog
	 * items in this instance.
	 * 
	 */
	public Enumeration getIterator()
	{
		return mMapProperties.getKeys();
	}
	
	/**
	 * getValue method
	 * 
	 * @param key
	 *            - String - contains the key
	 * @return String - the value for the key, or null if no properties
	 *         were loaded
	 */
	public String getValue(String key)
	{

		try
		{
			// getString throws MissingResourceException for an absent key. That exception is not
			// caught here; callers handle it.
			return mMapProperties.getString(key);
		} catch (NullPointerException npe)
		{

			return null;
		}

	}
	
}

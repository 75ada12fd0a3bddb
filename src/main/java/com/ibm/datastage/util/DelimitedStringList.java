package com.ibm.datastage.util;

import com.ibm.datastage.g11n.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The DelimitedStringList represents a list of strings separated by a 
 * specified delimiter.  The class can create the delimited string from 
 * the supplied elements or parse the delimited string into the 
 * constituent elements. Duplicate elements are prohibited unless
 * allowed at construction.
 * 
 */
public class DelimitedStringList {
	public static final String BAR_DELIMITER   = "|";
	public static final String COMMA_DELIMITER = ",";
	
	private ArrayList elementList_;
	private boolean allowDuplicates_;

	public DelimitedStringList() {
		this(null, null, false);		// Duplicates are not allowed here
	}

	public DelimitedStringList(boolean allowDuplicates) {
		this(null, null, allowDuplicates);
	}

	public DelimitedStringList(String initialContents, String delimiter) {
		this(initialContents, delimiter, false);		// Duplicates are not allowed here
	}

	/**
	 * @param initialContents Contents to parse to initialize the list
	 * @param delimiter Delimiter for the initial contents list
	 * @param allowDuplicates Whether duplicate elements may be added
	 */
	public DelimitedStringList(String initialContents, String delimiter, boolean allowDuplicates) {
		allowDuplicates_ = allowDuplicates;
		// Null or empty contents give an empty list, never a list holding one empty element.
		if(initialContents == null || initialContents.length() == 0) {
			elementList_ = new ArrayList();
		} else {
			// split() takes a regular expression, so a backslash is put before the delimiter to
			// make "|" match literally instead of acting as alternation. Only the first delimiter
			// character is escaped. Trailing empty fields are dropped, so "a,b,," gives two
			// elements.
			elementList_ = new ArrayList(Arrays.asList(initialContents.split("\\" + delimiter)));
		}
	}
	
	public void add(String element) {
		add(elementList_.size(), element);
	}

	public void add(int index, String element) {
		// The duplicate rule is checked only here. Elements parsed by the constructor are never
		// checked for duplicates.
		if(!allowDuplicates_ && contains(element)) {
			throw new IllegalArgumentException(MessageFormat.format(Messages.getString("DelimitedStringList_ALREADY_EXIST_AT_LINE"), element, new Integer(indexOf(element)).toString())); //$NON-NLS-1$
		}
		
		elementList_.add(index, element);
	}

	public void clear() {
		elementList_.clear();
	}

	public boolean contains(String element) {
		return(indexOf(element) != -1);
	}

	public String get(int index) {
		return((String) elementList_.get(index));
	}

	/**
	 * @param delimiter The delimiter to be inserted between the elements
	 * 
	 * @return Delimited string
	 */
	public String getDelimitedString(final String delimiter) {
		String delimitedList = ""; //$NON-NLS-1$
		boolean addDelimiter = false;
		for (Iterator it = elementList_.iterator(); it.hasNext();) {
			if(addDelimiter) {
				delimitedList += delimiter; 
			}
			String element = (String) it.next();
			// An element containing the delimiter is rejected, because the joined string could not
			// be split back into the same elements.
			if(element.indexOf(delimiter) != -1) {
				throw new IllegalArgumentException(MessageFormat.format(Messages.getString("DelimitedStringList_ELEMENT_CONATINS_DELIMITER"), element, delimiter)); //$NON-NLS-1$
			}
			delimitedList += element; 
			addDelimiter = true;
		}
		return(delimitedList);
	}
	
	public int indexOf(String element){
		for(int n = 0; n < elementList_.size(); n++) {
			// The comparison is case-sensitive. A null element throws NullPointerException here,
			// and so does add() of null when duplicates are disallowed.
			if(element.equals(elementList_.get(n))) {
				return(n);
			}
		}
		return(-1);
	}
	
	public boolean isEmpty() {
		return(elementList_.isEmpty());
	}
	
	public Iterator iterator() {
		return(elementList_.iterator());
	}
	
	public void remove(String element) {
		// Removing an absent element passes -1 to remove(int), which throws
		// IndexOutOfBoundsException.
		remove(indexOf(element));
	}

	public void remove(int index) {
		elementList_.remove(index);
	}
	
	public int size(){
		return(elementList_.size());
	}
}

/*
 * Turns the DSX text held by a DSXType into EMF objects, one per "BEGIN DSRECORD" ... "END
 * DSRECORD" block, with each inner line read as a name, a space and a value. parseType picks a
 * single-record or multi-record path. Each record is read twice: once to find its OLEType and
 * create the object, then again, after a reset, to fill its attributes and any DSSUBRECORD blocks.
 * A single BufferedReader is passed between methods, and they depend on mark and reset so that
 * each method leaves it at the line the caller expects. Subclasses supply the object creation and
 * attribute setting through the abstract hooks, while the static helpers clean names and unescape
 * values.
 */
package com.ibm.datastage.importer.dsx;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.importer.exception.InvalidIdentifierLengthException;
import com.ibm.datastage.util.StringEscapeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;

import org.eclipse.emf.ecore.EObject;

public abstract class DSXParser {
	/**
	 * Canonical spelling that processFieldName gives to a field named "Readonly".
	 */
	private static final String READONLY = "ReadOnly";
	private String m_setMultilineSeparator = null;
	public static final int MAX_IDENTIFIER_LENGTH = 255;
	/**
	 * Line-break strings that unescapeSimpleEscaping writes for the \(D) and \(A) escapes; CRLF is
	 * also the default joiner in readToEndMultiLine.
	 */
	public static final String CR = "\r";
	public static final String LF = "\n";
	public static final String CRLF = "\r\n";
	
	/**
	 * Standard types are expected to hold a single record, so they go to parseStandardType; all
	 * other types may hold several records and go to parseComplexType.
	 */
	protected EObject parseType(DSXTypeManager dsxTypeManager,
								DSXType dsxType,
								Hashtable markCharacters) throws InvalidIdentifierLengthException, Exception {
		EObject eObject = null;
		if( dsxTypeManager.isStandardType( dsxType ) ) {
			eObject = parseStandardType(dsxType, markCharacters);
		} else {
			eObject = parseComplexType(dsxType, markCharacters);
		}
		return eObject;
	}
	
	protected EObject parseStandardType(DSXType dsxType,
										Hashtable markCharacters) throws InvalidIdentifierLengthException, Exception {
		EObject eObject = null;
		if( dsxType != null ) {
			BufferedReader dsxReader = new BufferedReader( new StringReader( dsxType.getDSX() ) );
			// The mark lets the reader return before the header line, so parseRecord still sees
			// "BEGIN DSRECORD". A reset only works if fewer than 99999 characters have been read
			// since the mark.
			dsxReader.mark(99999);
			String firstLine = dsxReader.readLine().trim();
			// If the first trimmed line is not a record header, nothing is parsed and null is
			// returned.
			if( firstLine.equals(begin("DSRECORD")) ) {
				dsxReader.reset();
				eObject = parseRecord(dsxType, dsxReader, markCharacters);
			}
		}
		return eObject;
	}
	
	protected EObject parseComplexType(DSXType dsxType,
									   Hashtable markCharacters) throws InvalidIdentifierLengthException, Exception {
		EObject returnObject = null;
		List eObjectList = new ArrayList();
		if( dsxType != null ) {
			BufferedReader dsxReader = new BufferedReader( new StringReader( dsxType.getDSX() ) );
			dsxReader.mark(99999);
			String recordLine = null;
			// Lines are scanned until the type's own END line or the end of the text, and each
			// record header found starts a parseRecord call.
			while( (recordLine=dsxReader.readLine()) !=null) {
				recordLine = recordLine.trim();
				if (recordLine.equals(begin("DSRECORD"))) {
					//add record EObject
					dsxReader.reset();
					eObjectList.add(parseRecord(dsxType, dsxReader, markCharacters));
				}
				// Compared against end(type), for example "END DSJOB" when getType() is "DSJOB".
				// Lines after it are ignored.
				if (recordLine.equals(end(dsxType.getType()))) {
					//end of complex type
					break;
				}
				// The mark is moved to the current position, which is the start of the next line,
				// so a later header can be reset to.
				dsxReader.mark(99999); //continue if record parsing doesn't reach the end of current type
			}
			// Called even when no records were found, with an empty list. Records arrive in the
			// order they appear in the text.
			returnObject = parseComplexTypeComplete(dsxType, eObjectList);
		}
		return returnObject;
	}
	
	/**
	 * Builds the result of a complex type from its parsed record objects.
	 */
	abstract EObject parseComplexTypeComplete(DSXType dsxType, List eObjectList);
	
	protected EObject parseRecord(DSXType dsxType,
								  BufferedReader recordReader,
								  Hashtable markCharacters) throws InvalidIdentifierLengthException, Exception {
		return parseRecord ( dsxType, recordReader, markCharacters, true );
	}
	
	/**
	 * doEscaping is passed on to processFieldValue. The one-argument-shorter overload always
	 * passes true.
	 */
	protected EObject parseRecord(DSXType dsxType,
								  BufferedReader recordReader,
								  Hashtable markCharacters,
								  boolean doEscaping) throws InvalidIdentifierLengthException, Exception {
		EObject eObject = null; 
		// getRecordObject reads ahead only as far as the OLEType line. Resetting afterwards lets
		// the full pass start again at the record's first line, so the OLEType line is also handed
		// to setupRecordAttribute like any other field.
		recordReader.mark(99999);
		eObject = getRecordObject(recordReader);
		recordReader.reset(); 
		String recordLine = null; 
		while( (recordLine=recordReader.readLine()) != null ){
			recordLine = recordLine.trim();
			if (recordLine.equals(end("DSRECORD"))) { 
				// EOF DSRECORD
				break;
			} else if (recordLine.equals(begin("DSRECORD"))||recordLine.length() == 0) { 
				// start
				continue;
			} else {
				// For example, 'Name "X"' splits into Name and "X"; the value keeps its quotes
				// until processFieldValue.
				String[] nameValuePair = splitString( recordLine );
				if (nameValuePair.length != 2) {
					throw new Exception(Messages.getString("DSXParser_TWO_ITEMS_ONLY"));
				} 
				// split method needs to enforce only two elements in the array.
				else {
					// A null name means the field is dropped entirely. A multi-line value is still
					// consumed so its lines are not read as fields.
					String name = processFieldName( nameValuePair [0] );
					if (name == null) {
						if( isMultiLine( nameValuePair [0], nameValuePair[1] ) ) {
							readToEndMultiLine( recordReader, markCharacters, nameValuePair[1], null );
						}
						continue;
					}
					String value = processFieldValue( recordReader, markCharacters, nameValuePair [0], nameValuePair[1], doEscaping );
					// After the value has been read, the reader sits on the next line. If that
					// line begins "BEGIN DSSUBRECORD", the field heads a collection of sub-records
					// instead of holding a plain attribute.
					if( isSubRecordCollection( recordReader ) ) {
						//Parse the subrecordcollection in it's entirety
						recordReader.mark(99999);
						while( (recordLine=recordReader.readLine()) != null ){
							recordLine = recordLine.trim();
							// Each consecutive DSSUBRECORD block gets its own collection object,
							// built from the same field name and value and filled by
							// parseSubRecord. The mark after each block lets the reset below step
							// back to the first line that does not belong to the collection.
							if (recordLine.equals(begin("DSSUBRECORD"))) {
								EObject subRecordCollectionObject = setupSubRecordCollectionObject(dsxType, eObject, name, value);
								parseSubRecord(dsxType, recordReader, markCharacters, subRecordCollectionObject, doEscaping );
								EditServDSX.validateIdentifierLength( subRecordCollectionObject );
								recordReader.mark(99999);
							} else {
								// Returning to the mark leaves that line unread, so the outer loop
								// handles it as the next field.
								recordReader.reset();
								break;
							}
						}
					} else {
						setupRecordAttribute(dsxType, eObject, name, value);
					}
				}
			}
		}
		// Runs once the whole record, including sub-records, has been read, and before identifier
		// validation.
		EditServDSX.updateIMSObjects( dsxType, eObject );
		EditServDSX.validateIdentifierLength( eObject );
		return eObject; 
	}
	
	/**
	 * Looks ahead without consuming anything: it skips leading spaces only, reads as many
	 * characters as "BEGIN DSSUBRECORD" contains, then resets. A line that is shorter, or that
	 * ends the stream, gives false.
	 */
	protected boolean isSubRecordCollection(BufferedReader recordReader) throws IOException {
		boolean subRecord = false;
		String testString = begin("DSSUBRECORD");
		recordReader.mark(99999);
		char[] line = new char[testString.length()];
		//strip spaces
		while( (line[0] = (char)recordReader.read() ) == ' ');
		int nchars = recordReader.read( line, 1, testString.length() - 1 );
		if( ( (nchars+1) == testString.length() ) && new String( line ).equals( testString ) ) {
			subRecord = true;
		}
		recordReader.reset();		
		return subRecord;
	}
	
	/**
	 * Same field handling as parseRecord but with no nested collections. It stops after "END
	 * DSSUBRECORD", so the caller's reader continues on the next line.
	 */
	private void parseSubRecord(DSXType dsxType,
								BufferedReader subRecordReader,
								Hashtable markCharacters,
								EObject subObject,
								boolean doEscaping) throws Exception {
		String recordLine = null;
		while( ( recordLine=subRecordReader.readLine() ) != null ) {
			recordLine = recordLine.trim();
			if( recordLine.equals(end("DSSUBRECORD")) ) {
				//Indicates end of subrecord
				break;
			} else if( recordLine.equals(begin("DSSUBRECORD")) || recordLine.length() == 0 ) {
				//Header, so just skip
				continue;
			} else {
				String[] nameValuePair = splitString( recordLine );
				if( nameValuePair.length != 2 ) {
					throw new Exception(Messages.getString("DSXParser_TWO_ITEMS_ONLY"));
				} else {
					String name = processFieldName( nameValuePair [0] );
					if (name == null) {
						if( isMultiLine( nameValuePair [0], nameValuePair[1] ) ) {
							readToEndMultiLine( subRecordReader, markCharacters, nameValuePair[1], null );
						}
						continue;
					}
					String value = processFieldValue( subRecordReader, markCharacters, nameValuePair [0], nameValuePair[1], doEscaping );
					setupSubRecordAttribute(dsxType, subObject, name, value);
				}
			}
		}
	}
		
	/**
	 * A multi-line value is read from the following lines and unescaped line by line, and its
	 * quotes are not stripped. A single-line value is trimmed, stripped of one surrounding pair of
	 * quotes and then unescaped. With doEscaping, either result is then passed through
	 * StringEscapeHelper.escape. multiLineValue is the separator used to join lines, with CRLF
	 * used when it is null or empty.
	 */
	public static String processFieldValue(BufferedReader recordReader,
										   Hashtable markCharacters,
										   String fieldName,
										   String fieldValue,
										   boolean doEscaping,
									       String multiLineValue ) throws IOException {
		String retVal = null;
		if( isMultiLine( fieldName, fieldValue) ) {
			retVal = readToEndMultiLine(recordReader, markCharacters, fieldValue, multiLineValue );
		} else {
			//strip quotes
			retVal = removeQuotes(fieldValue);
			
			//escaped field values need to be unescaped
			if( retVal != null )
				retVal = unescapeString( markCharacters, retVal );
		}
		
		//if retVal is not null, then escape any character that needs escaping before
		// adding the value to the emf object 
		if( retVal != null && doEscaping )
			retVal = StringEscapeHelper.escape(retVal);		
		return retVal;
	}
	
	public static String processFieldValue(BufferedReader recordReader,
										   Hashtable markCharacters,
										   String fieldName,
										   String fieldValue,
										   boolean doEscaping ) throws IOException {
		return processFieldValue( recordReader, markCharacters, fieldName, fieldValue, doEscaping, null );
	}	
	
	/**
	 * Returns null for DateModified, TimeModified and COMMENT, which callers treat as a field to
	 * skip. A few names are renamed, and all others are returned unchanged.
	 */
	public static String processFieldName( String fieldName ) {
		if (fieldName.equals("DateModified") || fieldName.equals("TimeModified") || fieldName.equals("COMMENT") ) {
			fieldName = null;
		} else if ( fieldName.equals( "Identifier" ) ) {
			fieldName = "ID";
		} else if ( fieldName.equals( "Readonly" )) {			
			fieldName = READONLY;
		} else if (fieldName.startsWith("SEQ-")){			
			
			// Removes every "SEQ-" in the name, not only the prefix. For example, "SEQ-1" becomes
			// "SEQ1".
			fieldName = fieldName.replaceAll("SEQ-" , "SEQ");
		}
		return fieldName;
	}
	
	/**
	 * Creates an object for one DSSUBRECORD block that belongs to field name of the record
	 * eObject. The returned object is then filled by setupSubRecordAttribute calls and validated.
	 */
	abstract EObject setupSubRecordCollectionObject( final DSXType dsxType, 
															final EObject eObject, 
															String name, 
															String value ) throws Exception;

	abstract void setupRecordAttribute(final DSXType dsxType, final EObject eObject, String name, String value) throws Exception;

	abstract void setupSubRecordAttribute(final DSXType dsxType, final EObject eObject, String name, String value) throws Exception;
	
	
	/**
	 * Reads from the record start until it finds an OLEType line or "END DSRECORD". It throws if
	 * no OLEType is found, so a record without one is never built. The reader is left at an
	 * arbitrary position and the caller resets it.
	 */
	protected EObject getRecordObject(BufferedReader recordReader) throws Exception {
		EObject eObject = null; 
		String oleType = null;
		String recordLine = null; 
		while( ( recordLine=recordReader.readLine() ) != null ) {
			recordLine = recordLine.trim();
			if (recordLine.equals(end("DSRECORD"))) {
				// EOF DSRECORD
				break;
			} else if (recordLine.equals(begin("DSRECORD"))||recordLine.length() == 0) {
				// start
				continue;
			} else {
				// check the record level values for the OLEType
				String[] nameValuePair = splitString( recordLine );
				if (nameValuePair.length != 2) {
					throw new Exception(Messages.getString("DSXParser_TWO_ITEMS_ONLY")); //$NON-NLS-1$
				} else {
					String name = nameValuePair [0];
					// check for OLEType
					if (name.equals( "OLEType" )) {
						oleType = removeQuotes( nameValuePair[1] );
						break;
					}
				}
			}
		}
		if (oleType != null) {
			//create new instance of EObject
			eObject = createRecordObject( oleType );
		} else {
			throw new Exception(Messages.getString("DSXParser_UNABLE_LOCATE_RECORD"));
		}
		return eObject; 
	}
	
	/**
	 * Receives the OLEType value with its quotes removed.
	 */
	abstract EObject createRecordObject( String oleType );
	
	
	/**
	 * Splits "BaseType "JOBDEF"" on first space to "BaseType" and "JOBDEF"
	 * 
	 * @param line String to be split
	 * @return array of two strings split on first space
	 * @throws Exception when unable to split string
	 */
	public static String[] splitString(String line)throws Exception {
		String leftString = null;
		String rightString = null;
        // The value part keeps its quotes and any later spaces. For example, 'Text "a b"' gives
        // Text and "a b". A line with no space throws.
        int firstSpaceIndex = line.trim().indexOf(" ");        
		if (firstSpaceIndex == -1) {
			throw new Exception(Messages.getString("DSXParser_UNABLE_SPLIT_STRING"));
		}
		leftString = line.substring(0, firstSpaceIndex );
		rightString = line.substring(firstSpaceIndex + 1);
	    return new String[] {leftString, rightString};	
	}
	
	/**
	 * Removes leading and trailing quotes
	 * @param value String containing leading and trailing quotes
	 * @return value with leading and trailing quotes removed
	 */
	public static String removeQuotes(String value) {
		value = value.trim();		
		// Only a matching leading and trailing quote are removed, so '"abc' comes back unchanged.
		if (value.startsWith("\"") && value.endsWith("\"")){
			value = value.substring(1, value.length() -1);
		}
		return value;
	}
	
	/**
	  * Unescapes all escape sequences from string
	  * @param markCharacters Hash map of mark characters ASCII codes
	  * @param value String to unescape
	  * @return Unescaped string
	*/
	public static String unescapeString(Hashtable markCharacters, 
								   String value) {
		//Check to make sure there are escape sequences in the string. If not, bypass parsing.
		if( value.indexOf("\\") == -1 ) return value;
		
		//Replace simple escape sequences
		value = unescapeSimpleEscaping(value);
		
		//Find and replace mark characters
		boolean processMarkCharacters = true;
		if( markCharacters == null || markCharacters.size() == 0 )
			processMarkCharacters = false;
		
		// The loop searches forward from currentPositionIndex and ends when no backslash remains,
		// or when the text ends right after a backslash.
		int currentPositionIndex = 0;
		while (currentPositionIndex != -1 ) {
			currentPositionIndex = value.indexOf( "\\", currentPositionIndex );
			if( currentPositionIndex == -1 ) {
				continue;
			}
			int nextPositionIndex = currentPositionIndex + 1;
			if (nextPositionIndex < value.length()) {
				char nextCharacter = value.charAt( nextPositionIndex );
				if (nextCharacter == '\\') {				
					//Make sure we're not escaping the escape
					String leftString = value.substring( 0, currentPositionIndex );
					String rightString = value.substring( nextPositionIndex );
					value = leftString + rightString;
					// For the text a\\b, one backslash is removed, giving a\b, and the index moves
					// past the remaining backslash so it is not read as a new escape.
					currentPositionIndex++;
				} 
				else if (nextCharacter == 'F' && processMarkCharacters){
					String replacementCharacter = (String) markCharacters.get( "F" );
					value = replaceMarkCharacter(value, replacementCharacter, currentPositionIndex,
							nextPositionIndex);
					// The index moves past the inserted text, so backslashes inside a replacement
					// are never unescaped.
					currentPositionIndex += replacementCharacter.length();
				} 
				else if (nextCharacter == 'V' && processMarkCharacters){
					String replacementCharacter = (String) markCharacters.get( "V" );
					value = replaceMarkCharacter(value, replacementCharacter, currentPositionIndex,
							nextPositionIndex);
					currentPositionIndex += replacementCharacter.length();
				}
				else if (nextCharacter == 'S' && processMarkCharacters){
					String replacementCharacter = (String) markCharacters.get( "S" );
					value = replaceMarkCharacter(value, replacementCharacter, currentPositionIndex,
							nextPositionIndex);
					currentPositionIndex += replacementCharacter.length();
				}
				else if (nextCharacter == 'I' && processMarkCharacters){
					String replacementCharacter = (String) markCharacters.get( "I" );
					value = replaceMarkCharacter(value, replacementCharacter, currentPositionIndex,
							nextPositionIndex);
					currentPositionIndex += replacementCharacter.length();
				}
				else if (nextCharacter == 'T' && processMarkCharacters){
					String replacementCharacter = (String) markCharacters.get( "T" );
					value = replaceMarkCharacter(value, replacementCharacter, currentPositionIndex,
							nextPositionIndex);
					currentPositionIndex += replacementCharacter.length();
				}
				else if(nextCharacter == '('){
					//Process hex-coded unicode escapes.
					int postentialUnicodeEndPoint = value.indexOf( ")", currentPositionIndex );
					if( postentialUnicodeEndPoint != -1 ) {
						postentialUnicodeEndPoint = postentialUnicodeEndPoint + 1;
						int potentialUnicodeLength = postentialUnicodeEndPoint - currentPositionIndex;
						if( (potentialUnicodeLength > 3 ) && ( potentialUnicodeLength < 8 ) ) {
							String unicodeString = value.substring( currentPositionIndex, postentialUnicodeEndPoint );
							String unicode = unicodeString.substring( 2, unicodeString.length() - 1 );
							try {
								char unicodeChar = (char)Integer.parseInt( unicode, 16 );
								currentPositionIndex += 1;
								// Replaces every occurrence of that exact escape in the whole
								// string, not just this one. quoteReplacement keeps a backslash or
								// $ result literal.
								value = value.replaceAll("\\\\\\("+ unicode + "\\)", Matcher.quoteReplacement(String.valueOf(unicodeChar)));
							} catch( Exception e ) {
								//For some reason, this is not a unicode value, so skip it
								currentPositionIndex += potentialUnicodeLength; 
							}
						} else {
							currentPositionIndex += potentialUnicodeLength;
						}
					} else {
						currentPositionIndex += 1;
					}
				}
				else {
					currentPositionIndex += 1;
				}
			} else {
				//Trailing backslash, nothing left to unescape
				break;
			}
		}
		
		return value;
		}
	 
	/**
	 * Removes the two-character escape at currentPositionIndex and nextPositionIndex and puts
	 * replacementValue in its place.
	 */
	private static String replaceMarkCharacter(String value, String replacementValue, 
            int currentPositionIndex, int nextPositionIndex) {
		String leftString = ""; //$NON-NLS-1$
		if (currentPositionIndex > 0) {
		    leftString = value.substring( 0, currentPositionIndex );
		}
		String rightString = value.substring(nextPositionIndex + 1);
		return leftString + replacementValue + rightString;	
	}
	
		private static String unescapeSimpleEscaping( String value ) {
		value = value.replaceAll( "\\\\\\(D\\)\\\\\\(A\\)", CRLF );
		value = value.replaceAll( "\\\\\\(D\\)", CR );
		value = value.replaceAll( "\\\\\\(A\\)", LF );
		// Turns a backslash followed by a quote into a plain quote.
		value = value.replaceAll( "\\\\\"", "\\\"");
		return value;
	}
	
	/**
	 * A value of "=+=+=+=", or the field name TERMINATOR, means the value continues on the
	 * following lines.
	 */
	public static boolean isMultiLine(String fieldName, String fieldValue) {
		boolean isMultiLine = false;
		if (fieldValue.equals("=+=+=+=") || fieldName.equals("TERMINATOR")) {
			isMultiLine = true;
		}
		return isMultiLine;
	}
	
	/**
	 * Collects lines without trimming them until one starts with terminatorValue, which is
	 * consumed and dropped. If the stream ends first, everything read is returned. The lines are
	 * joined by the separator, so two lines a and b give a, CRLF, b by default.
	 */
	public static String readToEndMultiLine(BufferedReader multiLineReader, 
									 Hashtable markCharacters, 
									 String terminatorValue,
									 String multiLineValue) throws IOException {
		StringBuffer multiLine = new StringBuffer();
		String newLineValue = multiLineValue;
		if( newLineValue == null || newLineValue.length() == 0 )
			newLineValue = CRLF;
		String line = null; 		
		boolean firstLine = true;
		while( ( line = multiLineReader.readLine() ) != null ) {
			if (line.startsWith( terminatorValue )) {
				break; 
			} else {	
				if (!firstLine) {
					multiLine.append( newLineValue ); //add in new line back to beginning of string
				}
				firstLine = false;
				//Unescape the line
				line = unescapeString( markCharacters, line );
				multiLine.append(line);
			}
		}
		return multiLine.toString();
	}
	
	/**
	 * For example, begin("DSRECORD") gives "BEGIN DSRECORD". Callers compare it with trimmed
	 * lines, so the match needs exactly one space between the words.
	 */
	public static String begin(String type) {
		return "BEGIN " + type; 
	}
	
	public static String end(String type) {
		return "END " + type; 
	}
}

package com.ibm.datastage.importer.dsx;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public  class DSXTypeManager implements Serializable
{

private static final long serialVersionUID = -4897048622954467593L;

    /**
     * The segmenter to segment the different types
     */
    public  DSXSegmenter				m_dsxSegmenter	= null;
    
    /**
     * List of standard DSX Types.
     */
    private List           				m_dsxTypeNames				= null;
    
    /**
     * List of complex DSX Types.
     */
    private List                      m_complexDSXTypeNames       = null;
    
    // A snapshot of a system-dependent line separator
    private static final String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$
    
        /**
        * The acceptable version of the DSX that this code can deal with
        * ... we only support version 8 and greater.
        */
     public static final int ACCEPTABLE_VERSION = 8;

     public static final String UNICODE = "UNICODE";
     public static final String ENGLISH = "ENGLISH";
     public static final String CP1252 = "CP1252";
    
    /**
     * Constructor
     */
    public DSXTypeManager()
    {
		m_dsxTypeNames = new ArrayList();
		m_complexDSXTypeNames = new ArrayList();
        setupDSXTypes();
    
        // The segmenter is an inner instance, so it reads this manager's type lists; they must be
        // filled by setupDSXTypes() before any read.
        m_dsxSegmenter = this.new DSXSegmenter();
    
    }
    
    /** 
     * Read the whole DSX.... reads the whole DSX stream and stores this segmented 
     * by DSXTypes in a Hashtable (accessed by getDSXTypeTable()).
     *
     * This implicitely reads and stores Header information (without objects).
     * Thus, if you want to parse a Header without getting any objects,
     * use readDSXHeader(). Repeated calls to readDSX() are automatically
     * merged for later processing.
     */
    public void readDSX(IDSXReader dsx) throws IOException
    {
	// Read in the DSX
	m_dsxSegmenter.readDSX( dsx );
    }
    /** 
     * Reads just the beginning DSX Header from the reader.
     * Repeated calls to readDSXHeader() are automatically merged for later retrieval.
     */
    public void readDSXHeader(IDSXReader dsx) throws IOException
    {
	// Read in the DSX header
	m_dsxSegmenter.readDSXHeader( dsx );
    }
    /** 
     * Get the information about the server version that this DSX was 
     * exported from. Returns null if this information could not be obtained.
     */
    public String getDSXServerVersion()
    {
	return m_dsxSegmenter.getDSXServerVersion();
    }
    /** 
     * Get the Character Set in use by this DSX 
     * @return Character Set, or UNICODE if it could not be obtained
     */
    public String getDSXCharacterSet()
    {
	// Returns UNICODE when no header was read or the header had no CharacterSet.
	return m_dsxSegmenter.getCharacterEncoding();
    }
    /** 
     * Append the DSX objects into our table for later retrieval.
     * Note: these objects are not tested for their action nor
     * is the server version verified to be compatable.
     */
    public void addDSXTypes(DSXType[] dsxTypes)
    {
	for (int i=0; i < dsxTypes.length; i++)
	    addDSXType(dsxTypes[i]);
    }
    /**
     * No duplicate check: adding the same object twice lists it twice under its type.
     */
    public void addDSXType(DSXType dsxType)
    {
	m_dsxSegmenter.addDSXType(dsxType);
    }
    public void addDSXType(Collection dsxTypes)
    {
	Iterator it = dsxTypes.iterator();
	while (it.hasNext())
	   m_dsxSegmenter.addDSXType( (DSXType)it.next() );
    }
    /**
     * The type's key stays in the table even if its list becomes empty.
     */
    public void removeDSXType(DSXType dsxType)
    {
	m_dsxSegmenter.removeDSXType(dsxType);
    }
    public void removeAllDSXTypes()
    {
	m_dsxSegmenter.removeAll();
    }
    /**
     * Checks the server version of the given DSX object against the acceptable version.
     */
    public boolean isDSXServerVersionAcceptable(DSXType dsxType, int acceptableVersion)
    {
	return m_dsxSegmenter.isDSXServerVersionAcceptable 
                                       (dsxType, acceptableVersion);
    }
    /**
     * Checks the server version of the read DSX against the acceptable version.
     */
    public boolean isDSXServerVersionAcceptable(int acceptableVersion)
    {
	return m_dsxSegmenter.isDSXServerVersionAcceptable(acceptableVersion);
    }
    /**
     * @return Hashtable containing DSXType -> list of ids
     * Returns list of all ids found in imported DSX
     */
    public Hashtable getDSXObjectNames()
    {
	return m_dsxSegmenter.getDSXObjectNames();
    }
    public List getDSXObjectNames(String objectType)
    {
	return m_dsxSegmenter.getDSXObjectNames(objectType);
    }
    /**
     * Checks whether the dsx type is a standard one, used by import ui.
     * 
     * @param dsxType
     * @return true if the type is a standard one
     */
    public boolean isStandardType(DSXType dsxType)
    {
	boolean retVal = false;
	
	// Only the types filled into m_dsxTypeNames count, so complex types such as DSJOB give false.
	if (getStandardDSXObjectNames().contains( dsxType.getType()))
	    retVal = true;
	
	return retVal;
    }
    /**
     * @param objectType The type of objects to return, e.g., DSJOB.
     * @return List of DSX objects of that type
     */
    public List getDSXTypes(String objectType)
    {
	return m_dsxSegmenter.getDSXTypes(objectType);
    }
    
    /**
     * @return List of all DSX objects
     */
    public List getDSXTypes()
    {
	return m_dsxSegmenter.getDSXTypes();
    }
    
    /**
     * @return List of available objects (by object type)
     */
    public Collection getAvaliableDSXTypeNames()
    {
	return m_dsxSegmenter.getAvaliableDSXTypeNames();
    }

    /**
     * The table is filled by readDSX(), so it must be called first.
     * @return Hashtable of List of DSX Types
     */
    public Hashtable getDSXTypeTable()
    {
	// This is the segmenter's own table, not a copy; changes to it change what later getters
	// return.
	return m_dsxSegmenter.getDSXTypeTable();
    }
    
    /**
     * Utility to get standard DSX Object names
     */
    private Collection getStandardDSXObjectNames()
    {
	return m_dsxTypeNames;
    }
    
    /**
     * A begin line must match "BEGIN " plus one of these names exactly to be parsed; sections of
     * any other type are skipped line by line.
     */
    private void setupDSXTypes()
    {
	m_dsxTypeNames.add( "DSTABLEDEFS" );
	m_dsxTypeNames.add( "DSTRANSFORMS" );
	m_dsxTypeNames.add( "DSDATACONNECTIONS" );
	m_dsxTypeNames.add( "DSDATATYPES" );
	m_dsxTypeNames.add( "DSSTAGETYPES" );
	m_dsxTypeNames.add( "DSMACHINEPROFILES" );
	m_dsxTypeNames.add( "DSPARAMETERSETS" );
	m_dsxTypeNames.add( "DSROUTINES" );
	m_dsxTypeNames.add( "DSQSRULEASSEMBLY" );
	m_dsxTypeNames.add( "DSEXECSTAGETYPE" );

	//
	// Add in the extended ones
	//
	m_complexDSXTypeNames.add( "DSJOB" );
	// Complex types become one DSXType per section, while standard types become one per record
	// inside the section.
	m_complexDSXTypeNames.add( "DSEXECJOB" );
	m_complexDSXTypeNames.add( "DSSHAREDCONTAINER" );
	m_complexDSXTypeNames.add( "DSIMSDATABASE"  );
	m_complexDSXTypeNames.add( "DSIMSVIEWSET"  );

    }
    
    
class DSXSegmenter implements Serializable
{
	
	
private static final long serialVersionUID = -4478141992073065166L;
private Hashtable    m_dsxType       = null;
	
/**
 * Header values are handed to each DSXType when it is built, so a header read after a section does
 * not reach that section's objects.
 */
private String  m_dsxServerVersion      = null;
/**
 * Null until a header gives CharacterSet, so lines before it are read with a null encoding.
 */
private String                  m_dsxCharEncoding       = null;
private String			m_exportingTool		= null;
	
public DSXSegmenter()
{
	m_dsxType = new Hashtable();		
}
	
/**
 * Reads the whole DSX from the reader
 */
public void readDSX(IDSXReader bufferedReader)
				   throws IOException
{
	String dsxLine = null;
	
	while ((dsxLine = bufferedReader.getNextDSXLine(m_dsxCharEncoding)) != null )
	{ 
		// trim the line
		dsxLine = dsxLine.trim();
				
		// Every line that is not the header start goes to readDSXType, which ignores lines that do
		// not open a known section.
		if ( dsxLine.equals( begin( "HEADER" )))
			readDSXHeader(bufferedReader);
		else
			readDSXType(bufferedReader, dsxLine);
	}
	
	return;	// finished reading and processing
}
	
/**
* Reads just the beginning DSX Header from the reader.
*/
public void readDSXHeader(IDSXReader bufferedReader)
				  throws IOException
{
	String dsxLine = null;
	
	while ((dsxLine = bufferedReader.getNextDSXLine(m_dsxCharEncoding)) != null )
	{ 
		// trim the line
		String dsxLineTrimmed = dsxLine.trim();

		if ( dsxLineTrimmed.equals( end( "HEADER" ) ) )
			break;
		else 
		{
		  if (dsxLineTrimmed.startsWith("CharacterSet")) { //$NON-NLS-1$
		      // A header value of "ENGLISH" is stored as CP1252; later lines are read with the
		      // stored encoding.
		      m_dsxCharEncoding = updateCharset(extractValue(dsxLineTrimmed, "CharacterSet", true)); //$NON-NLS-1$
		  } else if (dsxLineTrimmed.startsWith("ExportingTool")) { //$NON-NLS-1$
		      m_exportingTool = extractValue(dsxLineTrimmed, "ExportingTool", true); //$NON-NLS-1$
		  } else if (dsxLineTrimmed.startsWith("ServerVersion")) { //$NON-NLS-1$
		      m_dsxServerVersion = extractValue(dsxLineTrimmed, "ServerVersion", true); //$NON-NLS-1$
		  }
		}
	}
	
	return;	// finished reading header
}
    
    /** 
     * Exports may use the charset "ENGLISH", which is mapped to the Java name CP1252;
     * a missing charset defaults to UNICODE.
     * 
     * This method ensures that the charset used is consistent across old and new exports.
     * 
     */
    private String updateCharset(String charset) {
        // Called both when the header is read and on every getCharacterEncoding() call, so a raw
        // null field still reports UNICODE.
        if (charset == null)
            charset = UNICODE;
        else if (charset.equals(ENGLISH))
            charset = CP1252;
        return charset;
    }
	
/**
* Read DSXType object until finished, and at beginning of new DSXType.
*
* Note: returns whether a section was parsed or not.
*/
private boolean readDSXType(IDSXReader bufferedReader, String dsxLine)
								throws IOException
{
	boolean processedType = false;
		
	ArrayList completeDSXNameList = new ArrayList();
	// The standard names come first, and the loop stops at the first exact begin-line match.
	completeDSXNameList.addAll( m_dsxTypeNames );
	completeDSXNameList.addAll( m_complexDSXTypeNames );

	// Traverse through list of valid ids, to see if we find the id associated
	// with this dsxLine
	for(int i = 0; i < completeDSXNameList.size(); i++)
	{
		String type = (String)completeDSXNameList.get(i);
			
		// If we find the id associated with this line
		if ( dsxLine.equals(begin( type )))
		{

			// Standard sections may hold several records, so they give a list rather than one
			// object.
			if ( m_dsxTypeNames.contains(type))
			{
				List types = getDSXTypes(bufferedReader, type);
					
				// Global Type
				addToList(type, types);
					
				processedType = true;
			}
			else
			{
				DSXType dsxType = getComplexDSXType(bufferedReader, type);
				addToList( dsxType );
				processedType = true;
					
			}
			break;
		}
	}			
		
	return processedType;
}
	
public boolean isDSXServerVersionAcceptable(DSXType dsxType, int acceptableVersion)
{
   return isDSXServerVersionAcceptable(dsxType.getServerVersion(), acceptableVersion);
}
public boolean isDSXServerVersionAcceptable(int acceptableVersion)
{
   return isDSXServerVersionAcceptable(getDSXServerVersion(), acceptableVersion);
}
private boolean isDSXServerVersionAcceptable(String serverVersion, int acceptableVersion)
{
   boolean acceptable = true;
   
   // A missing, empty or non-numeric version is never acceptable; for example "7.5" gives 7, which
   // is below 8.
   if (serverVersion == null || serverVersion.length() == 0 || 
		   getMainVersionNumber(serverVersion) < acceptableVersion)
   {
      acceptable = false;
   }
   
   return acceptable;
}
private  int getMainVersionNumber(String fullVersion)
{
	int versionNumber = -1;

	try
	{
		if (fullVersion != null && fullVersion.length() > 0)
		{
			// get char position of first period, if any
			int pos = fullVersion.indexOf("."); //$NON-NLS-1$
			// pos > 0 keeps the text before the first period: "8.5.0" gives 8. With no period, the
			// whole text is parsed: "11" gives 11. A leading period such as ".5" fails the parse
			// and gives -1.
			if ( pos > 0 )
				// get the main version number only
				versionNumber = Integer.parseInt ( fullVersion.substring(0, pos ) );
			else
				// get the version number
				versionNumber = Integer.parseInt ( fullVersion );
		}
	}
	catch (NumberFormatException e)
	{
		// an unparsable version stays -1
	}
	return versionNumber;
}

public String getDSXServerVersion()
{
	return m_dsxServerVersion;
}
public String getCharacterEncoding() {
    // Maps on every read rather than storing the result, so m_dsxCharEncoding itself stays null
    // until a header supplies it.
    return updateCharset(m_dsxCharEncoding);
}

public String getExportingTool()
{
	return m_exportingTool;
}

public Hashtable getDSXTypeTable()
{
	// The live table from type name to List of DSXType, not a copy.
	return m_dsxType;
}
public Hashtable getDSXObjectNames()
{
	Hashtable objectNames = new Hashtable();
	for (Enumeration keys = m_dsxType.keys(); keys.hasMoreElements();)
	{
		ArrayList namesList = new ArrayList();
		String type = (String)keys.nextElement();
		List dsxTypeList = (List)m_dsxType.get( type );
		for (int i=0; i < dsxTypeList.size(); i++)
		{
			DSXType dsxType = (DSXType)dsxTypeList.get(i);
			
			namesList.add( dsxType.getIdentifier() );
		}
		
		objectNames.put( type, namesList );
	}
	
	return objectNames;
}
public List getDSXObjectNames(String objectType)
{
	ArrayList namesList = new ArrayList();
	
	// objectType must already have a list in the table; no empty list is made for an absent type.
	List dsxTypeList = (List)m_dsxType.get( objectType );
	for (int i=0; i < dsxTypeList.size(); i++)
	{
		DSXType dsxType = (DSXType)dsxTypeList.get(i);
		
		namesList.add( dsxType.getIdentifier() );
	}
	return namesList;
}
/**
 * Retrieve a list containing all of the extracted DSXTypes, in the order listed below.
 *
 * @return List of DSXTypes
 */
public  List getDSXTypes()
{
	ArrayList dsxTypes = new ArrayList();
	Collection containedDSXTypes;
	
	//
	// Order is important here.  Certain DSXTypes cannot be parsed unless others are done beforehand.
	// Keep the order:
	//  DSDATATYPES, DSTABLEDEFS, DSSTAGETYPES, DSEXECSTAGETYPE, DSDATACONNECTIONS, 
	//  DSIMSDATABASE, DSIMSVIEWSET, DSTRANSFORMS, DSPARAMETERSETS, DSMACHINEPROFILES, 
	//  DSSHAREDCONTAINER, DSROUTINES, DSQSRULEASSEMBLY, DSJOB, DSEXECJOB
	//
	
	// First, do types
	containedDSXTypes = this.getDSXTypes("DSDATATYPES");
	// Types with no list in the table give null here and are skipped.
	if ( containedDSXTypes != null )
		dsxTypes.addAll( containedDSXTypes );

	// Types not named in this sequence are left out even if present in the table.
	containedDSXTypes = this.getDSXTypes("DSTABLEDEFS");
	if ( containedDSXTypes != null )
		dsxTypes.addAll( containedDSXTypes );
	
	containedDSXTypes = this.getDSXTypes("DSSTAGETYPES");
	if ( containedDSXTypes != null )
		dsxTypes.addAll( containedDSXTypes );
	
	containedDSXTypes = this.getDSXTypes("DSEXECSTAGETYPE");
	if ( containedDSXTypes != null )
		dsxTypes.addAll( containedDSXTypes );
	
	containedDSXTypes = this.getDSXTypes("DSDATACONNECTIONS");
	if ( containedDSXTypes != null )
		dsxTypes.addAll( containedDSXTypes );
	
	containedDSXTypes = this.getDSXTypes("DSIMSDATABASE");
	if ( containedDSXTypes != null )
		dsxTypes.addAll( containedDSXTypes );
	
	containedDSXTypes = this.getDSXTypes("DSIMSVIEWSET");
	if ( containedDSXTypes != null )
	    dsxTypes.addAll( containedDSXTypes );
    
     containedDSXTypes = this.getDSXTypes("DSTRANSFORMS");
     if ( containedDSXTypes != null )
         dsxTypes.addAll( containedDSXTypes );
        
     containedDSXTypes = this.getDSXTypes("DSPARAMETERSETS");
     if ( containedDSXTypes != null )
         dsxTypes.addAll( containedDSXTypes );
     
     containedDSXTypes = this.getDSXTypes("DSMACHINEPROFILES");
     if ( containedDSXTypes != null )
         dsxTypes.addAll( containedDSXTypes );
		
     containedDSXTypes = this.getDSXTypes("DSSHAREDCONTAINER");
     if ( containedDSXTypes != null )
         dsxTypes.addAll( containedDSXTypes );
     
     containedDSXTypes = this.getDSXTypes("DSROUTINES");
     if ( containedDSXTypes != null )
         dsxTypes.addAll( containedDSXTypes );
     
     containedDSXTypes = this.getDSXTypes("DSQSRULEASSEMBLY");
     if ( containedDSXTypes != null )
         dsxTypes.addAll( containedDSXTypes );
     
     containedDSXTypes = this.getDSXTypes("DSJOB");
     if ( containedDSXTypes != null )
         dsxTypes.addAll( containedDSXTypes );

	containedDSXTypes = this.getDSXTypes("DSEXECJOB");
	if ( containedDSXTypes != null )
		dsxTypes.addAll( containedDSXTypes );
	
	
	return dsxTypes;
}

/**
* @return List of DSX objects of that type
*/ 
public List getDSXTypes(String objectType)
{
	return (List)m_dsxType.get(objectType);
}
	
public Collection getAvaliableDSXTypeNames()
{
	// A live key view; keys stay after removeDSXType empties their list, and are removed only by
	// removeAll().
	return m_dsxType.keySet();
}
	
public void addDSXType(DSXType dsxType)
{
	List dsxTypeList = (List)m_dsxType.get( dsxType.getType() );
	
	if ( dsxTypeList == null )
	{
		dsxTypeList = new ArrayList();
		m_dsxType.put( dsxType.getType(), dsxTypeList );
	}
	
	dsxTypeList.add(dsxType);
}
public void removeDSXType(DSXType dsxType)
{
	List list = (List)m_dsxType.get(dsxType.getType());
	if ( list != null )
		list.remove( dsxType );
}	
public void removeAll()
{
	m_dsxType.clear();	
}
	
/**
* Read DSXType object until finished, and at beginning of new DSXType.
* Attribute values found are stored and assigned when the end of each record is reached.
* @param bufferedReader Reader that is at beginning of type
* @return List of DSXTypes, which normally only contains one DSXType.
*/
private List getDSXTypes(IDSXReader bufferedReader, String type)
												throws IOException
{
	ArrayList dsxTypeList = new ArrayList();

	String dsxLine;
	String dsxLineTrimmed;
	StringBuffer buffer;
		
	boolean identifierFound = false;
	String  identifier = null;

	boolean jobTypeFound = false;
	int     jobType = -1;

	boolean platformTypeFound = false;
	String     platformType = null;

	boolean oBinarySuffixFound = false;
	String  oBinarySuffix = null;
		
	boolean runTime;
	
	buffer = new StringBuffer();
		
	// Find the End Line
	while ((dsxLine = bufferedReader.getNextDSXLine(m_dsxCharEncoding)) != null )
	{ 
		// trim the line
		dsxLineTrimmed = dsxLine.trim();
		
		// append Original Line 
		buffer.append( dsxLine + NEWLINE );
	
		// Lines after the last record end, including this END line, are dropped because the buffer
		// is never emitted.
		if ( dsxLineTrimmed.equals(end(type)))
		{
			break;	// finished with this Type
		}
		else if ( !identifierFound && dsxLineTrimmed.startsWith( "Identifier" ))
		{
			identifier = extractValue(dsxLineTrimmed , "Identifier", true  );
			identifierFound = true;
		}
		else if ( !jobTypeFound && dsxLineTrimmed.startsWith( "JobType" ))
		{
			try { 				
			// A JobType value that is not an integer falls back to -1.
			jobType = new Integer(extractValue(dsxLineTrimmed , "JobType", true )).intValue();
			}
			catch (NumberFormatException nfe)
			{
				// Default JOB Type if any problems
				jobType = -1;	
			}
			jobTypeFound = true;
		}
		else if ( !platformTypeFound && dsxLineTrimmed.startsWith( "PlatformType" ))
		{
			platformType = extractValue(dsxLineTrimmed , "PlatformType", true );
			platformTypeFound = true;
		}
		else if ( !oBinarySuffixFound && dsxLineTrimmed.startsWith( "OBinarySuffix" ))
		{
			oBinarySuffix = extractValue(dsxLineTrimmed , "OBinarySuffix", true );
			oBinarySuffixFound = true;
		}
		else if ( dsxLineTrimmed.equals(end("DSRECORD")) ||
			  dsxLineTrimmed.equals(end("DSQSRUNTIME")) ||
			  dsxLineTrimmed.equals(end("DSUBINARY")) ||
		  		dsxLineTrimmed.equals(end("DSOBINARY")) ||
				dsxLineTrimmed.equals(end("DSOSOURCE")))
		{
			// Only DSRECORD sections are design-time
			runTime  = true;
			if ( dsxLineTrimmed.equals(end("DSRECORD")))
				runTime = false;
			
			DSXType dsxType = new DSXType( type, 
							identifier,
							buffer.toString(),
							runTime,
							jobType,
							platformType,
							getDSXServerVersion(),
							getCharacterEncoding(),
							getExportingTool(),
							oBinarySuffix);

			//
			// Pass back the unescaped identifier.
			dsxType.setIdentifier(
				getUnescapedValue(identifier), true);
			
			dsxTypeList.add( dsxType );
			
			// Allocate new buffer
			buffer = new StringBuffer();
																				
			// Clear identifier and other attribute information, for next DSXType
			identifierFound = false;
			// Reset so the next record does not inherit this record's attributes.
			identifier = null;

			jobTypeFound = false;
			jobType = -1;

			platformTypeFound = false;
			platformType = null;

			oBinarySuffixFound = false;
			oBinarySuffix = null;
		}
	}
		
	// If the input ends before the END line, the records completed so far are still returned.
	return dsxTypeList;		// finished with this Type
}
	
/**
* Complex DSXTypes include jobs, execjobs, shared containers, imsdb and imsvs
* @return DSXType for specified type
*/	
private DSXType getComplexDSXType(IDSXReader bufferedReader, String type)
								throws IOException
{
	String dsxline;
	String dsxLineTrimmed;
	StringBuffer buffer;
		
	boolean identifierFound = false;
	String  identifier = null;
	boolean jobTypeFound = false;
	int jobType = -1;
	boolean platformTypeFound = false;
	String     platformType = null;
	
	boolean runTime = false;

	//
	// Changes to the getDSXTypes parser will need to be
	// reflected in getComplexDSXType().
	//
	
	buffer = new StringBuffer();
		
	// Find the End Line of Job
	while ( (dsxline = bufferedReader.getNextDSXLine(m_dsxCharEncoding)) != null )
	{ 
		// trim the line
		dsxLineTrimmed = dsxline.trim();
		
		// append Original Line 
		buffer.append( dsxline + NEWLINE );
	
		// Attributes come from their first occurrence anywhere in the section, including inside
		// nested records.
		if ( !identifierFound && dsxLineTrimmed.startsWith( "Identifier" ))
		{
			identifier = extractValue(dsxLineTrimmed , "Identifier", true  );
			// Does not break... continues
			identifierFound = true;
		}
		else if ( !jobTypeFound && dsxLineTrimmed.startsWith( "JobType" ))
		{
			try { 
			jobType = new Integer(extractValue(dsxLineTrimmed, "JobType", true)).intValue(); 
			}
			catch( NumberFormatException nfe)
			{
				// Default JOB Type if any problems
				jobType = -1;
			}
			// Does not break... continues
			jobTypeFound = true;
		}
		else if ( !platformTypeFound && dsxLineTrimmed.startsWith( "PlatformType" ))
		{
			platformType = extractValue(dsxLineTrimmed , "PlatformType", true );
			// Does not break... continues
			platformTypeFound = true;
		}			
		else if ( dsxLineTrimmed.equals(end(type)))
		{
			break;	// finished with this Type
		}
	}

	// Only EXECJOBs are run-time components.
	if ( type.equals("DSEXECJOB"))
		runTime = true;
			
	// oBinarySuffix is null because complex sections are not scanned for it.
	DSXType dsxType = new DSXType( type, 
						   identifier, 
						   buffer.toString(), 
						   runTime, 
						   jobType,
						   platformType,
						   getDSXServerVersion(),
						   getCharacterEncoding(),
						   getExportingTool(),
						   null);
	
	//
	// Pass back the unescaped identifier.
	//
	dsxType.setIdentifier(
		getUnescapedValue(identifier), true);
		
	return dsxType;
}
	private String getUnescapedValue(
			String value) {
		
		// unescape the DSX escape sequences in the value
		String unescapedValue =
			DSXParser.unescapeString(null, value);
		return unescapedValue;
	}
	
/**
 * For `Identifier "foo"`, the text after the key is trimmed to `"foo"`. With removeQuotes, the
 * first and last characters are then cut, leaving foo. The key is matched as a prefix of the line.
 */
private String extractValue(String line, String id, boolean removeQuotes)
{
	//
	// Remove the quotes that are wrapping the value in the DSX line (e.g., Identifier "foo")
	//
	String value = null;
	if ( line.startsWith(id))
	{
		String rightSide = line.substring( id.length());
		value = rightSide.trim();
		if ( removeQuotes )
			value = value.substring( 1, value.length() - 1 );
	}
	return value;
}
	
/**
 * Used for complex sections; each adds one object to its type's list.
 */
private void addToList(DSXType dsx)
{
	// the list for a type is created when its first object is added
	List list = (List)m_dsxType.get(dsx.getType());
	if ( list == null )
	{
		list = new ArrayList();
		m_dsxType.put( dsx.getType(), list);
	}
	
	list.add(dsx);
}
private void addToList(String type, Collection dsxs)
{
	// the list for a type is created when its first objects are added
	List list = (List)m_dsxType.get(type);
	if ( list == null )
	{
		list = new ArrayList();
		m_dsxType.put( type, list);
	}
	
	list.addAll(dsxs);
}
	
private String begin(String type)
{
	return "BEGIN " + type; //$NON-NLS-1$
};
private String end(String type)
{
	return "END " + type; //$NON-NLS-1$
};
}
}

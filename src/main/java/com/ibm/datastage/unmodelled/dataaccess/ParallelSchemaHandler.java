package com.ibm.datastage.unmodelled.dataaccess;

import java.util.ArrayList;
import java.util.List;

/** 
 * A parallel schema handler.
 * Methods that provide information on what is in a schema string provide infomation 
 * on a string. They need to be separated out then we get to variable/parameter information 
 **/


public class ParallelSchemaHandler extends BaseParallelObjectHandler {
	
	private static final String LEFT_PARANTHESIS = "("; //$NON-NLS-1$
	private static final String SEMI_COLON = ";"; //$NON-NLS-1$
	private static final String COLON = ":"; //$NON-NLS-1$
	
	/**
	 * Constructer
	 * @param factory
	 */
    protected ParallelSchemaHandler(ParallelObjectHandlerFactory factory) {
        super(factory);
    }
    
   
	/**
	 * Gets the schema's column names. The schema may contain qualifiers and will be something like the following:
     *
     *   record (columnname:qualified_prop; columnname2:qualified_prop, etc) 
     *  OR
     *
     *   string[max=80]
     *
     * @param schema
     * @return List of column names obtained from original list embedded in schema
	 */
	public List getColumnNames(final String schema) {
		// Column names are taken only from segments that end in ";" after the first "(". Example:
		// "record( CSum1:int32; CSum2:int32;)" gives [CSum1, CSum2]; the trailing ")" has no ";"
		// and is ignored. Duplicate names are kept, in order.
		List columnNames = new ArrayList();
		//first we need to remove the first part of the schema. Something like the following...
		// record (columnname:qualified_prop; columnname2:qualified_prop, etc) 
		// e.g. start with 
		//record( CSum1:int32; CSum1:int32; CSum2:int32; CSum3:int32;)
	
		int columnInfoStart = schema.indexOf(LEFT_PARANTHESIS);
		int columnInfoEnd = 0;

		//check to see if there is something before the left paranthesis.
		//check that there is actually something after the left paranthesis. 
		if(  columnInfoStart == -1 
				|| columnInfoStart == schema.length() - 1 ) {
				// A schema with no "(", or one that ends with it, yields an empty list, e.g.
				// "string[max=80]".
				return columnNames;
		
		}			
					
		String schemaToParse  = schema.substring(columnInfoStart + 1).trim();
		
		//we may have now to deal with a string something like CSum1:int32;
		// where int32 is a function (from the list) or a string something like date[max=128]
		
		//Otherwise it is a function or just a type.	
		//let's parse the string till we can't parse anymore!

		while ( columnInfoEnd != -1 ) {
			
			// get the stuff up until the ";"
			columnInfoEnd = schemaToParse.indexOf(SEMI_COLON);
			
			if(columnInfoEnd != -1 ) {

				String columnInformation = schemaToParse.substring(0, columnInfoEnd);
				
				// now parse the column name up to the first :
				
				int columnNameEnd = columnInformation.indexOf(COLON);

				// A segment without ":", or starting with it, adds no name. The name is the text
				// before the first ":" and is not trimmed on its right, so "CSum1 :int32" gives
				// "CSum1 ".
				if ( columnNameEnd  != -1 && columnNameEnd > 0) {

					String columnName = columnInformation.substring(0, columnNameEnd);
					columnNames.add(columnName);
				}
			
				//now chop off the rest of the string.
				schemaToParse = schemaToParse.substring(columnInfoEnd + 1).trim();
				
			}				
		} 
		
		return columnNames;
	}
	

}

/*
 * Converts between repository DataCollection objects (relational tables, physical-model
 * collections and files) and DataStage table definitions in both directions, and links or unlinks
 * the two. toTableDef builds a DSTableDefinition whose name comes from assembleID and whose
 * LOCATOR comes from fillOutLocator. Both of those ask the inner DCLocatorIdentifiers which of
 * three compiled repository queries recognizes the collection's repository ID, then read its
 * cached row. fromTableDef goes the other way: it parses the LOCATOR's sixth component for the
 * subtype and rebuilds sequences and redefinitions. Field and column attributes move through
 * copyField, aliases through copyAliases, names through character mappers fetched in the
 * constructor, and the relationship methods pair fields with columns and hand keys to a
 * KeyHandler.
 */
package com.ibm.datastage.mapping.util;

import ASCLModel.Alias;
import ASCLModel.DataCollection;
import ASCLModel.DataConnection;
import ASCLModel.DataField;
import ASCLModel.DataItemBase;
import ASCLModel.Dimension;
import ASCLModel.MainObject;

import DataStageX.DSColumnDefinition;
import DataStageX.DSDataItemProps;
import DataStageX.DSTableDefProps;
import DataStageX.DSTableDefinition;
import DataStageX.DataStageXFactory;

import com.ibm.datastage.ecore.XMetaCopier;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.character.CharacterMapperFactory;
import com.ibm.datastage.mapping.character.ICharacterMapper;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.unmodelled.dataaccess.ParallelObjectHandlerException;
import com.ibm.datastage.util.StringEscapeHelper;

import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Mapping Handler for TableDefinition <-> DataCollection.
 * 
 * Passed an XMETA DataCollection (table, physical or file), extracts relevant
 *   properties from XMETA to construct a DataStage TableDefinition.
 * 
 */

public class DataCollectionHandler extends MappingHandler {

    /**
     * Fetches three character mappers, then loads the query properties and builds the locator
     * lookup; m_DCIds must exist before assembleID or fillOutLocator runs, and both run inside
     * toTableDef.
     */
    public DataCollectionHandler(Mapper mapper) throws DSException {
        super(mapper);

		// Each mapper is fetched only while its field is still null. "DataStage.Column.Name" maps
		// column names, "DataStage.RI.ColumnTable.Name" maps column names and the name part of an
		// ID, and "DataStage.RI.Table.ID" maps the type-and-source part that assembleID builds.
		if (null == m_ColumnNameMapper) {
			m_ColumnNameMapper = ((CharacterMapperFactory)mapper.getInstance(
					MapperFullyQualifiedClassName.CharacterMapperFactoryPath)
						).getMapper("DataStage.Column.Name");
		}
		if (null == m_RIRRIMapper) {
			m_RIRRIMapper = ((CharacterMapperFactory)mapper.getInstance(
					MapperFullyQualifiedClassName.CharacterMapperFactoryPath)
						).getMapper("DataStage.RI.ColumnTable.Name");
		}
		if (null == m_RIIDMapper) {
			m_RIIDMapper = ((CharacterMapperFactory)mapper.getInstance(
					MapperFullyQualifiedClassName.CharacterMapperFactoryPath)
						).getMapper("DataStage.RI.Table.ID");
		}

		//  Create DCLocatorIdentifiers
		final String queryPropertiesResourceName = "DataStage_Common.properties";
        Properties queryProperties = new Properties();
        try {
			// The properties come from the context class loader. If the resource is missing the
			// stream is null, Properties.load throws, and the catch below wraps that in a
			// ParallelObjectHandlerException, so construction fails.
			InputStream queryPropertiesStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(queryPropertiesResourceName);
			try {
				queryProperties.load(queryPropertiesStream);
			} finally {
				// Closing in finally releases the stream even when load fails; the null check
				// covers a missing resource.
				if (null != queryPropertiesStream) {
					queryPropertiesStream.close();
				}
			}
		} catch (Exception e) {
			throw new ParallelObjectHandlerException(Messages.getString("ParallelObjectHandlerFactory_FAILED_TO_LOAD"), e);			
		}
		// The QueryHelper gets the loaded properties and the mapper's sandbox client;
		// DCLocatorIdentifiers later compiles its three queries by name through it.
		QueryHelper queryHelper = new QueryHelper(m_mapper.getSandboxClient(), queryProperties);
        m_DCIds = new DCLocatorIdentifiers(queryHelper);
    }
    
    /**
     *  TableDefinition <- DataCollection
     *
     * @param sourceDC
     * @throws Exception
     */
    public DSTableDefinition toTableDef(DataCollection sourceDC) throws Exception {
    	// Same as the two-argument form with trackChanges false. The cloned aliases are still
    	// marked for save, because copyAliases marks every copy regardless.
    	return toTableDef(sourceDC, false);    	
    }

    /**
     *  TableDefinition <- DataCollection
     *
     * @param sourceDC
     * @param trackChanges set this to ensure added items are marked for persistence
     * @throws Exception
     */
    public DSTableDefinition toTableDef(DataCollection sourceDC, boolean trackChanges) throws Exception {
    	// Holds the source fields ordered by sequence; this order decides the order in which
    	// columns are added to the definition.
    	Vector FieldList = new Vector();
        DSTableDefinition targetTD = DataStageXFactory.eINSTANCE.createDSTableDefinition();
        targetTD.setIsSystem(Boolean.FALSE);
        // The name is the multipart ID from assembleID: a type part, a source part and a name part
        // joined by backslashes, after character mapping and escaping.
        targetTD.setName(assembleID(sourceDC));
        targetTD.setShortDescription(sourceDC.getShortDescription());
        targetTD.setLongDescription(sourceDC.getLongDescription());

        targetTD.setIsTypeDef(Boolean.FALSE);
        // ASCIICharConverter.fromCMtoES converts the quoting character here; fromTableDef uses
        // fromEStoCM for the reverse direction.
        targetTD.setNameQuotingChar(ASCIICharConverter.fromCMtoES(sourceDC.getNameQuotingChar()));
        /* Copy aliases from data collection to table definition */
        copyAliases(sourceDC, targetTD);
        
        // When trackChanges is set, only the props object and the column objects are marked for
        // save. The definition itself is not marked in this method, so persisting it is left to
        // the caller.
        DSTableDefProps dsTDProps = DataStageXFactory.eINSTANCE.createDSTableDefProps();
        if (trackChanges) {
        	m_mapper.markForSave(dsTDProps);
        }
        
        //  Set default table definition values
        dsTDProps.setAllowColumnMapping(Boolean.FALSE);
        dsTDProps.setMultivalued(Boolean.FALSE);

        //  SEQ defaults
        dsTDProps.setSEQColHeaders(Boolean.FALSE);
        dsTDProps.setSEQColSpace(0);  //  0 means not set
        dsTDProps.setSEQFixedWidth(Boolean.FALSE);
        dsTDProps.setSEQOmitNewLine(Boolean.FALSE);
        dsTDProps.setSPErrorCodes(";");	//	default to include non-fatal errors

        //  Set SavedTableDefProps
        targetTD.setHas_DSTableDefProps(dsTDProps);

		//	Fill out LOCATOR property
		fillOutLocator(dsTDProps, sourceDC);
		
        //  target Collection is empty initially
        Iterator iter = sourceDC.getContains_DataField().iterator();

        /*  Need to "insert sort" fields from data collection into a vector in 
         *    order of collection's sequence property
        */
	    while (iter.hasNext()) {
            // Stable insertion: scanning from the end, the field goes just after the last entry
            // whose sequence is less than or equal to its own, or at position 0 if there is none.
            // For sequences 3, 1, 3, 2 the list grows [3], [1,3], [1,3,3'], [1,2,3,3'], so equal
            // sequences keep their source order.
            int listPos = 0;
	    	DataField field = (DataField)iter.next();
	        // safelyConvert turns the nullable Integer sequence into an int, and the same
	        // conversion is applied to the entries already placed, so both sides compare alike.
	        int thisSeq = safelyConvert(field.getSequence());
	        for (int listCount = FieldList.size()-1; listCount >= 0; listCount--) {
	        	if( thisSeq >= safelyConvert(((DataField)FieldList.get(listCount)).getSequence()) ) {
	        		listPos = listCount + 1;
	        		break;
	        	}
	        }
	    	FieldList.add(listPos,field); 	
	    }

	    /* Now create a column definition for each sorted field */
		for (int listCount = 0; listCount < FieldList.size(); listCount++ ) {
			// Columns are created in sorted order, so the definition's column order follows the
			// fields' sequences rather than the collection's containment order.
			DataField field = (DataField)FieldList.get(listCount);
	    	DSColumnDefinition dsDef = DataStageXFactory.eINSTANCE.createDSColumnDefinition();
        	if (trackChanges) {
            	m_mapper.markForSave(dsDef);
        	}
	    	// Every column starts out as a non-key here.
	    	dsDef.setIsKey(Boolean.FALSE);
        
	        // Set Default Value Flags
	        dsDef.setIsUString(Boolean.FALSE);
	    	
	    	//	Copy common (Data)Field/(DS)ColumnDefinition attribute values
	        copyField(field, dsDef);

	        /* Copy aliases from data field to column definition */
	        copyAliases(field, dsDef);
	        
            /*  Apply any character mapping to column name */
            try {
                // The column-name mapper runs only when conversionRequired allows it, and the RI
                // mapper then always runs. If either mapper throws, the exception is swallowed and
                // the name stays as it was after the last step that succeeded.
                if (conversionRequired(m_mapper)) {
                    dsDef.setName(m_ColumnNameMapper.mapSourceToTarget(dsDef.getName()));
                }
                /*  RI columns */
                dsDef.setName(m_RIRRIMapper.mapSourceToTarget(dsDef.getName()));
            }
            catch (Exception e) {
            }
            
	        // Adding the column to the containment list is what attaches it to the definition, and
	        // it is added in sorted order.
	        targetTD.getContains_DataField().add(dsDef);

	        //	Handle redefined fields...
	        DataField otherField = field.getRedefinedBy_DataField();
	        // A field that has a redefining field gets a DSDataItemProps whose RedefinedField
	        // holds that other field's name. fromTableDef reads this name back and relinks the
	        // fields by name.
	        if (otherField != null) {	      
	        	DSDataItemProps dsDIProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
		        if (trackChanges) {
		            m_mapper.markForSave(dsDIProps);
		        }

		        dsDef.setHas_DSDataItemProps(dsDIProps);
		        
		        //	This field is being redefined => add DataItem prop for field name
		        dsDIProps.setRedefinedField(otherField.getName());
		        
		        if (m_logger.isDebugEnabled()) {
		        	m_logger.debug("field=" + field.getName() + ", set RedefinedField=" + otherField.getName());
		        }	        		        
	        }
        }
        
        return targetTD;
    }

    /* The table can have a different name from the physical data collection name */
    /**
     * DataCollection <- TableDefinition
     *
     * @param sourceTD
     * @param suppliedTableName name to be given to the Data Collection
     * @throws Exception
     */
    public DataCollection fromTableDef(DSTableDefinition sourceTD, String suppliedTableName) throws Exception {
    	// Builds a DataCollection from a table definition. The caller may supply the table name;
    	// otherwise the name falls back to the last backslash-separated part of the definition's
    	// name.
    	if (m_logger.isDebugEnabled()) {
    		m_logger.debug("fromTableDef: sourceTD name=" + sourceTD.getName() + ", suppliedTableName=" + suppliedTableName);
    	}
        DataCollection targetDC = (DataCollection)asFactory.createDataCollection();

        // With an empty supplied name, a definition named File\host\ORDERS yields ORDERS. If that
        // fallback is empty too, the method throws DSException.
        String tableName = suppliedTableName;
        if (isEmptyString(tableName)) {
            tableName = lastPartOfID(sourceTD.getName());
            if (tableName.equals("")) {
            	throw new DSException("Supplied table name empty and TableDefinition name empty");
            }
        }

        targetDC.setName(tableName);
        targetDC.setShortDescription(sourceTD.getShortDescription());
        targetDC.setLongDescription(sourceTD.getLongDescription());

        try {
            // A quoting character that cannot be converted is only logged at info level. The
            // DataCollection's quoting character stays unset and the rest of the conversion
            // continues.
            String cmQuoteChar = ASCIICharConverter.fromEStoCM(sourceTD.getNameQuotingChar());
            targetDC.setNameQuotingChar(cmQuoteChar);
        }
        catch(DSException e) {
        	m_logger.info("Can't set quote char for DC=" + targetDC.getName() + " from TD=" + sourceTD.getName() + " - " + e.getMessage());
        }

        /* Copy alias' from TableDefinition to DataCollection */
        copyAliases(sourceTD, targetDC);
        
        //  Retrieve and use the table definition properties if they exist
        DSTableDefProps tableDefProps = sourceTD.getHas_DSTableDefProps();
        if (null != tableDefProps) {
            // Index 5 is the sixth '|'-separated component of the LOCATOR, which fillOutLocator
            // writes as DataCollection(<subtype>)="..."; for DataCollection(VIEW)="V1" this yields
            // VIEW.
            String dataCollectionSubType = GetLocatorSubValue(tableDefProps.getLocator(), 5, ""); // DataCollection field
            // Only VIEW, NICKNAME, ALIAS and SYNONYM, in any case, are kept, upper-cased. Any
            // other subtype, an empty one, or a missing props object gives TABLE, the same rule
            // fillOutLocator applies in the other direction.
            if (0 == dataCollectionSubType.compareToIgnoreCase("VIEW") ||
                0 == dataCollectionSubType.compareToIgnoreCase("NICKNAME") ||
                0 == dataCollectionSubType.compareToIgnoreCase("ALIAS") ||
                0 == dataCollectionSubType.compareToIgnoreCase("SYNONYM")) {
                targetDC.setSubtype(dataCollectionSubType.toUpperCase());
            } else {
                targetDC.setSubtype("TABLE");
            }
        } else {
            targetDC.setSubtype("TABLE");
        }

        //  target Collection is empty initially
        boolean hasColumnPositions = false;
        
        // Maps a redefined field's name to the Vector of DataFields whose columns named it in
        // RedefinedField, so the links can be made once every field exists.
        Hashtable redefinedList = new Hashtable();
        
        Iterator iter = sourceTD.getContains_DataField().iterator();
        while (iter.hasNext()) {
    	    DSColumnDefinition dsDef = (DSColumnDefinition)iter.next();
    	    // Attributes and the first Dimension come from copyField. The name then passes
    	    // target-to-source through the column mapper, when conversionRequired allows it, and
    	    // always through the RI mapper. Unlike toTableDef, exceptions from these mappers are
    	    // not caught here.
    	    DataField field = asFactory.createDataField();
    	    
    	    //	Copy common (Data)Field/(DS)ColumnDefinition attribute values
    	    copyField(dsDef, field);

    	    /* Copy alias' from column definition to data field */
    	    copyAliases(dsDef, field);
    	    
            /* Apply any character mapping to column name */
            if (conversionRequired(m_mapper))
                field.setName(m_ColumnNameMapper.mapTargetToSource(field.getName()));
            
            /*  RI columns */
            field.setName(m_RIRRIMapper.mapTargetToSource(field.getName()));
            
    	    targetDC.getContains_DataField().add(field);
    	    
    	    // Records whether any column carried a sequence; after the loop this chooses between
    	    // renumbering every field and filling only the gaps.
    	    if (!hasColumnPositions) {
    	    	if (field.getSequence() != null) {
    	    		hasColumnPositions = true;
    	    	}
    	    }
    	    
            DSDataItemProps dsDataItemProps = dsDef.getHas_DSDataItemProps();
            if (null != dsDataItemProps) {
            	// A column whose RedefinedField is empty adds nothing to redefinedList.
            	String redefinedField = safelyGet(dsDataItemProps.getRedefinedField());  
            	if (!redefinedField.equals("")) {
                    if (m_logger.isDebugEnabled()) {
                    	m_logger.debug("field=" + field.getName() + ", has redefinedField " + redefinedField);
                    }
                    
                	// This field is redefined by another
                    // - Build a list of DataFields to be linked up later.

                    Vector fieldList = null;
                    // Several columns may name the same redefined field, so each key holds a list:
                    // if A and B both name X, redefinedList gets X -> [A, B].
                    if (redefinedList.containsKey(redefinedField)) {
                    	if (m_logger.isDebugEnabled()) {
                    		m_logger.debug("...redefined field already in list");
                    	}
                    	fieldList = (Vector) redefinedList.get(redefinedField);
                    }
                    else {
                    	if (m_logger.isDebugEnabled()) {
                    		m_logger.debug("...redefined field added to list");
                    	}
                    	fieldList = new Vector();
                    	redefinedList.put(redefinedField, fieldList);
                    }
                    fieldList.add(field);
                }   
            } // dsDataItemProps != null
	    } // while
        
        //	If no field has a sequence, number the fields in order
        if (!hasColumnPositions) {
	    	// No column had a sequence, so the fields are numbered 0, 1, 2 ... in the definition's
	    	// column order; three columns get 0, 1, 2.
	    	int sequence = 0;
	    	iter = targetDC.getContains_DataField().iterator();
	    	while (iter.hasNext()) {
	    		DataField field = (DataField)iter.next();
	    		field.setSequence(new Integer(sequence));
	    		sequence++;
	    	}
	    }
	    else {
	    	//	Ensure that the nullable Integer has a value
	    	iter = targetDC.getContains_DataField().iterator();
	    	// At least one column had a sequence, so the others get 0 instead of being renumbered;
	    	// sequences 5, null, 7 become 5, 0, 7.
	    	while (iter.hasNext()) {
	    		DataField field = (DataField)iter.next();
	    		if (field.getSequence() == null) {
	    			field.setSequence(new Integer(0));
	    		}
	    	}
	    }

        //	Fix up any redefines
        if (redefinedList.size() > 0) {
        	if (m_logger.isDebugEnabled()) {
        		m_logger.debug("Fixing up redefines, size=" + redefinedList.size());
        	}
        	// This runs only after all fields exist, because a redefined field may come after the
        	// fields that name it. Each field whose name is a key becomes the
        	// RedefinedBy_DataField of every field in that key's list; a key matching no field
        	// leaves its list unlinked.
        	iter = targetDC.getContains_DataField().iterator();
        	while (iter.hasNext()) {
        		DataField thisField = (DataField)iter.next();

        		String thisFieldName = safelyGet(thisField.getName());
        		if (redefinedList.containsKey(thisFieldName)) {
        			Vector redefiningFields = (Vector)redefinedList.get(thisFieldName);
        			Iterator iter2 = redefiningFields.iterator();
        			while (iter2.hasNext()) {
        				DataField redefiningField = (DataField)iter2.next();
        				redefiningField.setRedefinedBy_DataField(thisField);
        		        if (m_logger.isDebugEnabled()) {
        		        	m_logger.debug("This field=" + thisFieldName + ", redefiningField=" + redefiningField.getName());
        		        }
        			}
        		}
        	}
        }
                
        return targetDC;
    }


    /**
     * Set relationships between (DS)TableDefinition relationships and (Data)Collection attributes
     * 
     * @param tableDef 
     * @param dataCollection 
     * @throws DSException Exception 
     */
    public void setRelationships(DSTableDefinition tableDef, DataCollection dataCollection) throws DSException, Exception {
        // Passes a null DataConnection, so the collection's imported-via link is left untouched.
        setRelationshipsIA(tableDef, dataCollection, null);
    }

    /**
     * Set relationships between (DS)TableDefinition relationships and (Data)Collection attributes (including InformationAnalyzer) 
     * 
     * @param tableDef 
     * @param dataCollection 
     * @param dataConn
     * @throws DSException Exception 
     */
    public void setRelationshipsIA(DSTableDefinition tableDef, DataCollection dataCollection, DataConnection dataConn) throws DSException, Exception {
        // A null table definition is ignored. A null DataCollection breaks the existing links
        // instead of making new ones.
        if (tableDef == null) return;

        if (dataCollection != null) // binding TD to DC
        {
        	//	Sort columns into vector to ensure that they are in sequence order 
        	Vector FieldList = new Vector();
        	
            // Uses the same stable insertion sort as toTableDef, so fields are paired with columns
            // in the order toTableDef created the columns.
            Iterator iter = dataCollection.getContains_DataField().iterator();
    	    while (iter.hasNext()) {
                int listPos = 0;
            	DataField field = (DataField)iter.next();
                int thisSeq = safelyConvert(field.getSequence());
                for (int listCount = FieldList.size()-1; listCount >= 0; listCount--) {
                	if( thisSeq >= safelyConvert(((DataField)FieldList.get(listCount)).getSequence()) ) {
                		listPos = listCount + 1;
                		break;
                	}
                }
            	FieldList.add(listPos,field); 
            }
        		
        	// This relies on there being the same number of DataFields & ColumnDefintions
        	Iterator tdIter = tableDef.getContains_DataField().iterator();
        	// Pairs fields and columns by position and stops at whichever list ends first; any
        	// extra fields or columns stay unlinked.
        	Iterator iter1 = FieldList.iterator();
            while (iter1.hasNext()) {
            	if (tdIter != null && tdIter.hasNext()) {
            		DataField field = (DataField)iter1.next(); 
            		DSColumnDefinition dsDef = (DSColumnDefinition)tdIter.next();
                	dsDef.setCreatedFrom_DataField(field);
            	}
            	else {
            		break;
            	}
            }

            // The KeyHandler is obtained through the mapper, with the mapper as its constructor
            // argument. fromCMToDS goes from collection to definition; setReverseRelationships
            // calls fromDSToCM for the other direction.
            KeyHandler keyHandler = (KeyHandler)m_mapper.getInstance
            (MapperFullyQualifiedClassName.KeyHandlerPath, new Object[] { m_mapper });
            keyHandler.fromCMToDS(dataCollection, tableDef);

        	// The connection is recorded only when one is given, and only on the collection.
        	if (dataConn != null)
        	{
            	dataCollection.setImportedVia_DataConnection(dataConn);
            }
        }
        else // breaking relationship of TD to DC
        {
        	// Unlinks each column and clears the registration timestamp. The createdFrom link set
        	// below then takes the null collection.
        	breakRelationships(tableDef);
        }

        /** From the TD side, set (D)Collection if we have one */
        tableDef.setCreatedFrom_DataCollection(dataCollection);
    } 


    /**
     * Set relationships between (DS)TableDefinition relationships and (Data)Collection attributes in the 
     * reverse direction - TD -> DC
     * 
     * @param dataCollection 
     * @param tableDef 
     * @throws DSException Exception 
     */
    public void setReverseRelationships(DataCollection dataCollection, DSTableDefinition tableDef ) throws DSException, Exception {
    	// Pairs columns with fields in containment order, without sorting by sequence, and stops
    	// at the shorter list. Keys then go through fromDSToCM, and the definition's createdFrom
    	// link is set last.
    	if (m_logger.isDebugEnabled()) {
    		m_logger.debug("setReverseRelationships: TD=" + tableDef.getName() + ", DC=" + dataCollection.getName());
    	}
    	Iterator tdIter = tableDef.getContains_DataField().iterator();
    	Iterator dcIter = dataCollection.getContains_DataField().iterator();
    	
    	while (dcIter.hasNext() && tdIter.hasNext()) {
    		DataField dataField = (DataField)dcIter.next();
    		DSColumnDefinition columnDef = (DSColumnDefinition)tdIter.next();
    		columnDef.setCreatedFrom_DataField(dataField);

            if (m_logger.isDebugEnabled()) {
            	m_logger.debug("ColumnDef=" + columnDef.getName() + " created_from DataField=" + dataField.getName());
            }    		
    	}
    	
        /** Handle the keys */
        KeyHandler keyHandler = (KeyHandler)m_mapper.getInstance
            (MapperFullyQualifiedClassName.KeyHandlerPath, new Object[] { m_mapper });
        keyHandler.fromDSToCM(tableDef, dataCollection); 

    	//	And finally we need to set the relationship in both directions
    	tableDef.setCreatedFrom_DataCollection(dataCollection);
    }


    /**
     * Set relationships between (DS)TableDefinition relationships and (Data)Collection attributes in the 
     * reverse direction - TD -> DC.  Input namesList is used to force the mapping between (Data)Fields and
     * (DS)ColumnDefintions
     * 
     * @param dataCollection 
     * @param tableDef 
     * @param namesList
     * @throws DSException Exception 
     */
    public void setReverseRelationships
    (DataCollection dataCollection, DSTableDefinition tableDef, Vector namesList) throws DSException, Exception {
    	// A null namesList becomes one identical name pair per DataField, and the method recurses
    	// once with that list, so columns are matched to fields of equal name.
    	if (namesList == null) {
    		if (m_logger.isDebugEnabled()) {
    			m_logger.debug("setReverseRelationships: TD=" + tableDef.getName() + ", DC=" + dataCollection.getName() +	", namesList=null");
    		}    		
        	Vector defaultNamesList = new Vector();
        	Iterator iter = dataCollection.getContains_DataField().iterator();
        	while (iter.hasNext()) {
        		// Each pair is [DataField name, column name], which is the order the lookup below
        		// reads them in.
        		String[] namePair = new String[2];
        		DataField dataField = (DataField)iter.next();
        		namePair[0] = dataField.getName();
        		namePair[1] = dataField.getName();
        		defaultNamesList.add(namePair);
        	}
    		setReverseRelationships(dataCollection, tableDef, defaultNamesList);
    		return;
    	}
    	else {
    		if (m_logger.isDebugEnabled()) {
    			m_logger.debug("setReverseRelationships: TD=" + tableDef.getName() + ", DC=" + dataCollection.getName() +
    				", # in namesList=" + namesList.size());
    		}
    		// Both lookups are keyed by name. With duplicate names the later object replaces the
    		// earlier one, so only the last object of a given name can be linked.
    		Hashtable dataFields = new Hashtable();
    		Iterator iter = dataCollection.getContains_DataField().iterator();
    		while (iter.hasNext()) {
    			DataField dataField = (DataField)iter.next();
    			dataFields.put(safelyGet(dataField.getName()), dataField);
    		}
    		
    		Hashtable columnDefs = new Hashtable();
    		iter = tableDef.getContains_DataField().iterator();
    		while (iter.hasNext()) {
    			DataField columnDef = (DSColumnDefinition)iter.next();
    			columnDefs.put(safelyGet(columnDef.getName()), columnDef);
    		}
    		
    		if (m_logger.isDebugEnabled()) {
				m_logger.debug("#dataFields=" + dataFields.size() + ", #columnDefs=" + columnDefs.size());
			}
    		
			Iterator npIter = namesList.iterator();
    		while (npIter.hasNext()) {
    			// Pairs naming a missing field or column are skipped without notice. This overload
    			// handles no keys, unlike the positional overload.
    			String[] namePair = (String[])npIter.next();
    			DataField dataField = (DataField)dataFields.get(namePair[0]);
    			DSColumnDefinition columnDef = (DSColumnDefinition)columnDefs.get(namePair[1]);
    			if (dataField != null && columnDef != null) {
    				columnDef.setCreatedFrom_DataField(dataField);
    				
    		        if (m_logger.isDebugEnabled()) {
    		        	m_logger.debug("ColumnDef=" + columnDef.getName() + " created_from DataField=" + dataField.getName());
    		        }    
    			}
    		}    		
    	}
    	
    	//	And finally we need to set the relationship in both directions
    	tableDef.setCreatedFrom_DataCollection(dataCollection);
    }

    /**
     * Breaks relationship between a DataCollection and TableDefinition
     * 
     * @param tableDef
     * throws DSException Exception from called methods  
     */
    public void breakRelationships(DSTableDefinition tableDef) throws DSException, Exception {
    	// Only the links are cleared; columns, fields and the collection itself stay in place.
    	Iterator tdIter = tableDef.getContains_DataField().iterator();
    	while (tdIter.hasNext()) {
    		DSColumnDefinition dsDef = (DSColumnDefinition)tdIter.next();
    		dsDef.setCreatedFrom_DataField(null);
    	}
    	
    	DSTableDefProps tableDefProps = tableDef.getHas_DSTableDefProps();
    	if (tableDefProps != null) {
    		tableDefProps.setRegistrationTimestamp(null);
    	}

    	tableDef.setCreatedFrom_DataCollection(null);
    }
   
    /**
     * Sets Registration timestamp on TableDef to DataCollection's DTM property
     * 
     * @param tableDef
     * @param dataCollection
     */        
    public void storeRegistrationDTM(DSTableDefinition tableDef, DataCollection dataCollection) {
        if (tableDef != null && dataCollection != null)
        {
            // Formats the collection's repository modification timestamp in GMT as year/month/day
            // hour:minute:second on a 24-hour clock, so the stored text does not depend on the
            // local time zone.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            dateFormatter.setTimeZone(TimeZone.getTimeZone( "GMT" ));
           
            String lastModificationDateTimeString = dateFormatter.format(dataCollection.get_xmeta_modification_timestamp());

            DSTableDefProps tableDefProps = tableDef.getHas_DSTableDefProps();
        	// Without DSTableDefProps nothing is stored. breakRelationships clears this same
        	// property.
        	if (tableDefProps != null) {
        		tableDefProps.setRegistrationTimestamp(lastModificationDateTimeString);
        	}        
        }
    }

    /**
     * Assembles name of Data Collection from the parts making up its repository path
     * 
     * @param sourceDC - Data Collection to give a path to
     */
    public String assembleID(DataCollection sourceDC) {
        // Builds an ID of the form type\source\name. idPart1and2 holds the type and source parts;
        // idPart3 holds the name part, which may carry a dotted prefix.
        String idPart1and2 = "", idPart3 = "";
        String idPart3Prefix = null;
        
        String dcRID = sourceDC.get_xmeta_repos_object_id();
        
        try {
        	// getType resolves and caches this collection's identifiers. When none of the three
        	// queries matches, it throws DSException, which the catch below handles.
        	IDCLocatorIdentifiers.DCType dataCollType = m_DCIds.getType(dcRID);
        	
        	// Relational gives <store type>\<database>\<schema>.<table>. For store type S,
        	// database SALES, schema HR and table EMP this is S\SALES\HR.EMP before mapping.
        	if (IDCLocatorIdentifiers.DCType.Relational == dataCollType) {
        		IDCRelationalIdentifiers tableInterface = m_DCIds.getRelationalInterface(dcRID);
        		if(null != tableInterface) {
        		    idPart1and2 = getDatabaseID(dcRID);
        		    idPart3Prefix = tableInterface.getSchemaName();
        		    idPart3 = sourceDC.getName();
        		}
        	}
        	else if (IDCLocatorIdentifiers.DCType.Physical == dataCollType) {
        		// Physical uses the fixed "Physical Data Model" type and a trimmed namespace as
        		// the source. The prefix is the model name and the name qualifier joined by a dot,
        		// or whichever of the two is non-empty: M and Q give M.Q, and an empty M gives Q.
        		IDCPhysicalIdentifiers physicalInterface = m_DCIds.getPhysicalInterface(dcRID);
        		if(null != physicalInterface) {
        		    idPart1and2 = getPhysicalID(physicalInterface);
        		    idPart3Prefix = physicalInterface.getPMName();
        		    String dcNQ = physicalInterface.getDCNameQualifier();
        		    if (idPart3Prefix.length() > 0) {
        		    	if (dcNQ.length() > 0) {
        		    		idPart3Prefix += ('.' + dcNQ);
        		    	}
        		    } else {
        		    	idPart3Prefix = physicalInterface.getDCNameQualifier();
        		    }
        		    idPart3 = sourceDC.getName();
        		}
        	}
        	else {
        		// Anything neither relational nor physical is treated as a file, with no prefix on
        		// the name part.
        		idPart1and2 = getFileID(dcRID);
                idPart3 = sourceDC.getName();
        	}
        }
        catch (DSException e) {
        	// A failed lookup yields <UnknownType>\<UnknownSource>\<collection name>.
        	idPart1and2 = ID_UNK_1 + ID_SEP + ID_UNK_2;
        	idPart3 = sourceDC.getName();
        }

        // A null or empty name falls back to <UnknownName>.
        if ((null == idPart3) || idPart3.length() == 0) {
            idPart3 = ID_UNK_3;
        }
		// Backslashes in the prefix and the name become underscores, here or in the validID call
		// below, so only the ID_SEP characters added by this method separate the parts; a name a\b
		// becomes a_b.
		if (idPart3Prefix != null && idPart3Prefix.length() > 0) {
			idPart3 = validID(idPart3Prefix) + '.' + idPart3;
		}
        else {
        	idPart3 = validID(idPart3);
        }

        // The type-and-source part and the name part go through different mappers, and the joined
        // text is then escaped by StringEscapeHelper.
        String ans = StringEscapeHelper.escape(
        		m_RIIDMapper.mapSourceToTarget(idPart1and2) + ID_SEP + 
        		m_RIRRIMapper.mapSourceToTarget(validID(idPart3)));
		return ans;
    }

    /**
     * Returns <store type>\<database name>. An empty store type becomes Relational and an empty
     * database name becomes <UnknownSource>, so store type S with no database gives
     * S\<UnknownSource>.
     */
    private String getDatabaseID(String dcRID)
    {
        String idPart1 = "",idPart2 = "";

        try 
        {
        	IDCRelationalIdentifiers tableInterface = m_DCIds.getRelationalInterface(dcRID);
        	if(null == tableInterface) 
        	{
            	m_logger.debug("DataCollectionHandler.getDatabaseID - unable to retrieve table interface");
                // This throws Error rather than DSException, so the catch below does not handle it
                // and it propagates out of assembleID.
                throw new Error();
            }
            else 
            {
                idPart1 = tableInterface.getStoreType();
                idPart2 = tableInterface.getDatabaseName();
            }
        }
        catch (DSException e) 
        {
        	  // On a DSException only the database part gets a value; the store type stays empty
        	  // and becomes Relational below.
        	  idPart2 = ID_UNK_2;
        }

		if (null == idPart1 || idPart1.length() == 0)
		    idPart1 = ID_RELATIONAL_1;
		if (null == idPart2 || idPart2.length() == 0)
            idPart2 = ID_UNK_2;

		return validID(idPart1) + ID_SEP + validID(idPart2);
    }

    /**
     * Cuts the namespace down to a source part: keep the text after the last backslash, then after
     * the last slash, then before the first dot. For dir\models/sales.v1 that gives sales, so the
     * result is Physical Data Model\sales.
     */
    private String getPhysicalID(IDCPhysicalIdentifiers physicalInterface) {
        String idPart1, idPart2;

        idPart1 = ID_PHYSICAL_1;
        idPart2 = physicalInterface.getPMNamespace();

        if (null != idPart2 && idPart2.length() != 0) {
            //  Strip path and file extension from namespace
            int posIdSep = idPart2.lastIndexOf(ID_SEP);
            if (posIdSep > -1)
                idPart2 = idPart2.substring(posIdSep + 1);
            posIdSep = idPart2.lastIndexOf(ID_FILE_SEP);
            if (posIdSep > -1)
                idPart2 = idPart2.substring(posIdSep + 1);
            posIdSep = idPart2.indexOf(ID_SCHEMA_SEP);
            if (posIdSep > -1)
                idPart2 = idPart2.substring(0, posIdSep);
        }
        else {
            // A null or empty namespace gives <UnknownSource>.
            idPart2 = ID_UNK_2;
        }

        return idPart1 + ID_SEP + validID(idPart2);
    }

    private String getFileID(String dcRID)  {
        String idPart1 = "", idPart2 = "";
        // must be a file

        try {
        	IDCFileIdentifiers fileInterface = m_DCIds.getFileInterface(dcRID);
			if (null == fileInterface) {
                m_logger.debug("DataCollectionHandler.getFileID - unable to retrieve File interface");
                throw new Error();
            }
			
            idPart1 = fileInterface.getStoreType();
            idPart2 = fileInterface.getFileName();
            
            if (null == idPart2 || idPart2.equals("")) {            	
            	idPart2 = fileInterface.getFileLocation();
            }
            
			if (null == idPart2 || idPart2.equals("")) {
				idPart2 = ID_UNK_2;
			}

			if (null == idPart1 || idPart1.equals("")) {
			    idPart1 = ID_FILE_1;
			}

            String hostName;
			// A non-empty host is prefixed with a colon: host h1 and file a.txt with an empty
			// store type give File\h1:a.txt.
			hostName = fileInterface.getHostName();
			if( !hostName.equals("") ) {
				idPart2 = hostName + ":" + idPart2;
			} 
        }
        catch (DSException e) {
            // On a DSException the result is File\<UnknownSource>.
            idPart1 = ID_FILE_1;
            idPart2 = ID_UNK_2;
        }

        // validID also turns backslashes inside a location into underscores, so a location C:\data
        // appears as C:_data.
        return validID(idPart1) + ID_SEP + validID(idPart2);
    }

    /** Replaces any occurence of "\" with "_" in a (sub)part of an ID */
    private String validID(String part) {
        return part.replace(ID_SEP, '_');
    }

    /**
     * Returns the text after the last backslash, the whole ID when there is no backslash, and an
     * empty string for an empty ID; fromTableDef treats that empty result as an error.
     */
    private String lastPartOfID(String id) {
        if (isEmptyString(id)) return "";
        int posn = id.lastIndexOf(ID_SEP);
        if (posn < 0) return id;
        return id.substring(posn + 1);
    }

    /**	Copy common (Data)Field/(DS)ColumnDefinition attribute values */
    private EClass	m_DataItemBaseClass = asPackage.getDataItemBase(),
    				m_DimensionClass = asPackage.getDimension();
    
    private void copyField(DataItemBase sourceDI, DataItemBase targetDI) {
		// Attributes come from the DataItemBase class rather than the objects' own classes, so
		// attributes defined only on a field or column subclass are not copied by this call.
		copyAttributes(m_DataItemBaseClass, sourceDI, targetDI);
		
		//	Only the first Dimension is copied
		
		EList srcDimensionsList = sourceDI.getHas_Dimension();
		if (srcDimensionsList.size() > 0) {
			Dimension	srcDimension = (Dimension)srcDimensionsList.get(0),
						tgtDimension = null;
			// The target reuses its first existing Dimension and overwrites its attributes, so
			// repeated copies into one target keep a single Dimension. When the source has no
			// Dimension, the target's Dimensions are left alone.
			EList tgtDimensionsList = targetDI.getHas_Dimension();
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("copyField: source=" + sourceDI.getName() + ", has Dimensions=" + srcDimensionsList.size() + 
						", target Dimensions=" + tgtDimensionsList.size());
			}			
			if (tgtDimensionsList.size() > 0) {
				//	take first
				tgtDimension = (Dimension)tgtDimensionsList.get(0);
			}
			else {
				//	create new one
				tgtDimension = asFactory.createDimension();
				tgtDimensionsList.add(tgtDimension);
			}
			
			copyAttributes(m_DimensionClass, srcDimension, tgtDimension);
		}		
    }
    
    /**
     * Walks all attributes of the given class, inherited ones included, and copies each value
     * through reflective eGet and eSet. Attributes whose names start with _xmeta are skipped, so
     * the target keeps its own values for them.
     */
    private void copyAttributes(EClass eClass, EObject srcObject, EObject tgtObject) {
		Iterator iter = eClass.getEAllAttributes().iterator();
		while (iter.hasNext()) {
			EAttribute eAttr = (EAttribute)iter.next();
			
			//	Don't allow these to be copied
			if (!eAttr.getName().startsWith("_xmeta")) {
				tgtObject.eSet(eAttr, srcObject.eGet(eAttr));
			}
		}
    }
        
    /*  Assembles names of Data Collection parts from collection's repository path
	 *   and properties to build a LOCATOR
    */
    
	private void fillOutLocator(DSTableDefProps dsTDProps, DataCollection sourceDC) {
		
        // Every part starts empty, so after a failed lookup the LOCATOR is still built, with empty
        // values apart from the collection name and subtype.
        String idHost = "", idDataStore = "", idDataSchema = "", idTable = "",
				idTableType = "", idSoftwareProduct = "";
        StringBuffer locatorBuilder = new StringBuffer();
        boolean itsAfile = false;
               
        String dcRID = sourceDC.get_xmeta_repos_object_id();
        String dcName = sourceDC.getName();
        
        try 
        {
        	// The relational branch reads host, database, schema and DBMS, and uses the fixed
        	// table type "other".
        	IDCLocatorIdentifiers.DCType dataCollType = m_DCIds.getType(dcRID);
        	
        	if (IDCLocatorIdentifiers.DCType.Relational == dataCollType) 
        	{
        		IDCRelationalIdentifiers tableInterface = m_DCIds.getRelationalInterface(dcRID);
        		if(null == tableInterface) 
        		{
        			m_logger.debug("DataCollectionHandler.fillOutLocator - unable to retrieve table interface");
        			throw new Error();
        		}
        		else
        		{
                    idHost = tableInterface.getHostName();
                    idDataStore = tableInterface.getDatabaseName();
                    // For a relational row this flag is never null, because queryDCIds stores
                    // Boolean.FALSE for a null column; the ! below unboxes it, and a system schema
                    // leaves DataSchema empty.
                    Boolean isSystem = tableInterface.getIsSchemaSystem();
                    //DataSchema is empty for System Tables
                    if (!isSystem) {
                        idDataSchema = tableInterface.getSchemaName();
                    }
    			    idTableType = "other";
    			    idSoftwareProduct = tableInterface.getDBMS();
        		}
        	}
        	else if (IDCLocatorIdentifiers.DCType.Physical == dataCollType) 
        	{
        		// Physical maps namespace, model name and name qualifier to DataStore, DataSchema
        		// and the table prefix, and sets the host to the literal Unknown.
        		IDCPhysicalIdentifiers physicalInterface = m_DCIds.getPhysicalInterface(dcRID);
        		if(null == physicalInterface) 
        		{
        			m_logger.debug("DataCollectionHandler.fillOutLocator - unable to retrieve physical interface");
        			throw new Error();
        		}
        		else
        		{
                    idSoftwareProduct = physicalInterface.getPMCreationTool();
			        idDataStore = physicalInterface.getPMNamespace();
			        idDataSchema = physicalInterface.getPMName();
			        idTable = physicalInterface.getDCNameQualifier();
			        idTableType = ID_PHYSICAL_1;
			        idHost = "Unknown";
        		}
        	}
        	else 
        	{
	            //  It's a file
                IDCFileIdentifiers fileInterface = m_DCIds.getFileInterface(dcRID);
                if(null == fileInterface) 
                {
                    m_logger.debug("DataCollectionHandler.fillOutLocator - unable to retrieve file interface");
                    throw new Error();
                }
                else
                {
                    // Files use the path as the directory, falling back to the location when the
                    // path is empty, and the file name as DataSchema.
                    idDataStore = fileInterface.getFilePath();
                    if (idDataStore.equals("")) {
                        idDataStore = fileInterface.getFileLocation();
                    }
			        idDataSchema = fileInterface.getFileName();
                    idHost = fileInterface.getHostName();
			        itsAfile = true;
                }
        	}
        }
        catch (DSException e) 
        {
        }
        
        // After a DSException the catch above leaves the parts empty and processing continues. The
        // collection name is appended to any qualifier with a dot: qualifier Q and name EMP give
        // Q.EMP, and no qualifier gives EMP.
        if (null != dcName) {
        	if (idTable.length() > 0) {
        		idTable += ('.'+dcName);        		
        	}
        	else {
        		idTable = dcName;
        	}
        }

        // Follows the same rule as fromTableDef: ALIAS, VIEW, NICKNAME and SYNONYM in any case are
        // upper-cased, and anything else, or null, becomes TABLE.
        String subType = sourceDC.getSubtype();
        
        if(null != subType){
        	if (0 == subType.compareToIgnoreCase("ALIAS") ||
        	    0 == subType.compareToIgnoreCase("VIEW") ||
        		0 == subType.compareToIgnoreCase("NICKNAME") ||
        		0 == subType.compareToIgnoreCase("SYNONYM"))
        	    subType = subType.toUpperCase();
        	else
        		subType = "TABLE";
        }
        else{
        	subType = "TABLE";
        	
        }
        
        // Every component ends with a closing quote and '|' except the last, which ends with only
        // the quote. GetLocatorSubValue splits on '|' and reads DataCollection as the sixth
        // component.
        final String lineEnd = "\"|";
        
        if (itsAfile) 
        {
            // A file LOCATOR reads like
            // TableType="Sequential"|Computer="h1"|SoftwareProduct="FileSystem"|DataStore(Directory)="/d"|DataSchema(File)="a.txt"|DataCollection(TABLE)="a".
            locatorBuilder.append("TableType=\"").append("Sequential").append(lineEnd);

            /* Host */  
            locatorBuilder.append("Computer=\"").append(idHost).append(lineEnd);
            locatorBuilder.append("SoftwareProduct=\"").append("FileSystem").append(lineEnd);
            locatorBuilder.append("DataStore(Directory)=\"").append(idDataStore).append(lineEnd);
            locatorBuilder.append("DataSchema(File)=\"").append(idDataSchema).append(lineEnd);
            locatorBuilder.append("DataCollection(").append(subType).append(")=\"").append(idTable).append("\"");
        } 
        else 
        {
            // Any other kind reads like
            // TableType="other"|Computer="h"|SoftwareProduct="d"|DataStore="SALES"|DataSchema="HR"|DataCollection(VIEW)="EMP".
            locatorBuilder.append("TableType=\"").append(idTableType).append(lineEnd);
		    /* Host */  
            locatorBuilder.append("Computer=\"").append(idHost).append(lineEnd);
            locatorBuilder.append("SoftwareProduct=\"").append(idSoftwareProduct).append(lineEnd);
            locatorBuilder.append("DataStore=\"").append(idDataStore).append(lineEnd);
            locatorBuilder.append("DataSchema=\"").append(idDataSchema).append(lineEnd);
            locatorBuilder.append("DataCollection(").append(subType).append(")=\"").append(idTable).append("\"");
        }

        dsTDProps.setLocator(locatorBuilder.toString());
    }
    
    /**
     * Each alias goes through a new XMetaCopier, and the result is added to the target and marked
     * for save whatever trackChanges the caller passed.
     */
    private void copyAliases(MainObject source, MainObject target) throws DSException 
    {
    	Iterator iter = source.getHas_Alias().iterator();
        while (iter.hasNext()) 
        {
            Alias sourceAlias = (Alias)iter.next();
        	XMetaCopier cloner = new XMetaCopier();
        	Alias clonedAlias = (Alias)cloner.copy(sourceAlias);
        	target.getHas_Alias().add(clonedAlias);
        	m_mapper.markForSave(clonedAlias);
        }
    }    

    /**
     * Returns the trimmed text inside the parentheses of the chosen '|'-separated component, but
     * only when both parentheses come in order before its first '='; otherwise it returns the
     * default. DataCollection( VIEW )="V(1)" yields VIEW, while DataStore="x", a null locator or
     * an index past the last component yields the default.
     */
    private String GetLocatorSubValue(String locator, int field, String defaultSubValue) {
        if(null != locator) 
        {
            String[] components = locator.split("\\|");
            if (null != components 
                && components.length > 0 
                && field < components.length) {
                int indexNameValueSep = components[field].indexOf("=");
                if (-1 != indexNameValueSep) {
                    int indexSubValueOpen = components[field].indexOf("(");
                    int indexSubValueClose = components[field].indexOf(")");
                    if (-1 != indexSubValueOpen
                     && -1 != indexSubValueClose
                     && indexSubValueClose > indexSubValueOpen
                     && indexSubValueClose < indexNameValueSep) {
                        return components[field].substring(indexSubValueOpen+1, indexSubValueClose).trim();
                    }
                }           
            }
        }
        return defaultSubValue;
    }
    
	/**
	 * Set in the constructor: one mapper for column names, one for column names and the name part
	 * of IDs, and one for the type-and-source part of IDs.
	 */
	private ICharacterMapper m_ColumnNameMapper, m_RIRRIMapper, m_RIIDMapper;
	/**
	 * Shared lookup that caches one collection's identifiers at a time, keyed by repository ID.
	 */
	private IDCLocatorIdentifiers m_DCIds;

	private interface IDCRelationalIdentifiers {
		String getHostName();
		String getDatabaseName();
		String getSchemaName();
		String getDataCollectionName();
		String getDBMS();
		String getStoreType();
		Boolean getIsSchemaSystem();
	}
	
	private interface IDCPhysicalIdentifiers {
	    String getDCNameQualifier();
	    String getPMName();
	    String getPMNamespace();
	    String getPMCreationTool();
	}
	
	private interface IDCFileIdentifiers {
		String getHostName();
		String getFileName();
		String getFilePath();
		String getDataCollectionName();
		String getStoreType();
		String getFileLocation();
	}
	
	/**
	 * One object serves all three views. Each getXInterface method returns the object itself when
	 * the cached type matches and null otherwise, so callers null-check the result to learn the
	 * kind.
	 */
	private interface IDCLocatorIdentifiers extends IDCFileIdentifiers, IDCPhysicalIdentifiers, IDCRelationalIdentifiers {
		public static enum DCType {Relational, Physical, File};
		DCType getType(String dcRID) throws DSException;
		IDCFileIdentifiers getFileInterface(String dcRID) throws DSException;
		IDCPhysicalIdentifiers getPhysicalInterface(String dcRID) throws DSException;
		IDCRelationalIdentifiers getRelationalInterface(String dcRID) throws DSException;
	}
	
	/**
	 * Holds the row for the last resolved repository ID. Repeated calls with the same ID, such as
	 * those made by assembleID and fillOutLocator for one collection, reuse it without querying
	 * again.
	 */
	private class DCLocatorIdentifiers implements IDCLocatorIdentifiers {
		public DCLocatorIdentifiers(QueryHelper queryHelper) {
			super();
			m_queryHelper = queryHelper;
		}

		private boolean queryDCIds(String dcRID) throws DSException {
			
			// The three queries are compiled together on first use and reused afterwards; if any
			// of them is still null after compiling, the lookup throws DSException.
			if (null == m_tableQuery || null == m_pmQuery || null == m_fileQuery) {
				String query = "GetIdsOfDataCollectionTable";
				m_tableQuery = m_queryHelper.compileQuery(query, null);
				query = "GetIdsOfDataCollectionPhysical";
				m_pmQuery = m_queryHelper.compileQuery(query, null);
				query = "GetIdsOfDataCollectionFile";
				m_fileQuery = m_queryHelper.compileQuery(query, null);
			}
			if (null == m_tableQuery || null == m_pmQuery || null == m_fileQuery) {
				String msg = Messages.getString("DataCollectionHandler_CANT_COMPILE_QUERIES");
				throw new DSException(msg);
			}
			// The handle order fixes both the query order and the type assigned: index 0 is
			// Relational, 1 Physical and 2 File.
			Long[] handles = {m_tableQuery, m_pmQuery, m_fileQuery};

			// A query that throws is skipped, and the first query that returns a row decides the
			// type. m_type is set before the row is checked, so previousType restores it when no
			// query matches.
			DCType previousType = m_type;
			Iterator itRow;
			for (int i = 0; i < handles.length; i++) {
				try {
					itRow = m_queryHelper.executeCompiledQueryWith1Param(handles[i], dcRID);
					if (i == 0) {						
						m_logger.debug("DataCollectionId table query executed");
						m_type = DCType.Relational;
					}
					else if (i == 1) {
						m_logger.debug("DataCollectionId pm query executed");
						m_type = DCType.Physical;
					}
					else {
						m_logger.debug("DataCollectionId file query executed");
						m_type = DCType.File;
					}						
				}
				catch (DSException e) {
					continue;
				}
				if (null != itRow && itRow.hasNext()) {
					Object[] columns = (Object[])itRow.next();
					// Every layout puts the collection name first. Relational follows with schema,
					// database, DBMS, host, store type and a system-schema flag; physical with
					// qualifier, model name, namespace and creation tool; file with name, path,
					// location, host and store type. Null string columns become empty strings.
					m_dcName = null == columns[0] ? "" : (String)columns[0];
					if (DCType.Relational == m_type) {
						m_schemaName = null == columns[1] ? "" : (String)columns[1];
						m_databaseName = null == columns[2] ? "" : (String)columns[2];
						m_DBMS = null == columns[3] ? "" : (String)columns[3];
						m_hostName = null == columns[4] ? "" : (String)columns[4];
						m_storeType = null == columns[5] ? "" : (String)columns[5];
						m_IsSchemaSystem = null == columns[6] ? Boolean.FALSE : (Boolean)columns[6];
						
						// Fields of the other kinds are nulled, so values from a previously
						// resolved ID of another kind do not show through the getters.
						m_dcNameQualifier = null;
						m_pmName = null;
						m_pmNamespace = null;
						m_pmCreationTool = null;
						m_fileName = null;
						m_filePath = null;
						m_fileLocation = null;
					}
					else if (DCType.Physical == m_type) {
						m_dcNameQualifier = null == columns[1] ? "" : (String)columns[1];
						m_pmName = null == columns[2] ? "" : (String)columns[2];
						m_pmNamespace = null == columns[3] ? "" : (String)columns[3];
						m_pmCreationTool = null == columns[4] ? "" : (String)columns[4];

						m_schemaName = null;
						m_databaseName = null;
						m_DBMS = null;
						m_hostName = null;
						m_storeType = null;
						m_IsSchemaSystem = null;
						m_fileName = null;
						m_filePath = null;
						m_fileLocation = null;
					}
					else {
						m_fileName = null == columns[1] ? "" : (String)columns[1];
						m_filePath = null == columns[2] ? "" : (String)columns[2];
						m_fileLocation = null == columns[3] ? "" : (String)columns[3];
						m_hostName = null == columns[4] ? "" : (String)columns[4];
						m_storeType = null == columns[5] ? "" : (String)columns[5];
						
						m_schemaName = null;
						m_databaseName = null;
						m_DBMS = null;
						m_IsSchemaSystem = null;
						m_dcNameQualifier = null;
						m_pmName = null;
						m_pmNamespace = null;
						m_pmCreationTool = null;
					}
					
					// m_currentRID changes only on success, so after a failed lookup the cached
					// fields still belong to the previous ID.
					m_currentRID = dcRID;
					m_logger.debug("DataCollectionId query for RID:(" + dcRID + ") returned: " + columns.toString());
					return true;
				}
			}
			m_type = previousType;
			return false;
		}

		/**
		 * A null ID throws Error. An ID equal to the cached one skips the queries; any other ID is
		 * queried, and a miss becomes a DSException carrying that ID.
		 */
		private void checkNSetRID(String rid) throws DSException {
			if (null == rid) {
				m_logger.debug("DCLocatorIdentifiers.checkNSetRID - called with null rid");
				throw new Error();
			}
			else if (!rid.equals(m_currentRID)) {
				if (!queryDCIds(rid)) {
					String msg = MessageFormat.format(Messages.getString("DataCollectionHandler_UNABLE_TO_GET_PATHS"), rid);
					throw new DSException(msg);
				}
			}
		}
		
		/**
		 * Throws Error until an ID has been resolved, so a getter called before any lookup fails
		 * instead of returning unset fields.
		 */
		private boolean IsFileInternal() {
			if (null == m_currentRID) {
				m_logger.debug("DCLocatorIdentifiers.IsFileInternal - called prior to initialisation");
				throw new Error();			
			}
			return m_type == DCType.File;
		}

		private boolean IsPhysicalInternal() {
			if (null == m_currentRID) {
				m_logger.debug("DCLocatorIdentifiers.IsPhysicalInternal - called prior to initialisation");
				throw new Error();			
			}
			return m_type == DCType.Physical;
		}
		
		private boolean IsRelationalInternal() {
			if (null == m_currentRID) {
				m_logger.debug("DCLocatorIdentifiers.IsRelationalInternal - called prior to initialisation");
				throw new Error();			
			}
			return m_type == DCType.Relational;
		}
		
		/**
		 * Entry point for every lookup: the interface getters all call it, so asking for an
		 * interface also resolves and caches the ID.
		 */
		public DCType getType(String dcRID) throws DSException {
			checkNSetRID(dcRID);
			return m_type;
		}

		/**
		 * Returns this same object through the narrower interface only when the ID resolves to a
		 * file, and null otherwise; the physical and relational variants below follow the same
		 * rule.
		 */
		public IDCFileIdentifiers getFileInterface(String dcRID) throws DSException {
			if (DCType.File == getType(dcRID)) {
				return this;
			}
			return null;
		}

		public IDCPhysicalIdentifiers getPhysicalInterface(String dcRID) throws DSException {
			if (DCType.Physical == getType(dcRID)) {
				return this;
			}
			return null;
		}

		public IDCRelationalIdentifiers getRelationalInterface(String dcRID) throws DSException {
			if (DCType.Relational == getType(dcRID)) {
				return this;
			}
			return null;
		}

		/**
		 * Getters log a debug line when asked for a field of another kind, but they still return
		 * the stored value, which queryDCIds has set to null for fields of other kinds.
		 */
		public String getHostName() {
			if (IsPhysicalInternal()) {			
				m_logger.debug("getHostName - should not be called for physical DataCollection");
			}
			return m_hostName;
		}

		public String getSchemaName() {
			if (!IsRelationalInternal()) {			
				m_logger.debug("getSchemaName - should not be called for non-relational DataCollection");
			}
			return m_schemaName;
		}

		public String getDatabaseName() {
			if (!IsRelationalInternal()) {			
				m_logger.debug("getDatabaseName - should not be called for non-relational DataCollection");
			}
			return m_databaseName;
		}

		public String getDataCollectionName() {
			return m_dcName;
		}

		public String getDBMS() {
			if (!IsRelationalInternal()) {			
				m_logger.debug("getDBMS - should not be called for non-relational DataCollection");
			}
			return m_DBMS;
		}
			
		public String getFileName() {
			if (!IsFileInternal()) {			
				m_logger.debug("getFileName - should not be called for relational DataCollection");
			}
			return m_fileName;
		}

		public String getFileLocation() {
			if (!IsFileInternal()) {			
				m_logger.debug("getFileLocation - should not be called for relational DataCollection");
			}
			return m_fileLocation;
		}

		public String getFilePath() {
			if (!IsFileInternal()) {			
				m_logger.debug("getFilePath - should not be called for relational DataCollection");
			}
			return m_filePath;
		}

		public String getStoreType() {
			if (IsPhysicalInternal()) {			
				m_logger.debug("getStoreType - should not be called for physical DataCollection");
			}
			return m_storeType;
		}

		public Boolean getIsSchemaSystem() {
			if (!IsRelationalInternal()) {			
				m_logger.debug("getIsSchemaSystem - should not be called for non-relational DataCollection");
			}
			return m_IsSchemaSystem;
		}

		public String getDCNameQualifier() {
			if (!IsPhysicalInternal()) {			
				m_logger.debug("getPMName - should not be called for non-physical DataCollection");
			}
			return m_dcNameQualifier;
		}
		
		public String getPMName() {
			if (!IsPhysicalInternal()) {			
				m_logger.debug("getPMName - should not be called for non-physical DataCollection");
			}
			return m_pmName;
		}
			
		public String getPMNamespace() {
			if (!IsPhysicalInternal()) {			
				m_logger.debug("getPMNamespace - should not be called for non-physical DataCollection");
			}
			return m_pmNamespace;
		}

		public String getPMCreationTool() {
			if (!IsPhysicalInternal()) {			
				m_logger.debug("getPMCreationTool - should not be called for non-physical DataCollection");
			}
			return m_pmCreationTool;
		}
		
		/**
		 * Compiled query handles, null until the first lookup compiles them.
		 */
		private Long m_fileQuery, m_pmQuery, m_tableQuery;
		private QueryHelper m_queryHelper;
		private String m_dcName, m_hostName, m_databaseName, m_schemaName,
			m_DBMS, m_storeType, m_dcNameQualifier, m_pmName, m_pmNamespace,
			m_pmCreationTool, m_fileName, m_filePath, m_fileLocation;
		private Boolean m_IsSchemaSystem;
		/**
		 * Type of the cached row; restored to its earlier value when a lookup matches nothing.
		 */
		private DCType	m_type;
		/**
		 * Repository ID of the cached row; null until the first lookup succeeds.
		 */
		private String m_currentRID;
	}

	//	Constants locating leaf node of location hierarchy
    private static final String
		ID_UNK_1 = "<UnknownType>",
		ID_FILE_1 = "File",
		ID_PHYSICAL_1 = "Physical Data Model",
		ID_RELATIONAL_1 = "Relational",
		ID_UNK_2 = "<UnknownSource>",
		ID_UNK_3 = "<UnknownName>";
    /**
     * ID_SEP joins the ID parts and is replaced by '_' inside each part. ID_FILE_SEP and
     * ID_SCHEMA_SEP are used only to trim physical namespaces in getPhysicalID.
     */
    private static final char
		ID_SEP = '\\',	//  Separates parts of a multipart identifier
		ID_FILE_SEP = '/',
		ID_SCHEMA_SEP = '.';
    private static final String DEF_SUBTYPE_TABLE = "TABLE";    
}

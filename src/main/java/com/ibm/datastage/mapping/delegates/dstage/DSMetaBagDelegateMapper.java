package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSMetaBag;

import EditServ.MetaProperty;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.XMetaRepositoryObjectDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;

/**
 * This class delegates transient model MetaProperty to persistent model DSMetaBag.
 * 
 */
public class DSMetaBagDelegateMapper extends XMetaRepositoryObjectDelegateMapper
{
    /**
     * The separator is a no-break space. A name, owner, value or condition that contains it would
     * read back as extra entries.
     */
    private static final String LIST_SEP = "\u00A0";
    
	/**
	 * Contructor.
	 */
	public DSMetaBagDelegateMapper(Mapper mapper) throws DSException
	{ 
		super(mapper);
	}

    /**
     * Copies FROM the DSMetaBag (persistent) into an EList of MetaProperties (transient) object. 
     * @param toMetaPropertyList destination object
     * @param fromDSMetaBag source object
     */
	@SuppressWarnings("unchecked")
	public void fromPersistentModel(EList toMetaPropertyList, DSMetaBag fromDSMetaBag)
	{
		// The list is cleared before the null check, so a missing bag yields an empty list.
		toMetaPropertyList.clear();
		
		if ( fromDSMetaBag == null )
			return;
		
		String[] nameList = 
            getFromDelimitedString(fromDSMetaBag.getNames());
		String[] ownerList = 
            getFromDelimitedString(fromDSMetaBag.getOwners());
		String[] valueList = 
            getFromDelimitedString(fromDSMetaBag.getValues());
		String[] conditionsList = 
		    getFromDelimitedString(fromDSMetaBag.getConditions());

		// The number of names sets the number of properties. Owners are indexed without a bounds
		// check, so there must be at least as many owners as names. Values and conditions may be
		// shorter: names a,b with value x gives b an empty value.
		for ( int n=0; n<nameList.length; n++ )
		{
			// Copy component properties; missing values and conditions become empty
			MetaProperty metaProperty = m_esFactory.createMetaProperty();
            metaProperty.setName(nameList[n]);
            metaProperty.setOwner(ownerList[n]);
            if ( n<valueList.length )
                metaProperty.setValue(valueList[n]);
            else
                metaProperty.setValue("");
            if ( n<conditionsList.length )
                metaProperty.setConditions(conditionsList[n]);
            else
                metaProperty.setConditions("");
            toMetaPropertyList.add(metaProperty);
            m_objectTracer.logFromPersistentName(metaProperty, "MetaBag");
		}
	}

	// call with your local (transient) allMetaProperties to sync the DSMetaBag object accordingly
    /**
     * Copies TO a DSMetaBag (persistent, found via toDSMetaBagRef) aggregated
     * by parent object toDSObj.
     * @param toDSObj
     * @param toDSMetaBagRef reference to MetaBag owned by parent object
     * @param fromMetaPropertyList
     * @throws DSException
     */
	public void toPersistentModel(XMetaRepositoryObject toDSObj, EReference toDSMetaBagRef, 
	        EList fromMetaPropertyList)
	 throws DSException
	{
		StringBuffer nameList = new StringBuffer();
		StringBuffer ownerList = new StringBuffer();
		StringBuffer valueList = new StringBuffer();
		StringBuffer conditionsList = new StringBuffer();
		
		Iterator iter = fromMetaPropertyList.iterator();
		while ( iter.hasNext() )
		{
			MetaProperty metaProperty = (MetaProperty) iter.next();
			String mpValue = metaProperty.getValue();
			
			String mpCond = metaProperty.getConditions();
			
			// A property is stored only if its value or its condition is non-empty. SchemaFormat
			// is the exception and is always kept.
			boolean propNeeded = !MappingHandler.isEmptyString(mpValue) ||
				!MappingHandler.isEmptyString( mpCond);
			
			if ( !propNeeded )
			{
				propNeeded = MappingHandler.safelyGet(metaProperty.getName())
					.equals("SchemaFormat");
			}
			
			if ( propNeeded )
			{
				addToDelimitedString(nameList, metaProperty.getName());
				addToDelimitedString(ownerList, metaProperty.getOwner());
				addToDelimitedString(valueList, mpValue);
				addToDelimitedString(conditionsList, mpCond);
			}
		}

        DSMetaBag toDSMetaBag = (DSMetaBag) toDSObj.eGet(toDSMetaBagRef);
		
		// If no property is kept, any existing bag is removed and no new bag is created.
		if ( nameList.length() == 0 )
		{
			// We are supposed to have no MetaBag
			if ( toDSMetaBag != null )
			{
                Object[] args = new Object[1];
                args[0] = m_mapper;
                RIDSynchroniser ridSync = (RIDSynchroniser) 
                    m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
                ridSync.clearRef(toDSObj, toDSMetaBagRef);
			}
			return;
		}
		
		if (toDSMetaBag == null) 
		{
            toDSMetaBag = m_dsFactory.createDSMetaBag();
            toDSObj.eSet(toDSMetaBagRef, toDSMetaBag);
		} 
		
		// Cull off leading fence posts and set values in DSMetaBag
		
		toDSMetaBag.setNames(nameList.toString().substring(1));
		// Each buffer starts with one separator, and substring(1) drops it: names A and B are held
		// as sep-A-sep-B and stored as A-sep-B.
		toDSMetaBag.setOwners(ownerList.toString().substring(1));
		toDSMetaBag.setValues(valueList.toString().substring(1));
		// With a single stored property that has no condition, the string is empty after the cut
		// and is passed through nullIfEmpty.
		toDSMetaBag.setConditions(MappingHandler.nullIfEmpty(
		        conditionsList.toString().substring(1)));
        m_objectTracer.logToPersistentName(toDSMetaBag);
	}

    /**
     * Round trip from persistent object - delimited string to string array.
     * @param str
     * @return String array
     */
    private String[] getFromDelimitedString(String str) 
    {
        // Split values to array. Note use of negative limit to keep trailing
        // empty values. 
        return MappingHandler.safelyGet(str).split(LIST_SEP, -1);
    }

    /**
     * Round trip to persistent object - appends a separator and the value to the delimited string.
     * @param list
     * @param str
     */
    private void addToDelimitedString(StringBuffer list, String str) 
    {
        // A null value adds only the separator, so it is read back as an empty string.
        list.append(LIST_SEP);
        if ( str != null )
            list.append(str);
    }
}

package com.ibm.datastage.importer.tools;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.exception.DSException;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;

/**
 * Sorts items of DataStage extended metadata that are to be inserted into the 
 * metadata model so that referential integrity is maintained.
 * 
 * Tagged DataStage extended metadata objects must be inserted into the metadata model
 * in a particular order so that referential integrity is maintained during insertion 
 * (e.g. all DSDataElement tags are inserted before DSTableDefinition so that the
 * columns may reference the data elements).
 * 
 */

public class DataStageXSorter 
{
	/// References the classifier for the DataStage extended metadata model
	DataStageXPackage m_dataStageXPackage = DataStageXPackage.eINSTANCE;
	
	/// An internal dictionary of items with common types
	private HashMap m_sortedMap = null;
	
	public DataStageXSorter()
	{
        super();
		m_sortedMap = new HashMap();
	}
	
	/**
	 * Adds a collection of DataStage items to the sorting list.
	 * @param dataStageXSortItems
	 * @throws DSException
	 */
	public void add(DataStageXSortItem[] dataStageXSortItems) throws DSException
	{
        // A null array throws NullPointerException.
        for(int i = 0; i < dataStageXSortItems.length; ++i)
        {
            add(dataStageXSortItems[i]);
        }
	}

	/**
	 * Adds a DataStage item to the sorting list.
	 * @param dataStageXSortItem
	 * @throws DSException
	 */
	public void add(DataStageXSortItem dataStageXSortItem) throws DSException
	{
		EClass dataStageXClass = dataStageXSortItem.getObjectClass();
		
		ArrayList objectTypeList = null;
		
		// Items are grouped by their exact EClass. A subtype of a listed type gets its own key and
		// is not picked up by that type's entry in sort(). Within a group, insertion order is
		// kept.
		if (m_sortedMap.containsKey(dataStageXClass))
		{
			objectTypeList = (ArrayList) m_sortedMap.get(dataStageXClass);
		}
		else 
		{
			objectTypeList = new ArrayList();
			m_sortedMap.put(dataStageXClass, objectTypeList);
		}
		
		objectTypeList.add(dataStageXSortItem);	
	}
	
	/**
	 * Clears the sorting list
	 */
	public void clear()
	{
		m_sortedMap.clear();
	}
	
	/**
	 * Returns an ordered collection of items so that they can be inserted
	 * in a resolved dependency order.
	 * @return ordered collection of items
	 */
	public DataStageXSortItem[] sort()
	{
		ArrayList sortedList = new ArrayList();
		
		// The order below is the dependency order: referenced types come first, for example data
		// elements before table definitions so columns can reference them. Items whose class is
		// not named here are never returned.
		addItems(sortedList, m_dataStageXPackage.getDSDataElement());
		addItems(sortedList, m_dataStageXPackage.getDSTableDefinition());
		addItems(sortedList, m_dataStageXPackage.getDSStageType());
		addItems(sortedList, m_dataStageXPackage.getDSDataConnection());
		addItems(sortedList, m_dataStageXPackage.getDSIMSDatabase());
		addItems(sortedList, m_dataStageXPackage.getDSIMSViewset());
		addItems(sortedList, m_dataStageXPackage.getDSTransform());
		addItems(sortedList, m_dataStageXPackage.getDSParameterSet());
		addItems(sortedList, m_dataStageXPackage.getDSMachineProfile());
		addItems(sortedList, m_dataStageXPackage.getDSRoutine());	
		addItems(sortedList, m_dataStageXPackage.getDSDataQualitySpec());	
		addItems(sortedList, m_dataStageXPackage.getDSSharedContainerDef());
		addItems(sortedList, m_dataStageXPackage.getDSJobDef());
		
		// Builds a new array on every call and leaves the groups in place. Repeated calls give the
		// same result until clear() is called.
		return (DataStageXSortItem[]) sortedList.toArray(new DataStageXSortItem[0]);
	}
	
	private void addItems(ArrayList sortedList, EClass type)
	{
		// Types with no items added contribute nothing.
		if ( m_sortedMap.containsKey(type) )
		{
			ArrayList contents = (ArrayList) m_sortedMap.get(type);
			sortedList.addAll(contents);
		}
	}
}

package com.ibm.datastage.reference.referencers.cache;

import DataStageX.DSColumnDefinition;
import DataStageX.DSTableDefinition;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Holds information about columns per table (taxonomy)
 */
public class TableColumnCache {
	/**
	 * Maps table name to a Hashtable of column name to definition. Tables with equal names share
	 * whichever entry was added first.
	 */
	private Hashtable m_table = null;
		
	public TableColumnCache() {
		m_table = new Hashtable();
	}
	
	/**
	 * Clear the table column cache
	 */
	public void clearCache() {
		m_table.clear();
	}
	
	/**
	 * Add a table definition object
	 * @param tableDef the table definition object
	 */
	public void addTable(DSTableDefinition tableDef) {		
		// A table already present by name is not rebuilt. Call clearCache first to pick up column
		// changes.
		if(m_table.containsKey(tableDef.getName()) == false ) {
			Hashtable columnList = new Hashtable();
			Iterator iter = tableDef.getContains_DataField().iterator();
			while(iter.hasNext()) {
				DSColumnDefinition columnDef = (DSColumnDefinition) iter.next();
				// Hashtable rejects null keys, so a column with a null name throws. With duplicate
				// column names the later column wins.
				columnList.put(columnDef.getName(), columnDef);				
			}	
			m_table.put(tableDef.getName(), columnList);
		}
	}
	
	/**
	 * Find a column in a particular table
	 * @param tableDef the table definition to search
	 * @param targetColumnName the name of the column
	 * @return the column definition, or null if not found
	 */
	public DSColumnDefinition findColumn(DSTableDefinition tableDef, String targetColumnName) {	
		DSColumnDefinition columnDef = null;
			
		// Returns null when the table was never added or the column is absent.
		if(m_table.containsKey(tableDef.getName())) {			
			Hashtable columns = (Hashtable) m_table.get(tableDef.getName());
			if(columns.containsKey(targetColumnName)) {				
				columnDef = (DSColumnDefinition) columns.get(targetColumnName);
			}
		}
			
		return columnDef;
	}	
}

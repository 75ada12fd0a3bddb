package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.ODBImportedJobInfo;

/**
 * An ODBImportedJobsResults object holds an array of ODBImportedJobInfo object
 *
 */
public class ODBImportedJobsResults extends ODBResults {
	// For serialization.
	private static final long serialVersionUID = 1L;

	/**
	 * Holds an array of ODBImportedJobInfo objects
	 * @param array array of ODBImportedJobInfo
	 */
	public ODBImportedJobsResults(ODBImportedJobInfo[] array) {
		super();
		// Null is allowed and makes getInfo return an empty array.
		setInfo(array);
	}
	
	/**
	 * Constructor for ODBImportedJobsResults
	 */
	public ODBImportedJobsResults() {
		super();
	}

	/**
	 * Holds an array of ODBImportedJobInfo objects
	 * @param array array of ODBImportedJobInfo
	 */
	public void setInfo(ODBImportedJobInfo[] array){
		m_infoArray = array;
	}
	
	/**
	 * Get the array of ODBImportedJobInfo
	 * @return the array of ODBImportedJobInfo
	 */
	public ODBImportedJobInfo[] getInfo()
    	{
		// Returns the stored array itself, not a copy, or a fresh empty one when none was set.
		return (ODBImportedJobInfo[]) (m_infoArray == null ? new ODBImportedJobInfo[0] : m_infoArray);
    	}
}

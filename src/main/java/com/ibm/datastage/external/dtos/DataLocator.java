/*
 * Serializable value holder describing where data lives, from computer and software product down
 * through data store, schema and collection, with a name and a sub-class string for each of the
 * last three levels. Each setter stores its argument unchanged, with no case folding or null
 * check, and each getter returns the stored field; every field starts as null.
 */
package com.ibm.datastage.external.dtos;

import java.io.Serializable;

/**
 * Data Locator DTO for accessor methods.
 *
 */
public class DataLocator implements Serializable
{
	/**
	 * Fixed serial version keeps serialized instances readable between builds while the fields
	 * stay the same.
	 */
	private static final long serialVersionUID = 2808277656436443028L;

	private String m_computerName;
	private String m_softwareProductName;
	private String m_dataStoreName;
	private String m_dataStoreSubClass;
	private String m_dataSchemaName;
	private String m_dataSchemaSubClass;
	private String m_dataCollectionName;
	private String m_dataCollectionSubClass;

    /**
     * The computer name keeps the caller's case, unlike the engine name that FolderedObjectInfo
     * upper-cases.
     */
    public void setComputerName(String name)
    {
        m_computerName = name;
    }

    public String getComputerName()
    {
        return m_computerName;
    }

    public void setSoftwareProductName(String name)
    {
        m_softwareProductName = name;
    }

    public String getSoftwareProductName()
    {
        return m_softwareProductName;
    }

    public void setDataStoreName(String name) {
        m_dataStoreName = name;
    }

    public String getDataStoreName() {
        return m_dataStoreName;
    }

    public void setDataStoreSubClass(String name) {
        m_dataStoreSubClass = name;
    }

    public String getDataStoreSubClass() {
        return m_dataStoreSubClass;
    }

    public void setDataSchemaName(String name) {
        m_dataSchemaName = name;
    }

    public String getDataSchemaName() {
        return m_dataSchemaName;
    }

    public void setDataSchemaSubClass(String name) {
        m_dataSchemaSubClass = name;
    }

    public String getDataSchemaSubClass() {
        return m_dataSchemaSubClass;
    }

    public void setDataCollectionName(String name) {
        m_dataCollectionName = name;
    }

	public String getDataCollectionName() {
		return m_dataCollectionName;
	}

	public void setDataCollectionSubClass(String name) {
		m_dataCollectionSubClass = name;
	}

	public String getDataCollectionSubClass() {
		return m_dataCollectionSubClass;
	}

}

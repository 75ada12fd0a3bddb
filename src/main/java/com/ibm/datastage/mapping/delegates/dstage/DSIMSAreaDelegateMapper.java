/*
 * Copies an IMS area between the persisted DSIMSArea and the edit-side IMSArea in both directions.
 * The superclass maps the shared sub-object fields first, then the description and long
 * description are copied across, then mapCommon runs.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSArea;

import EditServ.IMSArea;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DSIMSAreaDelegateMapper extends DSIMSSubObjectDelegateMapper
{
	public DSIMSAreaDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
	}
	////////////////////////////////////
	// from DataStageX to ASCL
	
	public void fromPersistentModel(IMSArea toArea, DSIMSArea fromArea)
	{
		super.fromPersistentModel(toArea, fromArea);
		
		toArea.setDescription(fromArea.getLongDescription());
		
		m_mapper.mapCommon(toArea, fromArea);
	}
	
	////////////////////////////////////
	// from ASCL to DataStageX
	
	public void toPersistentModel(DSIMSArea toArea, IMSArea fromArea)
	{
		super.toPersistentModel(toArea, fromArea);
		
		toArea.setLongDescription(fromArea.getDescription());
		
		m_mapper.mapCommon(toArea, fromArea);
	}
}

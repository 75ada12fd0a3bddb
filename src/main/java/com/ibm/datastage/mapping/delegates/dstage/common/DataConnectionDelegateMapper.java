/*
 * Copies a data connection's user name, password, connection string and parameter values between
 * the persistent ASCLModel.DataConnection and the editing-side DataConnection. Loading rebuilds
 * the editing parameter list from scratch. Saving first passes the persistent DSParameterVal list
 * to a RIDSynchroniser, then maps each pair by index through the DSParameterValDelegateMapper
 * created in the constructor.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import DataStageX.DSParameterVal;

import EditServ.DataConnection;
import EditServ.ParamValues;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.DSParameterValDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;

import org.eclipse.emf.common.util.EList;

public class DataConnectionDelegateMapper extends MainObjectDelegateMapper {
	private DSParameterValDelegateMapper m_dsParameterValDelegateMapper;

	public DataConnectionDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
		if (m_dsParameterValDelegateMapper == null) {
			m_dsParameterValDelegateMapper = new DSParameterValDelegateMapper(mapper);
		}
	}
	

	/* =================================
	 * Delegate Main -> Product
	   ================================= */  
	public void fromPersistentModel(DataConnection toCopy, ASCLModel.DataConnection fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
		
		// The two models spell the user name accessor differently (getUsername in the persistent
		// model, setUserName on the editing side); the password is copied as held, with no change
		// in this method.
		toCopy.setUserName(fromCopy.getUsername());
		toCopy.setPassword(fromCopy.getPassword());
		toCopy.setConnectionString(fromCopy.getConnectionString());
		
		EList toParamValuesList = (EList)toCopy.getParameters();
		EList fromParameterValList = (EList)fromCopy.getHas_ParameterVal();
		// Clearing before the rebuild keeps repeated loads from accumulating entries; each
		// ParamValues joins the list before it is filled, so the persistent order is kept.
		toParamValuesList.clear();
		for (int i=0; i<fromParameterValList.size();i++){ 
			DSParameterVal fromParameterVal = (DSParameterVal)fromParameterValList.get(i);
			ParamValues toParamValues = m_esFactory.createParamValues();
			toParamValuesList.add(toParamValues);
			m_dsParameterValDelegateMapper.fromPersistentModel(toParamValues, fromParameterVal);	
		}
		
	}
	
	/* =================================
	 * Delegate Product Main -> Product
	   ================================= */  
	public void toPersistentModel(ASCLModel.DataConnection toCopy, DataConnection fromCopy) throws DSException {
		super.toPersistentModel(toCopy, fromCopy);
		
		toCopy.setUsername(fromCopy.getUserName());
		toCopy.setPassword(fromCopy.getPassword());
		toCopy.setConnectionString(fromCopy.getConnectionString());
		
		EList toParameterValList = (EList)toCopy.getHas_ParameterVal();		
		EList fromParamValuesList = (EList)fromCopy.getParameters();
		
		Object args[] = { m_mapper };
		RIDSynchroniser ridSync = 
			(RIDSynchroniser) m_mapper.getInstance(
							        MapperFullyQualifiedClassName.RIDSynchroniserPath,
							        args);	
		
		// The loop below reads toParameterValList at each index of fromParamValuesList, so it
		// depends on sync leaving a DSParameterVal at every such position, paired with the
		// ParamValues at the same index.
		ridSync.sync(
				toParameterValList, 
				fromParamValuesList, 
				m_dsPackage.getDSParameterVal());
				
		for (int i=0; i<fromParamValuesList.size();i++){
			DSParameterVal dsParameterVal = (DSParameterVal)toParameterValList.get(i);
			ParamValues paramValues = (ParamValues)fromParamValuesList.get(i);
			m_dsParameterValDelegateMapper.toPersistentModel(dsParameterVal, paramValues);	
		}
	}


}

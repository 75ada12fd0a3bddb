/*
 * Base mapper for IMS sub-objects. In each direction it runs the MainObjectDelegateMapper mapping
 * first, then copies the ordinal and pairs the DS internal ID with the ES ID.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSSubObject;

import EditServ.IMSSubObject;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;

public class DSIMSSubObjectDelegateMapper extends MainObjectDelegateMapper
{

  public DSIMSSubObjectDelegateMapper(Mapper parentMapper) throws DSException 
  {
    super(parentMapper);
  }   
 
  
  @Override
  public void fromPersistentModel(IMSSubObject esIMSSubObject, DSIMSSubObject dsIMSSubObject)
  { 
  	super.fromPersistentModel(esIMSSubObject, dsIMSSubObject); 
	esIMSSubObject.setOrdinal(dsIMSSubObject.getOrdinal()); 
    	// The DS InternalID becomes the ES ID; toPersistentModel reverses this pairing.
    	esIMSSubObject.setID(dsIMSSubObject.getInternalID());
  } 


  @Override
  public void toPersistentModel(DSIMSSubObject dsIMSSubObject, IMSSubObject esIMSSubObject)
  { 
	super.toPersistentModel(dsIMSSubObject, esIMSSubObject); 
	dsIMSSubObject.setOrdinal(esIMSSubObject.getOrdinal()); 
	dsIMSSubObject.setInternalID(esIMSSubObject.getID()); 
  } 
}

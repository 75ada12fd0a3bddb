/*
 * Copies an IMSXDField's name, description and common attributes between the DS and ES models on
 * top of the sub-object ordinal and ID mapping. It has no children.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSXDField;

import EditServ.IMSXDField;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DSIMSXDFieldDelegateMapper extends DSIMSSubObjectDelegateMapper
{

  public DSIMSXDFieldDelegateMapper(Mapper parentMapper) throws DSException 
  {
    super(parentMapper); 
  }

  public void fromPersistentModel(IMSXDField esIMSXDField, DSIMSXDField dsIMSXDField)
  { 
  	super.fromPersistentModel(esIMSXDField, dsIMSXDField); 


    	esIMSXDField.setName(dsIMSXDField.getName());
	esIMSXDField.setDescription(dsIMSXDField.getLongDescription());
    	m_mapper.mapCommon(esIMSXDField,dsIMSXDField);

  }

  public void toPersistentModel(DSIMSXDField dsIMSXDField, IMSXDField esIMSXDField)
  { 
  	super.toPersistentModel(dsIMSXDField, esIMSXDField); 

    	String name = esIMSXDField.getName();
    	// A null ES name becomes an empty string before it is stored in DS.
    	if (name == null)
     		 name = "";
    	dsIMSXDField.setName(name);
    	dsIMSXDField.setLongDescription(esIMSXDField.getDescription());
 

    	m_mapper.mapCommon(dsIMSXDField,esIMSXDField);
  } 
}

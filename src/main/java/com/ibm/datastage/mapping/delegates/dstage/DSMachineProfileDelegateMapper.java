package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSMachineProfile;

import EditServ.MachineProfile;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;

import org.eclipse.emf.ecore.EObject;

/**
 * DSMachineProfileDelegateMapper class handles all remaining differences in mapping DSMachineProfile
 * and MachineProfile.
 */
public class DSMachineProfileDelegateMapper extends MainObjectDelegateMapper implements IDelegateMapper {

	// constructor
	
    /**
     * Constructor for DSMachineProfileDelegateMapper object.
     */
    public DSMachineProfileDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);
    }

	/**
	 * Bridge method, implementing IDelegateMapper interface.
	 * @param persistentInstance 	The persistent class instance you want to map to
	 * @param transientInstance 	The transient class instance you want to map from
	 */
	@Override
	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance)
	 throws MappingException
	{
		// The typed mapping methods declare no checked exceptions, so no wrapping is needed.
		// Arguments of the wrong type fail at the casts.
		toPersistentModel((DSMachineProfile) persistentInstance, (MachineProfile) transientInstance);
	}
	
	/**
	 * Map from the persistent instance into the transient instance.
	 * 
	 * @param transientInstance the transient instance to be used as the target of the mapping. 
	 * @param persistentInstance the persistent instance to be used as the source of the mapping.
	 */
	@Override
	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance)
	 throws MappingException
	{			
		fromPersistentModel((MachineProfile) transientInstance, (DSMachineProfile) persistentInstance);
	}
	
    /**
     * Copies FROM the DSMachineProfile (persistent) into the MachineProfile (transient) object.
     * @param toCopy destination object
     * @param fromCopy source object
     */
    public void fromPersistentModel(MachineProfile toCopy, DSMachineProfile fromCopy)
    {
		// call superclass
		super.fromPersistentModel(toCopy, fromCopy);
		
		// set MachineProfile fields
        toCopy.setCategory(fromCopy.getCategory());
        // Category and namespace are copied in both directions, so they survive a round trip.
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
		
		// call mapCommon
		m_mapper.mapCommon(toCopy, fromCopy);
    }

    /**
     * Copies FROM the MachineProfile (transient) into the DSMachineProfile (persistent) object.
     * @param toCopy destination object
     * @param fromCopy source object
     */
    public void toPersistentModel(DSMachineProfile toCopy, MachineProfile fromCopy)
    {
		// call superclass
		super.toPersistentModel(toCopy, fromCopy);
		
		// set DSMachineProfile fields
		toCopy.setCategory(fromCopy.getCategory());
        // The order mirrors fromPersistentModel: superclass first, then the profile fields, then
        // mapCommon.
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());

        // call mapCommon
		m_mapper.mapCommon(toCopy, fromCopy);
 	}

}

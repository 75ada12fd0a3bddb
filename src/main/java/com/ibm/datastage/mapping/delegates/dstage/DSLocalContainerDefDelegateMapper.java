package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSDesignView;
import DataStageX.DSLocalContainerDef;

import EditServ.ContainerView;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.ContainerDefDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.repository.JobObjectLoaderException;

/**
 * DSLocalContainerDefDelegateMapper class handles all remaining differences in mapping DSLocalContainerDef
 * and ContainerView.
 */

public class DSLocalContainerDefDelegateMapper extends ContainerDefDelegateMapper
{

	// member variables
	
	private DSDesignViewDelegateMapper m_dsDesignViewDelegateMapper;
	
	// constructor
	
	/**
	 * Constructor for DSLocalContainerDefDelegateMapper object.
	 */
	public DSLocalContainerDefDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
		// The field is set once here and is then used by both mapping directions.
		if (m_dsDesignViewDelegateMapper == null)
		{
			m_dsDesignViewDelegateMapper = new DSDesignViewDelegateMapper(mapper);
		}	
	}
	
	// methods
	
	/**
	 * Maps from ContainerView to DSLocalContainerDef
	 * @param toCopy contains DSLocalContainerDef to receive the values
	 * @param fromCopy contains ContainerView to be copied 
	 * @throws JobObjectLoaderException 
	 */

	public void toPersistentModel(DSLocalContainerDef toCopy, ContainerView fromCopy)
	 throws JobObjectLoaderException, DSException
	{
		// call superclass
		super.toPersistentModel(toCopy, fromCopy);
		
		// handle containerView
		Object args[] = new Object[1];
		args[0] = m_mapper;
		// A new synchroniser is created on each call, with the mapper as its only argument.
		RIDSynchroniser ridSync = (RIDSynchroniser) m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		
		// The same ContainerView is the source for both the container definition and its design
		// view. The sync returns null when there is no view to map.
		DSDesignView dsView = (DSDesignView) ridSync.sync(toCopy, 
				fromCopy,
				m_dsPackage.getDSLocalContainerDef_Has_DSDesignView());
		if (dsView != null)
		{
			m_dsDesignViewDelegateMapper.toPersistentModel(dsView, fromCopy);
		}
	}

	
	/**
	 * Copies from the DSLocalContainerDef into the ContainerView object
	 * @param toCopy contains mapped ContainerView
	 * @param fromCopy contains the DSLocalContainerDef object
	 * @throws DSException
	 */
	public void fromPersistentModel(ContainerView toCopy, DSLocalContainerDef fromCopy)
		throws DSException
	{
		// call superclass
		super.fromPersistentModel(toCopy, fromCopy);
		
		// tell DSDesignViewDelegateMapper to use the already-created ContainerView (parent)
        
		DSDesignView dsView = fromCopy.getHas_DSDesignView();
		// A missing design view is only logged. The delegate is still called with null, so its
		// handling of null decides the result.
		if (dsView == null)
		{
			m_logger.warn("No DSDesignView object connected to DSLocalContainerDef, name=" +
                    MappingHandler.safelyGet(fromCopy.getName()));
		}
		m_dsDesignViewDelegateMapper.fromPersistentModel(toCopy, dsView);

	}
}

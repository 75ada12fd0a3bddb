/*
 * Top-level mapper for an IMSViewset and the entry point used through IDelegateMapper. The two map
 * methods cast generic EObjects to the viewset types and delegate to fromPersistentModel or
 * toPersistentModel. These copy common attributes and the name, then walk the views through a
 * DSIMSViewDelegateMapper, which in turn maps segments and fields. Writing to DS aligns the DS
 * view list to the ES view list with a RIDSynchroniser before pairing views by index.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSView;
import DataStageX.DSIMSViewset;

import EditServ.IMSView;
import EditServ.IMSViewset;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class DSIMSViewsetDelegateMapper extends DSIMSRootObjectDelegateMapper implements IDelegateMapper
{

	private DSIMSViewDelegateMapper m_dsIMSViewDelegateMapper = null;
	
	public DSIMSViewsetDelegateMapper(Mapper parentMapper) throws DSException 
	{
		super(parentMapper);
		
		if (null == m_dsIMSViewDelegateMapper)
		{
			// The view mapper is built once, and the same instance serves every view of every
			// call.
			m_dsIMSViewDelegateMapper = new DSIMSViewDelegateMapper(parentMapper); 
		} 
	}

	/**
	 * Handles the mapping for the creation of the DataStage resource
	 */
	@Override
	public void mapToPersistentModel(EObject dsInstance, EObject esInstance) throws MappingException, DSException
	{
		try
		{
			// The casts throw ClassCastException if the objects are not a DSIMSViewset and an
			// IMSViewset.
			toPersistentModel((DSIMSViewset)dsInstance,(IMSViewset)esInstance);
		} catch (EndOfIteratorException e) {
			// An EndOfIteratorException raised while writing is rewrapped as a MappingException
			// with a localised message; other DSExceptions pass through unchanged.
			throw new MappingException(Messages.getString("MAPPING_METHOD_FAILURE"),e);
		}
		
	}

	/**
	 * Handles the mapping for the eclipse resource instance read operation.
	 */
	@Override
	public void mapFromPersistentModel(EObject esInstance, EObject dsInstance) throws MappingException
	{
		fromPersistentModel((IMSViewset)esInstance, (DSIMSViewset)dsInstance);
		
	}

	public void fromPersistentModel(IMSViewset esIMSViewset, DSIMSViewset dsIMSViewset)
	{
		super.fromPersistentModel(esIMSViewset, dsIMSViewset);

		m_mapper.mapCommon(esIMSViewset,dsIMSViewset);
		// The viewset's DS name is carried in the ES ReposName, not a name field.
		esIMSViewset.setReposName(dsIMSViewset.getName());

		EList has_DSIMSView = dsIMSViewset.getHas_DSIMSView();
		for (int k=0; k < has_DSIMSView.size(); k++)
		{
			DSIMSView dsIMSView = (DSIMSView)has_DSIMSView.get(k);
			IMSView esIMSView = m_esFactory.createIMSView();
			esIMSViewset.getHasViews().add(esIMSView);
			m_dsIMSViewDelegateMapper.fromPersistentModel(esIMSView,dsIMSView);
		}		
	}

	public void toPersistentModel(DSIMSViewset dsIMSViewset, IMSViewset esIMSViewset) throws DSException
	{
		super.toPersistentModel(dsIMSViewset, esIMSViewset);

		m_mapper.mapCommon(dsIMSViewset,esIMSViewset);
		// Unlike the child mappers, a null ReposName is copied as null, not replaced by an empty
		// string.
		dsIMSViewset.setName(esIMSViewset.getReposName());


		Object[] 		args1 = { m_mapper };
		RIDSynchroniser     rs = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath,args1);   

		EList newDSRelation = dsIMSViewset.getHas_DSIMSView();
		EList esRelation =  esIMSViewset.getHasViews();

		// After sync, the DS view list must hold a matching entry for each ES view, because the
		// loop below reads both lists at the same index.
		rs.sync(newDSRelation,esRelation,m_dsPackage.getDSIMSView());


		for (int i = 0; i < esRelation.size(); i++)
		{
			DSIMSView newDSRole = (DSIMSView)newDSRelation.get(i);
			IMSView   esRole    = (IMSView)esRelation.get(i);
			m_dsIMSViewDelegateMapper.toPersistentModel(newDSRole,esRole);
		}
		
	}


}

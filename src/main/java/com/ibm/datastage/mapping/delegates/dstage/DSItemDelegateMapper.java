package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSItem;

import EditServ.Item;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;

import org.eclipse.emf.ecore.EObject;

/**
 * Maps a DSItem, the entry of a repository object in a folder, to and from an EditServ Item. The
 * folder and the project name space are set by the repository when the item is added to its
 * folder.
 */
public class DSItemDelegateMapper extends MainObjectDelegateMapper implements IDelegateMapper
{
	public DSItemDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
	}

	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException, DSException
	{
		toPersistentModel((DSItem)persistentInstance, (Item)transientInstance);
	}

	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException
	{
		fromPersistentModel((Item)transientInstance, (DSItem)persistentInstance);
	}

	/**
	 * Name, class name, reference flag and the ID of the object the item stands for.
	 */
	public void toPersistentModel(DSItem toCopy, Item fromCopy)
	{
		super.toPersistentModel(toCopy, fromCopy);

		m_mapper.mapCommon(toCopy, fromCopy);
	}

	public void fromPersistentModel(Item toCopy, DSItem fromCopy)
	{
		super.fromPersistentModel(toCopy, fromCopy);

		m_mapper.mapCommon(toCopy, fromCopy);
	}
}

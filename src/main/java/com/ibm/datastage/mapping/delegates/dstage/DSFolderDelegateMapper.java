/*
 * Maps folders between the edit-service Folder and the persistent DSFolder. In the persistent
 * direction it also computes two values by walking the Folder's containers upward: a
 * backslash-separated category path and a "host:project" namespace taken from the enclosing
 * Project. The reverse direction does only the inherited and common mapping.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSFolder;

import EditServ.Folder;
import EditServ.Project;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;
import com.ibm.datastage.util.StringEscapeHelper;

import org.eclipse.emf.ecore.EObject;

public class DSFolderDelegateMapper extends MainObjectDelegateMapper implements IDelegateMapper
{
	private DSItemDelegateMapper m_dsItemDelegateMapper;

	public DSFolderDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
		
		if (m_dsItemDelegateMapper == null)
			m_dsItemDelegateMapper = new DSItemDelegateMapper(mapper);
	}
	
	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException, DSException
	{
		toPersistentModel((DSFolder)persistentInstance, (Folder)transientInstance);
	}
	
	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException
	{
		fromPersistentModel((Folder)transientInstance, (DSFolder)persistentInstance);
	}
	
	/**
	 * Builds the path of the folder's ancestors, not including its own name. For example, folder A
	 * directly in the project gives "\", B inside A gives "\A", and C inside B gives "\A\B". It
	 * returns null when the folder has no container, and any container that is not a Project is
	 * cast to Folder.
	 */
	private String getCategory(Folder folder)
	{
		String result = null;
		
		EObject parent = folder.eContainer();
		if (parent != null) {
			if (parent instanceof Project)
				result = "\\";
			else {
				result = getCategory((Folder)parent);
				if (result != null) {
					if (false == result.endsWith("\\"))
						result += '\\';
					result += ((Folder)parent).getName();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Climbs through containers of any type to the nearest Project; returns null if none is found.
	 */
	private String getNameSpace(Folder folder)
	{
		String result = null;
		
		EObject parent = folder.eContainer();
		while (result == null && parent != null) {
			if (parent instanceof Project) {
				result = ((Project)parent).getHostName() + ":" + ((Project)parent).getName();
				break;
			}
			
			parent = parent.eContainer();
		}
		
		return result;
	}

	public void toPersistentModel(DSFolder toCopy, Folder fromCopy) throws DSException
	{
		super.toPersistentModel(toCopy, fromCopy);
		
		m_mapper.mapCommon(toCopy, fromCopy);
		
		// The category is escaped before storage; a null category is passed to the escape helper
		// as is.
		toCopy.setCategory(StringEscapeHelper.escape(getCategory(fromCopy)));		
		toCopy.setProjectNameSpace(getNameSpace(fromCopy));
	}
	
	public void fromPersistentModel(Folder toCopy, DSFolder fromCopy)
	{
		super.fromPersistentModel(toCopy, fromCopy);
		
		m_mapper.mapCommon(toCopy, fromCopy);
	}
}

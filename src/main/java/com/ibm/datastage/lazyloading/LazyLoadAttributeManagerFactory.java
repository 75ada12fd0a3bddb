package com.ibm.datastage.lazyloading;

import ASCLModel.MainObject;

import com.ibm.datastage.unmodelled.dataaccess.ParallelObjectHandlerException;
import com.ibm.datastage.unmodelled.dataaccess.ParallelObjectHandlerFactory;
import com.ibm.iis.xmeta.client.ISandboxClient;

import java.util.Hashtable;

/**
 * Factory class for providing lazy load information
 */
public class LazyLoadAttributeManagerFactory {
	/**
	 * One manager per root container object, kept until clearCache.
	 */
	private Hashtable attributeManagers_;
	private ParallelObjectHandlerFactory parallelObjectFactory_;
	private String nameSpace_;
	private ISandboxClient sandboxClient_;
	/**
	 * Constructor
	 * @param sandboxClient Sandbox client. Only needed if any job 
	 * objects need to be retrieved from the XMETA database. 
	 * @param nameSpace Name of associated name space.
	 * @throws ParallelObjectHandlerException if there is a problem 
	 * creating the LAL ParallelObjectHandlerFactory
	 */
	public LazyLoadAttributeManagerFactory(ISandboxClient sandboxClient, String nameSpace)
	throws ParallelObjectHandlerException {
		attributeManagers_ = new Hashtable();		
		sandboxClient_ = sandboxClient;
		// Every manager from this factory shares this one handler factory and sandbox client.
		parallelObjectFactory_ = new ParallelObjectHandlerFactory(sandboxClient_);
		nameSpace_ = nameSpace;
	}
	/**
	 * Empties the cache.
	 * @param includeStageTypeTemplates Should all the generated stage
	 * type templates in the Parallel Object Factory be cleared?
	 */
	public void clearCache(boolean includeStageTypeTemplates) {
		// Managers handed out earlier keep working; the next getAttributeManager call for a
		// container builds a new one, which refills its cache from that container.
		attributeManagers_.clear();
		parallelObjectFactory_.clearCache(includeStageTypeTemplates);
	}
	/**
	 * Checks whether an attribute manager already exists for the given 
	 * root container.
	 * @param rootContainer Root container to check for the existence of 
	 * a Lazy Load Attribute Manager for
	 * @return Does an attribute manager already exist for the given root container?
	 */
	public boolean containsAttributeManager(MainObject rootContainer) {
		return attributeManagers_.containsKey(rootContainer);
	}
	/**
	 * Returns the LazyLoadAttributeManager for the given root 
	 * container. If none is found for this container, a new attribute
	 * manager is created.
	 * @param rootContainer Root container for the attribute manager to get
	 * @return New or existing Lazy Load Attribute Manager
	 * @throws LazyLoadException if a new attribute manager cannot be created
	 */
	public LazyLoadAttributeManager getAttributeManager(MainObject rootContainer) throws LazyLoadException {
		// Hashtable rejects null keys, so a null root container throws NullPointerException here.
		if (attributeManagers_.containsKey(rootContainer)) {
			return (LazyLoadAttributeManager)attributeManagers_.get(rootContainer);
		}
		else {
			// A container of the wrong type throws from the constructor before anything is stored,
			// so a later call tries again.
			LazyLoadAttributeManager attributeManager = new LazyLoadAttributeManager(this, parallelObjectFactory_, rootContainer);
			attributeManagers_.put(rootContainer, attributeManager);
			return attributeManager;
		}
	}
	/**
	 * Getter for name space
	 * @return name space
	 */
	public String getNameSpace() {
		return nameSpace_;
	}
	/**
	 * Getter for sandbox client
	 * @return sandbox client
	 */
	public ISandboxClient getSandboxClient() {
		return sandboxClient_;
	}
	/**
	 * Setter for name space
	 * @param nameSpace new name space name
	 */
	public void setNameSpace(String nameSpace) {
		nameSpace_ = nameSpace;
	}
}

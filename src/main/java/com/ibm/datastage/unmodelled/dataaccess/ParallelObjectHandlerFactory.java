package com.ibm.datastage.unmodelled.dataaccess;

import ASCLModel.ASCLModelPackage;

import DataStageX.DSInputPin;
import DataStageX.DSOutputPin;
import DataStageX.DSStage;
import DataStageX.DSStageType;
import DataStageX.DataStageXPackage;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;
import com.ibm.datastage.lazyloading.LazyLoadException;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.iis.xmeta.client.ISandboxClient;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Factory for the "Parallel Object Handler" classes.
 * Handler instances are cached and reused for the same object key.
 *
 */
public class ParallelObjectHandlerFactory
{
	/**
	 * Two-level cache: handler class maps to a Hashtable of key to handler. Registration files a
	 * handler under its runtime class, so a lookup must name that exact class to find it.
	 */
	private Hashtable handlers_ = new Hashtable();
	/**
	 * Negative cache of stage type keys the repository reported missing. Values equal the keys and
	 * only membership is used. It is emptied only by clearCache(true).
	 */
	private Hashtable nonExistentStageTypes_;
	private QueryHelper queryHelper_;
	private DSJulLogger logger_ = DSJulLogger.getLogger();
	
	
	/**
	 * Constructs a "Parallel Object Handler Factory" which is used to get
	 * instances of the real handler classes.
	 * 
	 * @param sandboxClient - a client object to the XMeta server.
	 * This will be used to query additional info.
	 * 
	 * @throws ParallelObjectHandlerException
	 */
	public ParallelObjectHandlerFactory(ISandboxClient sandboxClient) throws ParallelObjectHandlerException
	{
		nonExistentStageTypes_ = new Hashtable();
		
		String queryPropertiesResourceName = "DataStage_Common.properties";
		
		Properties queryProperties = new Properties();
		InputStream queryPropertiesStream = null;
		try
		{
			// A missing resource yields a null stream, and the load failure is caught below.
			// Construction then fails instead of leaving queryHelper_ unset.
			queryPropertiesStream =
				Thread.currentThread().getContextClassLoader().getResourceAsStream("DataStage_Common.properties");
			queryProperties.load(queryPropertiesStream);
		}
		catch (Exception e)
		{
			throw new ParallelObjectHandlerException(
				Messages.getString("ParallelObjectHandlerFactory_FAILED_TO_LOAD"), e);
		}
		finally
		{
			if (queryPropertiesStream != null)
			{
				try
				{
					queryPropertiesStream.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		
		queryHelper_ = new QueryHelper(sandboxClient, queryProperties);
	}
	
	
	/**
	 * Clears any cached handler instances.
	 * 
	 * @param clearStageTypeInstances - true if handler instances for stage types are to be cleared
	 */
	public void clearCache(boolean clearStageTypeInstances)
	{
		// A new table is built rather than clearing in place, and only the entries copied below
		// carry over.
		Hashtable newHandlers = new Hashtable();
		
		/*
		 * Save certain context critical handlers.
		 */
		if (handlers_.containsKey(ParallelSchemaHandler.class))
			newHandlers.put(ParallelSchemaHandler.class, handlers_.get(ParallelSchemaHandler.class));
		
		// The schema handler is always kept. Stage type handlers and the missing-type cache are
		// kept or dropped together, so clearing stage types also lets missing types be queried
		// again.
		if (clearStageTypeInstances == false)
		{
			if (handlers_.containsKey(ParallelStageTypeHandler.class))
				newHandlers.put(ParallelStageTypeHandler.class, handlers_.get(ParallelStageTypeHandler.class));
		}
		else
		{
			nonExistentStageTypes_.clear();
		}
		
		handlers_ = newHandlers;
	}
	
	/**
	 * Gets the pin handler corresponding to the input pin.
	 * 
	 * @param associatedPin
	 * @return the control object
	 */
	public ParallelInputPinHandler getHandlerForInputPin(LazyLoadAttributeManager lazyLoadAttributeManager,
		DSInputPin associatedPin) throws ParallelObjectHandlerException
	{
		// Pin keys include the root container, so equal pin ids in different root containers get
		// separate handlers.
		String key = makeKey(lazyLoadAttributeManager, associatedPin, true);
		
		ParallelInputPinHandler handler = (ParallelInputPinHandler)
			lookupHandlerInstance(ParallelInputPinHandler.class, key);
		
		if (handler != null)
			return handler;
		
		handler = new ParallelInputPinHandler(this, lazyLoadAttributeManager, associatedPin);
		registerHandlerInstance(key, handler);
		return handler;
	}
	
	
	/**
	 * Gets the pin handler corresponding to the output pin.
	 * 
	 * @param associatedPin
	 * @return the control object
	 */
	public ParallelOutputPinHandler getHandlerForOutputPin(LazyLoadAttributeManager lazyLoadAttributeManager,
		DSOutputPin associatedPin) throws ParallelObjectHandlerException
	{
		String key = makeKey(lazyLoadAttributeManager, associatedPin, true);
		
		ParallelOutputPinHandler handler = (ParallelOutputPinHandler)
			lookupHandlerInstance(ParallelOutputPinHandler.class, key);
		
		if (handler != null)
			return handler;
		
		handler = new ParallelOutputPinHandler(this, lazyLoadAttributeManager, associatedPin);
		registerHandlerInstance(key, handler);
		return handler;	
	}
	
	
	/**
	 * Gets the shared schema handler.
	 * 
	 * @return the schema handler
	 */
	public ParallelSchemaHandler getHandlerForSchema()
	{
		// a single schema handler instance is shared
		String key = ParallelSchemaHandler.class.getName();
		
		// The key is the class name rather than a makeKey result, so one instance serves every
		// manager and root container.
		ParallelSchemaHandler handler = (ParallelSchemaHandler)
			lookupHandlerInstance(ParallelSchemaHandler.class, key);
		
		if (handler != null)
			return handler;
		
		handler = new ParallelSchemaHandler(this);
		registerHandlerInstance(key, handler);
		return handler;
	}
	
	
	/**
	 * Gets the handler corresponding to the stage.
	 * 
	 * @param associatedStage
	 * @return the control object
	 */
	public ParallelStageHandler getHandlerForStage(LazyLoadAttributeManager lazyLoadAttributeManager,
		DSStage associatedStage) throws ParallelObjectHandlerException
	{
		// The key is the same whichever handler class is used. The class picked below chooses
		// which per-class table is searched, and it must match the class constructed further down.
		String key = makeKey(lazyLoadAttributeManager, associatedStage, true);
		
		ParallelStageHandler handler;
		String stageClassName = associatedStage.getStageTypeClassName();
		
		/*
		 * Determine which handler class to use for the lookup.
		 */
		if (stageClassName != null && stageClassName.equals(EditServPackage.eINSTANCE.getContainerStage().getName()))
		{
			handler = (ParallelStageHandler)lookupHandlerInstance(ParallelContainerStageHandler.class, key);
		}
		else if (stageClassName != null &&
			(stageClassName.equals("ID_PALETTEINPUT") || stageClassName.equals("ID_PALETTEOUTPUT")))
		{
			handler = (ParallelStageHandler)lookupHandlerInstance(ParallelContainerInputOutputStageHandler.class, key);
		}
		else
		{
			handler = (ParallelStageHandler)lookupHandlerInstance(ParallelStageHandler.class, key);
		}
		
		
		if (handler != null)
			return handler;
		
		
		/*
		 * No handler exist so create one.
		 */
		if (stageClassName != null && associatedStage.getStageTypeClassName().equals(EditServPackage.eINSTANCE.getContainerStage().getName()))
		{
			handler = new ParallelContainerStageHandler(this, lazyLoadAttributeManager, associatedStage);
		}
		else if (stageClassName != null &&
			(stageClassName.equals("ID_PALETTEINPUT") || stageClassName.equals("ID_PALETTEOUTPUT")))
		{
			handler = new ParallelContainerInputOutputStageHandler(this, lazyLoadAttributeManager, associatedStage);
		}
		else
		{
			handler = new ParallelStageHandler(this, lazyLoadAttributeManager, associatedStage);
		}
		
		registerHandlerInstance(key, handler);
		return handler;
	}
	
	
	/**
	 * Gets the stage type handler corresponding to the stage type.
	 * 
	 * @param associatedStageType
	 * @return the control object
	 */
	public ParallelStageTypeHandler getHandlerForStageType(LazyLoadAttributeManager lazyLoadAttributeManager,
		DSStageType associatedStageType) throws ParallelObjectHandlerException
	{
		// Keyed by stage type name without the root container, so all jobs in one namespace share
		// the handler. The String overload below uses the same table and key form.
		String key = makeKey(lazyLoadAttributeManager, associatedStageType.getName(), false);
		
		ParallelStageTypeHandler handler = (ParallelStageTypeHandler)
			lookupHandlerInstance(ParallelStageTypeHandler.class, key);
		
		if (handler != null)
			return handler;
		
		handler = new ParallelStageTypeHandler(this, associatedStageType);
		registerHandlerInstance(key, handler);
		return handler;
	}
	
	
	/**
	 * Similar to "getHandlerForStageType" except the stage type is not passed in.
	 * This method looks to the repository to get the stage type.
	 * An exception will be thrown if the stage type does not exist in the repository.
	 * 
	 * @param associatedStageTypeId
	 * @return the control object
	 */
	public ParallelStageTypeHandler getHandlerForStageType(LazyLoadAttributeManager lazyLoadAttributeManager,
		String associatedStageTypeId) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		String key = makeKey(lazyLoadAttributeManager, associatedStageTypeId, false);
		
		ParallelStageTypeHandler handler = (ParallelStageTypeHandler)
			lookupHandlerInstance(ParallelStageTypeHandler.class, key);
		
		if (handler != null)
			return handler;
		
		// A type already known to be missing fails here without another repository query.
		if (nonExistentStageTypes_.containsKey(key))
		{
			throw new DSObjectNotFoundException(
				MessageFormat.format(Messages.getString("ParallelObjectHandlerFactory_STAGE_TYPE_NOT_EXIST"),
					associatedStageTypeId));
		}
		
		if (queryHelper_ == null)
		{
			throw new ParallelObjectHandlerException(
				Messages.getString("ParallelObjectHandlerFactory_QUERY_HELPER_NOT_AVAILABLE"));
		}
		
		try
		{
			String nameSpace = lazyLoadAttributeManager.getRootContainerNameSpace();
			handler = ParallelStageTypeHandler.createUsingQuery(
				queryHelper_, associatedStageTypeId, nameSpace);
		}
		catch (LazyLoadException e)
		{
			throw new ParallelObjectHandlerException(
				Messages.getString("ParallelObjectHandlerFactory_FAILED_GET_NAMESPACE"));
		}
		catch (DSObjectNotFoundException e)
		{
			logger_.warn(e.getLocalizedMessage());
			// The miss is recorded before rethrowing, so later requests for the same type in this
			// namespace stop at the check above.
			nonExistentStageTypes_.put(key, key);
			
			throw e;
		}
		
		// Handlers built from a query get the factory back-reference here. The other handlers
		// receive it through their constructors.
		handler.setParallelObjectHandlerFactory(this);
		registerHandlerInstance(key, handler);
		return handler;
	}
	
	
	/**
	 * Gets a table of handler instances, keyed by the class, for the
	 * specified class.
	 * The value in the table is another "Hashtable" which is keyed by
	 * the unique object identifier and holds handler instances.
	 * 
	 * @param handlerType - the handler class type to get instances for.
	 * @return the handler instances
	 */
	private Hashtable getHandlerInstances(Class handlerType)
	{
		// An empty table is created and stored on first request, so even a lookup that misses
		// leaves an entry for its class.
		if (handlers_.containsKey(handlerType))
			return (Hashtable)handlers_.get(handlerType);
		
		handlers_.put(handlerType, new Hashtable());
		return (Hashtable)handlers_.get(handlerType);
	}
	
	
	/**
	 * Gets the query helper assocaited with this factory.
	 * 
	 * @return the query helper object
	 */
	public QueryHelper getQueryHelper()
	{
		return queryHelper_;
	}
	
	
	/**
	 * Looks for an instance of a handler in the handler cache.
	 * 
	 * @param handlerType - the type of handler
	 * @param key - the hash table key to look up
	 * @return the instance or null if it does not exist
	 */
	private BaseParallelObjectHandler lookupHandlerInstance(Class handlerType, String key)
	{
		Hashtable instances = getHandlerInstances(handlerType);
		if (instances.containsKey(key))
			return (BaseParallelObjectHandler)instances.get(key);
		
		return null;
	}
	
	
	/**
	 * Goes through the motions to get a valid key that can be used in
	 * a hash table lookup.
	 * 
	 * @param lazyLoadAttributeManager - the manager that is in use
	 * @param candidateKey - an object to be converted to a key
	 * @return a key that represents the object but also includes
	 * contextual information such as the root object
	 */
	private String makeKey(LazyLoadAttributeManager lazyLoadAttributeManager,
		Object candidateKey, boolean useRootContainerInKey) throws ParallelObjectHandlerException
	{
		try
		{
			String id = null;
			
			// Id preference is the internal ID feature, then the name feature, then toString(). An
			// empty string counts as absent at each step.
			if (candidateKey instanceof EObject)
			{
				/*
				 * First check for an object identifier.
				 */
				EStructuralFeature feature =
					((EObject)candidateKey).eClass().getEStructuralFeature(
						DataStageXPackage.eINSTANCE.getDSStage_InternalID().getName());
				
				if (feature != null)
				{
					// The feature is found by name on the object's own EClass, so any EClass with
					// a feature of that name qualifies. Its value is cast to String.
					id = (String)((EObject)candidateKey).eGet(feature);
				}
				
				
				/*
				 * Secondly use the name.
				 */
				if (id == null || id.length() == 0)
				{
					feature = ((EObject)candidateKey).eClass().getEStructuralFeature(ASCLModelPackage.eINSTANCE.getMainObject_Name().getName());
					if (feature != null)
					{
						id = (String)((EObject)candidateKey).eGet(feature);
					}
				}
			}
			
			if (id == null || id.length() == 0)
			{
				/*
				 * Lastly, but most unlikely, use the toString()  
				 */
				id = candidateKey.toString();
			}
			
			// Without a manager the bare id is the key, so objects with equal ids share a cache
			// entry.
			if (lazyLoadAttributeManager == null)
				return id;
			
			if (useRootContainerInKey == true)
			{
				// Example: namespace "ns" and root container "job1" of EClass "X" with id "V0"
				// give "ns.job1.X.V0". Without the root container part the key is "ns.V0".
				return lazyLoadAttributeManager.getRootContainerNameSpace() + "." +
					lazyLoadAttributeManager.getRootContainerName() + "." +
					lazyLoadAttributeManager.getRootContainer().eClass().getName() + "." +
					id;
			}
			else
			{
				return lazyLoadAttributeManager.getRootContainerNameSpace() + "." +
					id;
			}
		}
		catch (LazyLoadException e)
		{
			throw new ParallelObjectHandlerException(
				Messages.getString("ParallelObjectHandlerFactory_FAILED_CREATE_KEY"));
		}
	}
	
	
	/**
	 * Adds an instance of a handler to the handler cache.
	 * 
	 * @param key - the hash table key to use
	 * @param handler - the handler instance to register
	 */
	private void registerHandlerInstance(String key, BaseParallelObjectHandler handler)
	{
		// Filed under handler.getClass(), not under the class passed to lookups. A subclass
		// instance is found only by looking up its own class.
		Hashtable instances = getHandlerInstances(handler.getClass());
		instances.put(key, handler);
	}
}

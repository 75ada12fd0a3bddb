package com.ibm.datastage.repository;

import ASCLModel.MainObject;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.util.EObjectIdentifier;
import com.ibm.datastage.util.ISingleton;
import com.ibm.iis.xmeta.client.ISandboxClient;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Traces the names of the objects the mapper writes to and reads from the repository, the objects
 * it marks for delete and the change set that goes to the repository. One instance is kept per
 * singleton factory. Every trace is written at debug level only, so a tracer costs nothing when
 * debug is off.
 */
public class ObjectTracer
{
	private DSJulLogger m_logger = DSJulLogger.getLogger();

	/**
	 * Built by the singleton factory that holds it; the tracer keeps no state of its own.
	 */
	public ObjectTracer(ISingleton singleton)
	{
	}

	/**
	 * A MainObject must carry a name before it is saved. A missing name becomes an empty one, as
	 * the mapper does for objects that have no name of their own.
	 */
	public void ensureNonNullName(MainObject obj)
	{
		if (obj.getName() == null) {
			obj.setName("");
			if (m_logger.isDebugEnabled())
				m_logger.debug("[name was null, set to empty] " + EObjectIdentifier.getTraceInfo(obj));
		}
	}

	public void logToPersistentName(EObject obj)
	{
		logToPersistentName(obj, "");
	}

	public void logToPersistentName(EObject to, EObject from)
	{
		if (m_logger.isDebugEnabled())
			trace("to persistent", to, "from " + EObjectIdentifier.getTraceInfo(from));
	}

	public void logToPersistentName(EObject obj, String context)
	{
		if (m_logger.isDebugEnabled())
			trace("to persistent", obj, context);
	}

	public void logFromPersistentName(EObject obj)
	{
		logFromPersistentName(obj, "");
	}

	public void logFromPersistentName(EObject from, EObject to)
	{
		if (m_logger.isDebugEnabled())
			trace("from persistent", from, "to " + EObjectIdentifier.getTraceInfo(to));
	}

	public void logFromPersistentName(EObject obj, String context)
	{
		if (m_logger.isDebugEnabled())
			trace("from persistent", obj, context);
	}

	public void logToPersistentNames(List objs, String context)
	{
		if (m_logger.isDebugEnabled()) {
			for (Iterator it = objs.iterator(); it.hasNext();)
				trace("to persistent", (EObject)it.next(), context);
		}
	}

	public void logToPersistentNames(List objs, EObject from)
	{
		if (m_logger.isDebugEnabled())
			logToPersistentNames(objs, "from " + EObjectIdentifier.getTraceInfo(from));
	}

	public void logFromPersistentNames(List objs, EObject to)
	{
		if (m_logger.isDebugEnabled()) {
			String context = "to " + EObjectIdentifier.getTraceInfo(to);
			for (Iterator it = objs.iterator(); it.hasNext();)
				trace("from persistent", (EObject)it.next(), context);
		}
	}

	public void logMarkForDelete(EObject obj, String reason)
	{
		if (m_logger.isDebugEnabled())
			trace("mark for delete", obj, reason);
	}

	/**
	 * Lists every object in the change set of the client, with its containment, just before the
	 * client saves it.
	 */
	public void logChangeSet(ISandboxClient sandboxClient)
	{
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("Change set (" + sandboxClient.getChangeSet().size() + " objects):");
			for (Iterator it = sandboxClient.getChangeSet().iterator(); it.hasNext();) {
				EObject obj = (EObject)it.next();
				EObject container = obj.eContainer();
				m_logger.debug("  " + EObjectIdentifier.getTraceInfo(obj)
					+ (container == null ? " [no container]" : " in " + container.eClass().getName()));
			}
		}
	}

	private void trace(String direction, EObject obj, String context)
	{
		String msg = direction + ": " + (obj == null ? "<null>" : EObjectIdentifier.getTraceInfo(obj));
		if (context != null && context.length() > 0)
			msg += " " + context;
		m_logger.debug(msg);
	}
}

// Stand-in for the engine's Java client: the base of the wrappers of engine calls, with its helpers.
package com.ibm.iis.ds4j.wrapper;

import com.ibm.iis.ds4j.Job;
import com.ibm.iis.ds4j.Project;
import com.ibm.iis.ds4j.impl.ProjectImpl;
import com.ibm.iis.uo4j.uniobjects.UniSession;

public class SubroutineWrapper {

	protected static String getJobInstanceName(Job job) {
		return job.getName();
	}

	/** The property at the index as text; an empty text for a missing one. */
	protected static String getProperty(Object[] properties, int fieldNumber) {
		Object property = fieldNumber < properties.length ? properties[fieldNumber] : null;
		return property == null ? "" : property.toString();
	}

	/** The engine session of an open project. */
	protected static UniSession getUniSession(Project project) {
		return ((ProjectImpl) project).getUniSession();
	}
}

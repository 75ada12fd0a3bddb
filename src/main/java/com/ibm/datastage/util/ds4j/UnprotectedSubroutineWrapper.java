package com.ibm.datastage.util.ds4j;

import com.ibm.iis.ds4j.Job;
import com.ibm.iis.ds4j.Project;
import com.ibm.iis.ds4j.wrapper.SubroutineWrapper;
import com.ibm.iis.uo4j.uniobjects.UniSession;

/**
 * The UnprotectedSubroutineWrapper is a class derived from SubroutineWrapper.
 * UnprotectedSubroutineWrapper exposes some methods from SubroutineWrapper that are normally
 * protected to public and other users.
 */
public class UnprotectedSubroutineWrapper extends SubroutineWrapper {

	/**
	 * These static methods only re-expose protected statics of SubroutineWrapper, so no instance
	 * is ever needed.
	 */
	public static String getJobInstanceName(Job job) {
		return SubroutineWrapper.getJobInstanceName(job);
	}

	/// <summary>
    /// Gets the property for the given Object array property information as a String.
    /// </summary>
	/// <param name="properties">The Object array holding all of the property information.</param>
	/// <param name="fieldNumber">The integer index for the property in the Object array.</param>
    /// <returns>A String holding the value for the property.</returns>
    public static String getProperty(Object[] properties, int fieldNumber) {
    	return SubroutineWrapper.getProperty(properties, fieldNumber);
    }

    /**
     * Gives code outside the SubroutineWrapper hierarchy the session behind a project, for example
     * to pass to UVCommandWrapper.call.
     */
    public static UniSession getUnprotectedUniSession (Project project)
    {
    	return SubroutineWrapper.getUniSession(project);
    }

}

// Stand-in for the engine's Java client: a job of a project.
package com.ibm.iis.ds4j;

public interface Job {

	/** The job's name, with its invocation id after a dot for an instance of a multi-instance job. */
	String getName();
}

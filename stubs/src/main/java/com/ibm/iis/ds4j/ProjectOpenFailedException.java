// Stand-in for the engine's Java client: the engine holds no project of the name asked for.
package com.ibm.iis.ds4j;

public class ProjectOpenFailedException extends Exception {

	public ProjectOpenFailedException(String message) {
		super(message);
	}
}

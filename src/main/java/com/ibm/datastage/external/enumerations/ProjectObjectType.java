/*
 * Defines a single project-object type constant, JOB, with value 1 and no mnemonic.
 */
package com.ibm.datastage.external.enumerations;

public class ProjectObjectType extends BaseEnum {

	private static final long serialVersionUID = -5758892647207372557L;
	
	protected ProjectObjectType(String name, int value) { super(name,value); }
	
	public final static ProjectObjectType JOB = new ProjectObjectType("JOB",1);
	
}

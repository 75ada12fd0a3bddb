/*
 * Defines service-check status codes as shared constants numbered 1 to 9 in sequence, with no
 * mnemonic.
 */
package com.ibm.datastage.external.enumerations;

/**
 * The status code returned by engine service checks.
 * 
 */
public class ServiceStatusCode extends BaseEnum {

	private static final long serialVersionUID = -635331285203170938L;

	/**
	 * Equality and hashCode rest on the value alone, so a code compares equal to any other
	 * mnemonic-free BaseEnum with the same value, e.g. FULL_OK and JobType.MAINFRAME (both 2).
	 */
	protected ServiceStatusCode(String name, int value) {
		super(name,value);
	}
	
	public final static ServiceStatusCode QUICK_OK = new ServiceStatusCode("QUICK_OK",1);
	public final static ServiceStatusCode FULL_OK = new ServiceStatusCode("FULL_OK",2);
	public final static ServiceStatusCode NOT_CHECKED = new ServiceStatusCode("NOT_CHECKED",3);
	public final static ServiceStatusCode NOT_RUNNING = new ServiceStatusCode("NOT_RUNNING",4);
	public final static ServiceStatusCode NOT_RESPONDING = new ServiceStatusCode("NOT_RESPONDING",5);
	public final static ServiceStatusCode BAD_CREDENTIALS = new ServiceStatusCode("BAD_CREDENTIALS",6);
	public final static ServiceStatusCode ENGINE_UNREACHABLE = new ServiceStatusCode("ENGINE_UNREACHABLE",7);
	public final static ServiceStatusCode DISABLED = new ServiceStatusCode("DISABLED",8);
	/**
	 * toString gives the name string, e.g. NO_CREDENTIALS.
	 */
	public final static ServiceStatusCode NO_CREDENTIALS = new ServiceStatusCode("NO_CREDENTIALS",9);
    
}

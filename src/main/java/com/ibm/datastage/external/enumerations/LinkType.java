/*
 * Defines link-type constants with values 1, 2, 4 and three-letter mnemonics.
 */
package com.ibm.datastage.external.enumerations;

public class LinkType extends BaseEnum {

	private static final long serialVersionUID = 4683112866184051046L;
	
	protected LinkType(String name, int value, String mnemonic) { super(name,value,mnemonic); }
	
	public final static LinkType PRIMARY = new LinkType("PRIMARY",1,"PRI");
	public final static LinkType REFERENCE = new LinkType("REFERENCE",2,"REF");
	/**
	 * Not equal to LogType.REJECT despite the same mnemonic, since the values differ (4 versus 8).
	 */
	public final static LinkType REJECT = new LinkType("REJECT",4,"REJ");

}

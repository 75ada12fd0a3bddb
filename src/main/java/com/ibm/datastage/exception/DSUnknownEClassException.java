/*
 * Checked exception that carries the EMF EClass that was not recognised; the two-argument
 * constructor stores it with the message, and the setter lets a catcher attach or replace it
 * later.
 */
package com.ibm.datastage.exception;

import org.eclipse.emf.ecore.EClass;

public class DSUnknownEClassException extends DSException 
{

	private static final long serialVersionUID = -2013262492266422900L;

	private EClass unknownEClass_;
	
	/**
	 * Leaves the EClass null until setUnknownEClass is called.
	 */
	public DSUnknownEClassException() 
	{
		super();
	}

	/**
	 * @param message
	 * @param unknownEClass
	 */
	public DSUnknownEClassException(String message, EClass unknownEClass) 
	{
		super(message);
		unknownEClass_ = unknownEClass;
	}

	public EClass getUnknownEClass() {
		return unknownEClass_;
	}

	public void setUnknownEClass(EClass unknownEClass) {
		this.unknownEClass_ = unknownEClass;
	}

}

/*
 * Checked exception in the DSException family for failures while upgrading assets; each
 * constructor only forwards its arguments to the matching DSException constructor.
 */
package com.ibm.datastage.exception;

@SuppressWarnings("nls")
public class AssetUpgradeException extends DSException 
{
	private static final long serialVersionUID = -1244312761443786890L;

	public AssetUpgradeException() 
	{
		super();
	}

	/**
	 * The element name becomes the exception message, so getMessage returns it.
	 */
	public AssetUpgradeException(String elementName) 
	{
		super(elementName);
	}

	public AssetUpgradeException(String elementName, Throwable cause) 
	{
		super(elementName, cause);
	}

	public AssetUpgradeException(Throwable cause) 
	{
		super(cause);
	}

}

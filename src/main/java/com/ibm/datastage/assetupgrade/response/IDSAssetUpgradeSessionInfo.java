package com.ibm.datastage.assetupgrade.response;

import com.ibm.datastage.authentication.IDSEngineSessionInfo;

/**
 * This interface defines an API for containing contextual information for a DataStage
 * EMF XMLI model asset upgrade operation. Subsequent model services should require
 * that the calling application set these attributes .
 * 
 */
public interface IDSAssetUpgradeSessionInfo extends IDSEngineSessionInfo
{
	/**
	 * Check to see if the UV check is to be ignored
	 * 
	 * @return true if the UV check is to be ignored, false otherwise
	 * @see com.ibm.datastage.assetupgrade.response.IDSAssetUpgradeSessionInfo#ignoreUVCheck()
	 */
	public boolean isUVCheckIgnored();
	
	/**
	 * Check to see if the Role check is to be ignored
	 * 
	 * @return true if the Role check is to be ignored, false otherwise
	 * @see com.ibm.datastage.assetupgrade.response.IDSAssetUpgradeSessionInfo#ignoreRoleCheck()
	 */
	public boolean isRoleCheckIgnored();
	
	/**
	 * Indicates that UV check should be ignored.  This is a convenience
	 * method, for quickly setting the UV check ignore flag 
	 */
	public void ignoreUVCheck();
	
	/**
	 * Indicates that Role check should be ignored.  This is a convenience
	 * method, for quickly setting the Role check ignore flag 
	 */
	public void ignoreRoleCheck();
}

package com.ibm.datastage.assetupgrade.response;

import com.ibm.datastage.service.response.Response;

/**
 * This is the response from a DataStage EMF XMLI model asset upgrade
 * operation.  It carries back the state of the upgraded asset.
 */
public class AssetUpgradeResponse extends Response
{
	/**
	 * Keep this fixed so that serialized responses stay compatible.
	 */
	private static final long serialVersionUID = 7028618514013475672L;
	
	private AssetUpgradeState   m_state = null;
	
	public AssetUpgradeResponse(AssetUpgradeState state)
	{
		super();
		// The state is stored as given and may be null.
		m_state = state;
	}

	/**
	 * Retrieve the AssetUpgradeState from this AssetUpgradeResponse.
	 * 
	 * @return the AssetUpgradeState for the currently upgraded 
	 *         asset
	 */
	public AssetUpgradeState getAssetUpgradeState()
	{
		return m_state;
	}
}

package com.ibm.datastage.assetupgrade.response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * AssetUpgradeState maintains the state of the upgraded asset.
 * 
 * <p>It holds the session information and the encrypted properties mapping
 * of an asset upgrade and is contained within an
 * {@link com.ibm.datastage.assetupgrade.response.AssetUpgradeResponse}.</p>
 */
public class AssetUpgradeState implements Serializable
{
	/**
	 * Keep this fixed so that serialized states stay compatible.
	 */
	private static final long serialVersionUID = -3085339270758393415L;
	
	private IDSAssetUpgradeSessionInfo m_DSEngineSessionInfo = null;
	/**
	 * The setter stores the caller's map reference. Its keys and values must be serializable for
	 * the state to serialize.
	 */
	private HashMap m_EncryptedPropsMap = null;
	
	public AssetUpgradeState(IDSAssetUpgradeSessionInfo DSEngineSessionInfo)
	{
		m_DSEngineSessionInfo = DSEngineSessionInfo;
	}

	public IDSAssetUpgradeSessionInfo getIDSAssetUpgradeSessionInfo()
	{
		return m_DSEngineSessionInfo;
	}
	
	public void setIDSAssetUpgradeSessionInfo(IDSAssetUpgradeSessionInfo DSEngineSessionInfo)
	{
		m_DSEngineSessionInfo = DSEngineSessionInfo;
	}
	
	public HashMap getEncryptedPropsMap()
	{
		return m_EncryptedPropsMap;
	}
	
	public void setEncryptedPropsMap(HashMap encryptedPropsMap)
	{
		m_EncryptedPropsMap = encryptedPropsMap;
	}
}

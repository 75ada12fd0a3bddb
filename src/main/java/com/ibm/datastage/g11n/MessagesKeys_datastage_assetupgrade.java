/*
 * Defines the keys used to look up localized asset-upgrade messages; each key's value is the same
 * as its constant name.
 */
package com.ibm.datastage.g11n;

public abstract class MessagesKeys_datastage_assetupgrade {
	/**
	 * Names the package these keys are grouped under.
	 */
	public final static String PACKAGE_ASSETUPGRADE = "com.ibm.datastage.assetupgrade";

	// Public labels //	
	public final static String AssetUpgrade_INVALID_USER_ROLE = "AssetUpgrade_INVALID_USER_ROLE";
	public final static String AssetUpgrade_ASSET_NOT_IN_PROJECT = "AssetUpgrade_ASSET_NOT_IN_PROJECT";
	public final static String AssetUpgrade_ASSET_NOT_DATASTAGE = "AssetUpgrade_ASSET_NOT_DATASTAGE";
}

package com.ibm.datastage.assetupgrade.response;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;

/**
 * This class is responsible for containing contextual information for a DataStage
 * EMF XMLI model asset upgrade operation. Subsequent model services should require
 * that the calling application set these attributes .
 * 
 */
public class DSAssetUpgradeSessionInfo extends DSEngineSessionInfo implements
		IDSAssetUpgradeSessionInfo {

	/**
	 * Keep this fixed so that serialized session infos stay compatible.
	 */
	private static final long serialVersionUID = 26050904715796338L;

	/**
	 * Both flags start false and are turned on by the public ignore methods. The public interface
	 * offers no way to clear them. Only the protected setters can set them back to false.
	 */
	private boolean m_ignoreUVCheck = false;
	private boolean m_ignoreRoleCheck = false;

	/**
	 * The constructor is protected, so instances come from the static factories or from
	 * subclasses.
	 */
	protected DSAssetUpgradeSessionInfo(String host, int port, String project) {
		super(host, port, project);
	}

	/**
	 * Return a new IDSAssetUpgradeSessionInfo instance with the specified host,port, and
	 * project.
	 * 
	 * @param hostname
	 *            the host to use in the ID
	 * @param port
	 *            the port to use in the ID
	 * @param project
	 *            project name to use in the ID
	 * @return an IDSAssetUpgradeSessionInfo instance with the supplied parameters
	 */
	public static IDSAssetUpgradeSessionInfo createDSAssetUpgradeSessionInfo(String hostname,
			int port, String project) {
		// Flags always start false on an instance created here.
		return new DSAssetUpgradeSessionInfo(hostname, port, project);
	}

	/**
	 * Return a new IDSAssetUpgradeSessionInfo instance with the host, port, and project
	 * values taken from the supplied IDSEngineSessionInfo instance. If the given
	 * instance is an IDSAssetUpgradeSessionInfo then the ignore flags are carried through
	 * as well.
	 * 
	 * @param idsEngineSessionInfo
	 *            the IDSEngineSessionInfo instance to use when constructing this
	 *            IDS ID instance
	 * @return an IDSAssetUpgradeSessionInfo instance with the supplied parameters
	 */
	public static IDSAssetUpgradeSessionInfo createDSAssetUpgradeSessionInfo(
			IDSEngineSessionInfo idsEngineSessionInfo) {

		// Create a new IDSAssetUpgradeSessionInfo instance
		IDSAssetUpgradeSessionInfo idsAssetUpgradeSessionInfo = createDSAssetUpgradeSessionInfo(
				idsEngineSessionInfo.getHost(), idsEngineSessionInfo.getPort(),
				idsEngineSessionInfo.getProject());

		// If the given instance was an IDS ID instance, then carry through
		// additional fields like the ignore flags
		if (idsEngineSessionInfo instanceof IDSAssetUpgradeSessionInfo) {
			// The flags are copied only when the source is an IDSAssetUpgradeSessionInfo. A plain
			// IDSEngineSessionInfo yields a copy with both flags false. The casts below always
			// succeed because the factory above always returns a DSAssetUpgradeSessionInfo.
			IDSAssetUpgradeSessionInfo existingIDSAssetUpgradeSessionInfo = (IDSAssetUpgradeSessionInfo) idsEngineSessionInfo;
			((DSAssetUpgradeSessionInfo) idsAssetUpgradeSessionInfo)
					.setUVCheckIgnored(existingIDSAssetUpgradeSessionInfo
							.isUVCheckIgnored());
			((DSAssetUpgradeSessionInfo) idsAssetUpgradeSessionInfo)
					.setRoleCheckIgnored(existingIDSAssetUpgradeSessionInfo
							.isRoleCheckIgnored());
		}

		// Return the new ID
		return idsAssetUpgradeSessionInfo;
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.assetupgrade.response.IDSAssetUpgradeSessionInfo#ignoreUVCheck()
	 */
	@Override
	public void ignoreUVCheck() {
		m_ignoreUVCheck = true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.assetupgrade.response.IDSAssetUpgradeSessionInfo#ignoreRoleCheck()
	 */
	@Override
	public void ignoreRoleCheck() {
		m_ignoreRoleCheck = true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.assetupgrade.response.IDSAssetUpgradeSessionInfo#isUVCheckIgnored()
	 */
	@Override
	public boolean isUVCheckIgnored() {
		return m_ignoreUVCheck;
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.assetupgrade.response.IDSAssetUpgradeSessionInfo#isRoleCheckIgnored()
	 */
	@Override
	public boolean isRoleCheckIgnored() {
		return m_ignoreRoleCheck;
	}

	/**
	 * Convenience method for quickly setting the UV check ignored flag for this
	 * ID instance
	 * 
	 * @param ignoreUVCheck
	 */
	protected void setUVCheckIgnored(boolean ignoreUVCheck) {
		m_ignoreUVCheck = ignoreUVCheck;
	}

	/**
	 * Convenience method for quickly setting the Role check ignored flag for
	 * this ID instance
	 * 
	 * @param ignoreRoleCheck
	 */
	protected void setRoleCheckIgnored(boolean ignoreRoleCheck) {
		m_ignoreRoleCheck = ignoreRoleCheck;
	}
}

package com.ibm.datastage.user;

import com.ibm.datastage.exception.DSServiceException;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.service.ServiceFactory;

import java.rmi.RemoteException;

public class UserAccess {

	/**
	 * Numeric values do not encode precedence, and 7 is unused; getHighestRole orders the roles as
	 * administrator, production manager, developer, super operator, operator, operations viewer,
	 * DataStage user, none.
	 */
	public static final int DSR_UROLE_NONE            = 0; // No privileges
	public static final int DSR_UROLE_OPERATOR        = 1; // Job control
	public static final int DSR_UROLE_DEVELOPER       = 2; // As above, plus access to private routines, IO and Globals
	public static final int DSR_UROLE_PRODMGR         = 3; // All developer privileges plus create/delete IO and routines
	public static final int DSR_UROLE_SUPEROPERATOR   = 4; // All above (except prodMgr), OC mods for objects they own, DS_ODBC
	public static final int DSR_UROLE_ADMINISTRATOR   = 5; // Full tool privilege
	public static final int DSR_UROLE_DSUSER          = 6; // The minimum privilege.
	public static final int DSR_UROLE_OPSVIEWER       = 8; // Monitoring privileges

	// ISF roles
	public static final String ASCL_ROLE_DSTAGE_PRODUCT_USER             = "DataStageUser";
	public static final String ASCL_ROLE_DSTAGE_PRODUCT_ADMINISTRATOR    = "DataStageAdmin";
	public static final String ASCL_ROLE_DSTAGE_PROJECT_PRODMAN          = "DataStageProductionManager";
	public static final String ASCL_ROLE_DSTAGE_PROJECT_DEVELOPER        = "DataStageDeveloper";
	public static final String ASCL_ROLE_DSTAGE_PROJECT_SUPEROPERATOR    = "DataStageSuperOperator";
	public static final String ASCL_ROLE_DSTAGE_PROJECT_OPERATOR         = "DataStageOperator";
	public static final String ASCL_ROLE_DSTAGE_PROJECT_OPERATIONS_VIEWER = "DataStageOperationsViewer";

	public static final String UA_HOST_PROJECT_SEPARATOR = "/";


	private AuthorizationService m_authorizationService = null;

	/**
	 * Creates an instance of UserAccess, DS User role utilities class.
	 * 
	 * 
	 * @param authorizationService AuthorizationService for which subsequent utility methods will be invoked.
	 */
	public UserAccess(AuthorizationService authorizationService) {
		m_authorizationService = authorizationService;
	}

	/**
	 * Creates an instance of UserAccess, DS User role utilities class.
	 * Note that this utility method retrieves the AuthorizationService from the IIS service factory and the instance of
	 * UserAccess returned by this constructor should NOT be considered cache-able under any circumstance.
	 * 
	 * @throws DSServiceException
	 */
	public UserAccess() throws DSServiceException {
		// Any failure to obtain the service is rethrown as DSServiceException.
		try {
			m_authorizationService = (AuthorizationService)ServiceFactory.getInstance().getService(AuthorizationService.class);
		} catch (Exception e) {
			throw new DSServiceException(e);
		}
	}

	/**
	 * Utility method for determining the DS role equivalent for the current user.
	 * The returned value is either the general DS role of the user, or, if that is NONE or DSUser,
	 * the specific DS role associated with the user for the project when there is one.
	 * 
	 * @return - returns the general DS user role, or the project specific DS user role if the general role is
	 *           NONE or DSUser and a project specific role exists.
	 * @throws SessionExpiredException - EXCEPTION_SESSION_EXPIRED
	 * @throws RemoteException - EXCEPTION_SERVER_NOT_AVAILABLE
	 */
	public int getDSUserRole(String hostName, String project) throws SessionExpiredException, RemoteException {
		int userProjectRole = 0;
		// Obtain general DS product role for the user.
		int userRole = getDSUserRole();
		// Obtain override user role for the particular project.
		if (userRole == DSR_UROLE_NONE || userRole == DSR_UROLE_DSUSER) {
			userProjectRole = getDSProjectUserRole(hostName, project);
			if (userProjectRole != DSR_UROLE_NONE) {
				// The user has a project specific role, so it takes preference.
				return userProjectRole;
			}
		}
		// Return the general DS product role.
		return userRole;
	}

	/**
	 * Utility method for deterining the DS role equivalent for the current user based on the product user role.
	 * The returned value is the DS user role corresponding to the product role.
	 * 
	 * @return - converted equivalent DS user role based on the product role.
	 * @throws SessionExpiredException - EXCEPTION_SESSION_EXPIRED
	 * @throws RemoteException - EXCEPTION_SERVER_NOT_AVAILABLE
	 */
	public int getDSUserRole() throws SessionExpiredException, RemoteException {
		int role;
		// Initialize the DS user role to NONE.
		role = DSR_UROLE_NONE;
		String[] roles = m_authorizationService.getUserRoles();
		role = getHighestRole(roles);
		return role;
	}

	/**
	 * Utility method for deterining the DS role based on the project specific user role.
	 * @param hostName  host name
	 * @param project   project name
	 * @return - highest role for the project ownerId or NONE if the user has no project specific role.
	 * @throws SessionExpiredException - EXCEPTION_SESSION_EXPIRED
	 * @throws RemoteException - EXCEPTION_SERVER_NOT_AVAILABLE
	 */
	private int getDSProjectUserRole(String hostName, String project) throws SessionExpiredException, RemoteException {
		// Initialize the DS user role to NONE.
		int role = DSR_UROLE_NONE;
		// Project roles are keyed by owner "host/project", e.g. "srv1/dstage1".
		String[] roles = m_authorizationService.getUserRolesForOwner(hostName + UA_HOST_PROJECT_SEPARATOR + project);
		role = getHighestRole(roles);
		return role;
	}

	/**
	 * Utility method for converting a list of user roles to the highest-precedence role of type DSR_UROLE_*
	 * @param roles - String[] containing a list of user roles from the {@link AuthorizationService}
	 * @return - returns the highest-precedence role of type DSR_UROLE_* with a default of NONE
	 */
	private int getHighestRole(String[] roles) {
		// Initialize the DS user role to NONE.
		int highestRole = DSR_UROLE_NONE;
		// A null role array yields NONE.
		if (roles != null) {
			String userRole;
			// Determine the DS user role for the user.
			for (int i = 0; i < roles.length; i++) {
				// Each element must be non-null, or equals throws NullPointerException.
				userRole = roles[i];
				// DataStageUser takes effect only while nothing stronger has been seen, so order
				// in the array does not matter.
				if (userRole.equals(ASCL_ROLE_DSTAGE_PRODUCT_USER)) {
					if (highestRole != DSR_UROLE_ADMINISTRATOR &&
						highestRole != DSR_UROLE_PRODMGR &&
						highestRole != DSR_UROLE_DEVELOPER &&
						highestRole != DSR_UROLE_SUPEROPERATOR &&
						highestRole != DSR_UROLE_OPERATOR &&
						highestRole != DSR_UROLE_OPSVIEWER) {
							highestRole = DSR_UROLE_DSUSER;
					}
				} else if (userRole.equals(ASCL_ROLE_DSTAGE_PRODUCT_ADMINISTRATOR)) {
					// Administrator outranks everything, so the scan stops at the first admin
					// role.
					highestRole = DSR_UROLE_ADMINISTRATOR;
					return highestRole;
				} else if (userRole.equals(ASCL_ROLE_DSTAGE_PROJECT_PRODMAN)) {
					if (highestRole != DSR_UROLE_ADMINISTRATOR) {
						highestRole = DSR_UROLE_PRODMGR;
					}
				} else if (userRole.equals(ASCL_ROLE_DSTAGE_PROJECT_DEVELOPER)) {
					if (highestRole != DSR_UROLE_ADMINISTRATOR &&
						highestRole != DSR_UROLE_PRODMGR) {
							highestRole = DSR_UROLE_DEVELOPER;
					}
				} else if (userRole.equals(ASCL_ROLE_DSTAGE_PROJECT_SUPEROPERATOR)) {
					if (highestRole != DSR_UROLE_ADMINISTRATOR &&
						highestRole != DSR_UROLE_PRODMGR &&
						highestRole != DSR_UROLE_DEVELOPER) {
							highestRole = DSR_UROLE_SUPEROPERATOR;
					}
				} else if (userRole.equals(ASCL_ROLE_DSTAGE_PROJECT_OPERATOR)) {
					if (highestRole != DSR_UROLE_ADMINISTRATOR &&
						highestRole != DSR_UROLE_PRODMGR &&
						highestRole != DSR_UROLE_DEVELOPER &&
						highestRole != DSR_UROLE_SUPEROPERATOR) {
							highestRole = DSR_UROLE_OPERATOR;
					}
				} else if (userRole.equals(ASCL_ROLE_DSTAGE_PROJECT_OPERATIONS_VIEWER)) {
					if (highestRole != DSR_UROLE_ADMINISTRATOR &&
						highestRole != DSR_UROLE_PRODMGR &&
						highestRole != DSR_UROLE_DEVELOPER &&
						highestRole != DSR_UROLE_SUPEROPERATOR &&
						highestRole != DSR_UROLE_OPERATOR) {
							highestRole = DSR_UROLE_OPSVIEWER;
					}
				} else {
					// An unrecognised role string can only reassign NONE over NONE; it never
					// lowers a role already found.
					if (highestRole != DSR_UROLE_ADMINISTRATOR &&
						highestRole != DSR_UROLE_PRODMGR &&
						highestRole != DSR_UROLE_DEVELOPER &&
						highestRole != DSR_UROLE_SUPEROPERATOR &&
						highestRole != DSR_UROLE_OPERATOR &&
						highestRole != DSR_UROLE_OPSVIEWER &&
						highestRole != DSR_UROLE_DSUSER) {
							highestRole = DSR_UROLE_NONE;
					}
				}
			}
		}
		return highestRole;
	}
}

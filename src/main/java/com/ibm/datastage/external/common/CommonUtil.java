/*
 * Gives callers the platform services and agent connection they need, plus the per-engine project
 * filter for the current user. Each service field is either injected through a constructor or,
 * while still null, fetched once from the ServiceFactory singleton and kept for later calls on the
 * same instance. Every failure is rethrown as an AccessorException. Its error code joins the
 * "IIS-DS-API-" prefix with a number from Constants, and its text comes from the message bundle
 * named by Constants.BUNDLE_PKG_PATH.
 */
package com.ibm.datastage.external.common;

import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.iis.isf.agent.config.AgentConfiguration;
import com.ibm.iis.isf.agent.ra.Connection;
import com.ibm.iis.isf.agent.ra.ConnectionFactory;
import com.ibm.iis.isf.agent.ra.ConnectionFactoryFactory;
import com.ibm.iis.isf.registration.RegistrationService;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.security.auth.SessionService;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.isf.service.ServiceNotFoundException;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.List;

public class CommonUtil {

	/**
	 * The four service fields are package-private and the factory field is private. Any of them
	 * left null by the chosen constructor is filled lazily by its getter.
	 */
	AuthorizationService authorizationService = null;
	RegistrationService registrationService = null;
	AgentConfiguration agentConfig = null;
	SessionService sessionService = null;
	private ConnectionFactory asbcf = null;

	/**
	 * Nothing is injected here, so the first call to each getter does the lookup.
	 */
	public CommonUtil() {
	}

	public CommonUtil(final ConnectionFactory asbcf) {
		this.asbcf = asbcf;
	}

	public CommonUtil(final SessionService sessionService) {
		this.sessionService = sessionService;
	}

	public CommonUtil(final AgentConfiguration agentConfig) {
		this.agentConfig = agentConfig;
	}

	public CommonUtil(final AuthorizationService authService) {
		this.authorizationService = authService;
	}

	public CommonUtil(final RegistrationService regService) {
		this.registrationService = regService;
	}

	/**
	 * Any argument may be null; a null one is looked up on first use, as with the no-argument
	 * constructor.
	 */
	public CommonUtil(final ConnectionFactory asbcf, final AgentConfiguration agentConfig,
			SessionService sessionService, AuthorizationService authService, RegistrationService regService) {
		this.asbcf = asbcf;
		this.agentConfig = agentConfig;
		this.sessionService = sessionService;
		this.authorizationService = authService;
		this.registrationService = regService;
	}

	/**
	 * The list comes from SessionHolder unchanged. This method adds only the check that the
	 * session belongs to a DataStage user.
	 */
	public List<String> populateProjectFilterList(String engineName) throws AccessorException {

		List<String> projectFilterList = null;
		if (SessionHolder.getInstance().IsDSUser()) {
			projectFilterList = SessionHolder.getInstance().getProjectFilterList(engineName);
		} else {
			// The detail message is null because there is no underlying exception, and the error
			// code becomes "IIS-DS-API-30029".
			AccessorException ace = new AccessorException(null,
					Messages.getString(Constants.BUNDLE_PKG_PATH, "BEAN_MSG_ILLEGAL_ACCESS_EXCPTN"));
			ace.setErrorCode(Constants.Error_Code_STRING + Constants.ERR_CD_RANGE_TWENTYNINE);
			throw ace;
		}
		return projectFilterList;
	}

	/**
	 * Only the factory is cached. The factory is asked for a connection on every call, and the
	 * connection itself is never stored here.
	 */
	public Connection getConnection() throws AccessorException {
		if (asbcf == null) {
			asbcf = ConnectionFactoryFactory.getConnectionFactory();
		}
		try {
			return asbcf.getConnection();
		} catch (RemoteException e) {
			AccessorException ace = new AccessorException(e.getMessage(), MessageFormat.format(
					Messages.getString(Constants.BUNDLE_PKG_PATH, "BEAN_MSG_RESOURCE_EXCPTN"), e.getMessage()), e);
			ace.setErrorCode(Constants.Error_Code_STRING + Constants.ERR_CD_RANGE_EIGHTEEN);

			throw ace;
		}
	}

	public SessionService getSessionService() throws AccessorException {
		try {
			// The null check sits inside the try, so only the lookup can raise
			// ServiceNotFoundException. Once the field is set, later calls return it without
			// another lookup.
			if (sessionService == null) {
				sessionService = (SessionService) ServiceFactory.getInstance().getService(SessionService.class);
			}
		} catch (ServiceNotFoundException e) {
			// The fully qualified name of the missing class fills the bundle message. The code
			// "IIS-DS-API-30066" is the same for all four service getters, so only the message
			// tells them apart.
			AccessorException ace = new AccessorException(e.getMessage(), MessageFormat.format(
					Messages.getString(Constants.BUNDLE_PKG_PATH, "BEAN_MSG_SERVICE_NOT_FOUND_ERROR"),
					SessionService.class.getName()), e);
			ace.setErrorCode(Constants.Error_Code_STRING + Constants.ERR_CD_SERVICE_NOT_FOUND);
			throw ace;
		}
		return sessionService;
	}

	/**
	 * Same lazy lookup and error handling as getSessionService, for AgentConfiguration.
	 */
	public AgentConfiguration getAgentConfig() throws AccessorException {
		try {
			if (agentConfig == null) {
				agentConfig = (AgentConfiguration) ServiceFactory.getInstance().getService(AgentConfiguration.class);
			}
		} catch (ServiceNotFoundException e) {
			AccessorException ace = new AccessorException(e.getMessage(), MessageFormat.format(
					Messages.getString(Constants.BUNDLE_PKG_PATH, "BEAN_MSG_SERVICE_NOT_FOUND_ERROR"),
					AgentConfiguration.class.getName()), e);
			ace.setErrorCode(Constants.Error_Code_STRING + Constants.ERR_CD_SERVICE_NOT_FOUND);
			throw ace;
		}
		return agentConfig;
	}

	/**
	 * Same pattern again, caching RegistrationService on the first successful lookup.
	 */
	public RegistrationService getRegistrationService() throws AccessorException {
		try {
			if (registrationService == null) {
				registrationService = (RegistrationService) ServiceFactory.getInstance()
						.getService(RegistrationService.class);
			}
		} catch (ServiceNotFoundException e) {
			AccessorException ace = new AccessorException(e.getMessage(), MessageFormat.format(
					Messages.getString(Constants.BUNDLE_PKG_PATH, "BEAN_MSG_SERVICE_NOT_FOUND_ERROR"),
					RegistrationService.class.getName()), e);
			ace.setErrorCode(Constants.Error_Code_STRING + Constants.ERR_CD_SERVICE_NOT_FOUND);
			throw ace;
		}
		return registrationService;
	}

	public AuthorizationService getAuthorizationService() throws AccessorException {
		try {
			if (authorizationService == null) {
				authorizationService = (AuthorizationService) ServiceFactory.getInstance()
						.getService(AuthorizationService.class);
			}
		} catch (ServiceNotFoundException e) {
			AccessorException ace = new AccessorException(e.getMessage(), MessageFormat.format(
					Messages.getString(Constants.BUNDLE_PKG_PATH, "BEAN_MSG_SERVICE_NOT_FOUND_ERROR"),
					AuthorizationService.class.getName()), e);
			ace.setErrorCode(Constants.Error_Code_STRING + Constants.ERR_CD_SERVICE_NOT_FOUND);
			throw ace;
		}
		return authorizationService;
	}

}

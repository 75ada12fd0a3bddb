/*
 * Fetches the current session id from the SessionService found through ServiceFactory, and keeps
 * it in the instance after the first success.
 */
package com.ibm.datastage.access;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.iis.isf.security.Session;
import com.ibm.iis.isf.security.auth.SessionService;
import com.ibm.iis.isf.service.ServiceFactory;

public class SessionAccess {
	private String m_SessionId = null;

	/**
	 * A missing service, a null session or a null id all end in DSException, and any exception
	 * from the lookup is wrapped with the same message. A failed attempt leaves the cache empty,
	 * so the next call tries again.
	 */
	public String getSessionId() throws DSException {
		// Get current session id

		if (m_SessionId == null) {
			try {
				SessionService sService = (SessionService) ServiceFactory
						.getInstance().getService(SessionService.class);

				if (sService != null) {
					Session sessObj = sService.getSession();
					if (sessObj != null) {
						m_SessionId = sessObj.getId();
					}
				}
			} catch (Exception e) {
				throw new DSException(
						Messages.getString("SessionAccess_UNABLE_OBTAIN_SESSION"), e); //$NON-NLS-1$
			}
			if (m_SessionId == null) {
				throw new DSException(
						Messages.getString("SessionAccess_UNABLE_OBTAIN_SESSION")); //$NON-NLS-1$
			}
		}

		return m_SessionId;
	}
}

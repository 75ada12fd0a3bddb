package com.ibm.datastage.util;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.iis.isf.security.Session;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.security.auth.AuthenticationService;
import com.ibm.iis.isf.service.ServiceFactory;

import java.rmi.RemoteException;

/** 
 * This class is to abstract AuthenticationService heartbeating propose.  sice the AuthenticationService keeps working without error only 
 * when a client session touching the service to ensure it is alive.  So, we have to touch the session after the login() is completed.  This 
 * class is to create a thread to touch the session to keep it from termination when it is not used actively by client.
 *
 */
public class AuthenticationServiceHeartBeat implements Runnable
{
    private Session m_session=null;
    private boolean m_heartBeating=true;
    /**
     * Holds milliseconds despite its name, because Thread.sleep takes it directly. The default
     * 60*1000 is 60000 ms.
     */
    private int  m_beatInSeconds=60*1000; // default 60 seconds.
    private boolean m_autoLogOut=false;
    private Thread  m_thread=null;
    private static DSJulLogger m_logger = DSJulLogger.getLogger();
	
    public AuthenticationServiceHeartBeat(Session session,boolean autoLogOut)
    {
        m_session=session;
        m_autoLogOut=autoLogOut;
    }

	
    /**
     * To start the heart beat to touch session every one minute.
     *
     */
    public void startHeartBeat()
    {
    	startHeartBeat(60);	// 60 seconds.
    }
	
    /** To start the heart beat to touch session every specified second.
     *  @param beatInterval  interval in seconds to touchsession .
     *
     */
    public void startHeartBeat(int beatInterval)
    {
        m_heartBeating=true;
        // A zero or negative interval keeps the previous value, so the default stays 60000 ms. An
        // interval of 30 gives 30000 ms.
        if(beatInterval>0)
        {
            m_beatInSeconds=beatInterval*1000;
        }
        
        m_thread=new Thread(this);
        m_thread.start();
    }
	
	
    /** To stop the heart beat thread.
     *  
     *
     */
    public void stopHeartBeat()
    {
        m_heartBeating=false;
    	m_thread.interrupt();
    }
	
    @Override
    public void run()
    {
        AuthenticationService authenticationService=null;
    
        try
        {
            authenticationService=(AuthenticationService) ServiceFactory
    				.getInstance().getService(AuthenticationService.class);
            
            // The session is set on the heartbeat thread itself, before the first touch and before
            // the logout in the finally block.
            SessionManager.setCurrentSession(m_session);
            while(m_heartBeating)
            {
                authenticationService.touchSession();
                try
                {
                    Thread.sleep(m_beatInSeconds);
                }
                catch(InterruptedException ie)
                {
                	// An interrupt only ends the sleep early. The loop stops only because
                	// stopHeartBeat clears m_heartBeating before interrupting. Otherwise beating
                	// goes on.
                	m_logger.debug(ie.getLocalizedMessage(), ie);
                }
            }
        }
        catch(Exception e)
        {
            // Any failure, including a failed touch, ends the heartbeat for good.
            m_heartBeating=false;
            m_logger.error(e.getLocalizedMessage(), e);
        }
        finally {
            // Logout runs on every exit once the service was obtained, whether by a normal stop or
            // a failure, but only when autoLogOut was requested.
            if (authenticationService!=null && m_autoLogOut) {
                // try to logout
                try {
                    authenticationService.logout();
                }
                catch(SessionExpiredException see) {
                	m_logger.debug(see.getLocalizedMessage(), see);
                }
                catch(RemoteException re) {
                    m_logger.debug(re.getLocalizedMessage(), re);
                }
            }
        }
    }

}

/*
 * Wraps a DSUtilsState in a Response subclass so a service call can return it; the state is set
 * only by the constructor and may be null.
 */
package com.ibm.datastage.dsutils.response;

import com.ibm.datastage.service.response.Response;

/**
 * Response for the DSUtils service methods.
 */

public class DSUtilsResponse extends Response 
{
    private static final long serialVersionUID = -1206810199258103705L;

    private DSUtilsState m_state = null;
  	
  	public DSUtilsResponse (DSUtilsState state){
  		m_state = state;
  	}

  	public DSUtilsState getDSUtilsState(){
  		return m_state;
  	}

	
}

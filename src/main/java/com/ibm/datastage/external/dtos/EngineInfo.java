package com.ibm.datastage.external.dtos;

import java.io.Serializable;

/**
 * Engine info DTO for accessor methods.
 */
public class EngineInfo implements Serializable
{
	private static final long serialVersionUID = 3466827206059160140L;

	private String m_name;
    /**
     * Stays 0 until setPortNumber is called.
     */
    private int m_portNumber = 0;

	/**
	 * Sets the engine name to the value passed.
	 * 
	 * @param name
	 */
	public void setName(String name) {
		// The name is stored upper-cased, so "myengine" is held as "MYENGINE". Passing null throws
		// NullPointerException.
		m_name = name.toUpperCase();
	}

	/**
	 * Gets the engine name.
	 * 
	 * @return the engine name as a String
	 */
	public String getName() {
		return m_name;
	}

    public void setPortNumber(int port)
    {
        m_portNumber = port;
    }

    public int getPortNumber()
    {
        return m_portNumber;
    }
}

// Stand-in for the services framework: the agent configuration has no such router or agent.
package com.ibm.iis.isf.agent.config;

public class AgentConfigurationException extends Exception {

	public AgentConfigurationException(String message) {
		super(message);
	}
}

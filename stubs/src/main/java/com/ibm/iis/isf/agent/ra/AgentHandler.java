// Stand-in for the services framework: what answers the requests sent to the in-process agent. The
// remote-agent stand-in implements it and is registered with ConnectionFactoryFactory.setAgentHandler.
package com.ibm.iis.isf.agent.ra;

public interface AgentHandler {

	/** The answer to a request for the router of the agent; a thrown exception is the error answer. */
	Object handle(String agentId, String routerId, Object[] args) throws Exception;
}

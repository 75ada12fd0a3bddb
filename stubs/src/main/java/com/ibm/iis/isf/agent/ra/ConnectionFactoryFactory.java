// Stand-in for the services framework: the connection factory for the remote agents, which run in
// this process: a request goes to the registered AgentHandler on the calling thread. With none
// registered, every request is answered with an error.
package com.ibm.iis.isf.agent.ra;

public class ConnectionFactoryFactory {

	private static volatile AgentHandler handler;

	public static ConnectionFactory getConnectionFactory() {
		return StandInConnection::new;
	}

	public static void setAgentHandler(AgentHandler agentHandler) {
		handler = agentHandler;
	}

	public static AgentHandler getAgentHandler() {
		return handler;
	}
}

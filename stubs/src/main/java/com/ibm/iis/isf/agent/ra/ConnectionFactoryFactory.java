// Stand-in for the services framework: the connection factory for the remote agents, which run in
// this process: a request goes to the registered AgentHandler on the calling thread. With none
// registered, the agent stand-in (DashboardHandler) answers while the configuration names its store
// ("agent.store"); else every request is answered with an error.
package com.ibm.iis.isf.agent.ra;

import com.ibm.iis.isf.agent.handler.DashboardHandler;
import com.ibm.iis.isf.config.StandInConfig;

public class ConnectionFactoryFactory {

	private static volatile AgentHandler handler;

	public static ConnectionFactory getConnectionFactory() {
		return StandInConnection::new;
	}

	public static void setAgentHandler(AgentHandler agentHandler) {
		handler = agentHandler;
	}

	public static AgentHandler getAgentHandler() {
		return handler != null || StandInConfig.get("agent.store") == null ? handler : new DashboardHandler();
	}
}

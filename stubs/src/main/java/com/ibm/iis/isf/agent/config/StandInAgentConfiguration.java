// Stand-in for the services framework: one agent, on the configured engine host ("agent.id",
// "agent.port"), with one router, "agent.router". The agent runs in this process.
package com.ibm.iis.isf.agent.config;

import com.ibm.iis.isf.config.StandInConfig;

public class StandInAgentConfiguration implements AgentConfiguration {

	public RouterMetaData findRouterByName(String name) throws AgentConfigurationException {
		if (!name.equals(StandInConfig.get("agent.router"))) {
			throw new AgentConfigurationException("No router " + name + " is configured");
		}
		return new RouterMetaData(name);
	}

	public AgentMetaData[] getAllAgentsMetaData() {
		return new AgentMetaData[] { new AgentMetaData(StandInConfig.get("agent.id"),
				StandInConfig.get("engine.host"), Integer.parseInt(StandInConfig.get("agent.port"))) };
	}

	public String[] getAgentsForRouter(String routerId) throws AgentConfigurationException {
		findRouterByName(routerId);
		return new String[] { StandInConfig.get("agent.id") };
	}
}

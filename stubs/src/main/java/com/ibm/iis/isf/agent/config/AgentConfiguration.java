// Stand-in for the services framework: the remote agents and the routers (request handlers) in them.
package com.ibm.iis.isf.agent.config;

public interface AgentConfiguration {

	RouterMetaData findRouterByName(String name) throws AgentConfigurationException;

	AgentMetaData[] getAllAgentsMetaData() throws AgentConfigurationException;

	String[] getAgentsForRouter(String routerId) throws AgentConfigurationException;
}

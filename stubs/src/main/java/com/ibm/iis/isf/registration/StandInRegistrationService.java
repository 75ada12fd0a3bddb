// Stand-in for the services framework: the registry holds one engine, the configured one: node
// "engine.host", with its RPC port "engine.port" as the property dsrpcPort.
package com.ibm.iis.isf.registration;

import com.ibm.iis.isf.config.StandInConfig;

public class StandInRegistrationService implements RegistrationService {

	public ASBNode[] getRegisteredNodes(String applicationType) throws ApplicationTypeNotRegisteredException {
		checkType(applicationType);
		return new ASBNode[] { new ASBNode(StandInConfig.get("engine.host")) };
	}

	public ASBApplication[] getRegisteredApplications(String nodeName, String applicationType)
			throws NodeNotFoundException, ApplicationTypeNotRegisteredException {
		checkType(applicationType);
		if (!nodeName.equalsIgnoreCase(StandInConfig.get("engine.host"))) {
			throw new NodeNotFoundException("No node " + nodeName + " is registered");
		}
		return new ASBApplication[] { new ASBApplication(
				new ConfigProperty[] { new ConfigProperty("dsrpcPort", StandInConfig.get("engine.port")) }) };
	}

	private static void checkType(String applicationType) throws ApplicationTypeNotRegisteredException {
		if (!ASBApplicationType.IBM_DS_SERVER.getName().equals(applicationType)) {
			throw new ApplicationTypeNotRegisteredException("No application of type " + applicationType
					+ " is registered");
		}
	}
}

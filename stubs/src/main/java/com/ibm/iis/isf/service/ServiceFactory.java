// Stand-in for the services framework: finds a service by its interface, in this process. The
// framework's own services are the stand-ins below; a hosted service (@Service) is its Local front.
package com.ibm.iis.isf.service;

import com.ibm.iis.isf.agent.config.AgentConfiguration;
import com.ibm.iis.isf.agent.config.StandInAgentConfiguration;
import com.ibm.iis.isf.config.ConfigService;
import com.ibm.iis.isf.config.StandInConfigService;
import com.ibm.iis.isf.registration.RegistrationService;
import com.ibm.iis.isf.registration.StandInRegistrationService;
import com.ibm.iis.isf.security.auth.AuthenticationService;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.security.auth.SessionAdminService;
import com.ibm.iis.isf.security.auth.SessionService;
import com.ibm.iis.isf.security.auth.StandInSecurityServices;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory {

	private static final ServiceFactory INSTANCE = new ServiceFactory();

	private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

	private ServiceFactory() {
		StandInSecurityServices security = new StandInSecurityServices();
		services.put(SessionService.class, security);
		services.put(SessionAdminService.class, security);
		services.put(AuthenticationService.class, security);
		services.put(AuthorizationService.class, security);
		services.put(ConfigService.class, new StandInConfigService());
		services.put(RegistrationService.class, new StandInRegistrationService());
		services.put(AgentConfiguration.class, new StandInAgentConfiguration());
	}

	public static ServiceFactory getInstance() {
		return INSTANCE;
	}

	/** The service for the interface; for p.X with @Service, one instance of its front p.local.LocalX. */
	public Object getService(Class<?> serviceInterface) throws ServiceNotFoundException {
		Object service = services.get(serviceInterface);
		if (service == null && serviceInterface.isAnnotationPresent(Service.class)) {
			String front = serviceInterface.getPackage().getName() + ".local.Local" + serviceInterface.getSimpleName();
			try {
				service = Class.forName(front, true, serviceInterface.getClassLoader()).getDeclaredConstructor()
						.newInstance();
			} catch (ReflectiveOperationException e) {
				Throwable cause = e.getCause() != null ? e.getCause() : e;
				throw new ServiceNotFoundException("Cannot create " + front + ": " + cause, cause);
			}
			Object created = services.putIfAbsent(serviceInterface, service);
			service = created != null ? created : service;
		}
		if (service == null) {
			throw new ServiceNotFoundException("No service is registered for " + serviceInterface.getName());
		}
		return service;
	}
}

// Stand-in for the services framework: a connection to the in-process agent. A request is answered at
// once by the registered AgentHandler; the answer waits for getResponse.
package com.ibm.iis.isf.agent.ra;

class StandInConnection implements Connection {

	private Response response;

	public void sendRequest(String agentId, String routerId, Object[] args) {
		AgentHandler handler = ConnectionFactoryFactory.getAgentHandler();
		try {
			if (handler == null) {
				throw new IllegalStateException("No agent handler answers router " + routerId + " of agent " + agentId);
			}
			response = new StandInResponse(handler.handle(agentId, routerId, args), false);
		} catch (Exception e) {
			response = new StandInResponse(e, true);
		}
	}

	public Response getResponse(int timeoutMillis, boolean flag) {
		return response;
	}

	public void close() {
		response = null;
	}

	private static final class StandInResponse implements Response {

		private final Object data;
		private final boolean exception;

		StandInResponse(Object data, boolean exception) {
			this.data = data;
			this.exception = exception;
		}

		public Object getData() {
			return data;
		}

		public boolean isException() {
			return exception;
		}
	}
}

// Stand-in for the exported-file model package EditServ: the instances of JSExceptionHandler.
package EditServ.impl;

import EditServ.JSExceptionHandler;

public class JSExceptionHandlerImpl extends JobStageImpl implements JSExceptionHandler {
}

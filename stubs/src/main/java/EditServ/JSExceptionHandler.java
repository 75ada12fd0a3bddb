// Stand-in for the exported-file model package EditServ: the class JSExceptionHandler.
package EditServ;

public interface JSExceptionHandler extends JobStage {
}
